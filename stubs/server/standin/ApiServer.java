package standin;

import com.draravo.chuanqi2m.utils.HttpX;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the game services' API host (https://api.gamebox.example in the code): an HTTP
 * server on 127.0.0.1, started in-process by the tests and the start command, with its state in
 * memory. The app reaches it through the setting HttpX.API_HOST_SETTING ("chuanqi2m.api").
 *
 * <ul>
 *   <li>GET /h5box/version.json: the newest release it holds (version, name, must, content, url);
 *       a field that is not set is left out.</li>
 *   <li>GET /h5box/apk/update&lt;name&gt;.apk: that release's package (a small file).</li>
 *   <li>GET /h5box/20220704/?...: the game page, listing the parameters it was called with.</li>
 * </ul>
 */
public final class ApiServer implements AutoCloseable {
    private final HttpServer server;
    private volatile Release release = new Release(2, "1.0.2", false, "");

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1 and points the app's API host setting at it. */
    public static ApiServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ApiServer api = new ApiServer(http);
        http.createContext("/h5box/version.json", api::version);
        http.createContext("/h5box/apk/", api::apk);
        http.createContext("/h5box/20220704/", api::game);
        http.start();
        System.setProperty(HttpX.API_HOST_SETTING, api.baseUrl());
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Publishes a release; null leaves that field out of version.json. */
    public void release(int version, String name, boolean must, String content) {
        release = new Release(version, name, must, content);
    }

    /** The bytes served as the package of a release. */
    public static byte[] apkOf(String name) {
        byte[] bytes = new byte[20_000];
        Arrays.fill(bytes, (byte) name.hashCode());
        return bytes;
    }

    private void version(HttpExchange exchange) throws IOException {
        Release r = release;
        StringBuilder json = new StringBuilder("{\"version\":").append(r.version)
                .append(",\"must\":").append(r.must);
        if (r.name != null) {
            json.append(",\"name\":\"").append(r.name).append('"')
                    .append(",\"url\":\"").append(baseUrl()).append("/h5box/apk/update").append(r.name).append(".apk\"");
        }
        if (r.content != null) json.append(",\"content\":\"").append(r.content).append('"');
        send(exchange, 200, "application/json", json.append('}').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void apk(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/h5box/apk/".length());
        Release r = release;
        if (r.name == null || !file.equals("update" + r.name + ".apk")) {
            send(exchange, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/vnd.android.package-archive", apkOf(r.name));
        }
    }

    private void game(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        StringBuilder html = new StringBuilder("<html><head><title>game</title></head><body><ul>");
        for (String pair : (query == null ? "" : query).split("&")) {
            if (!pair.isEmpty()) html.append("<li>").append(pair.replace("<", "&lt;")).append("</li>");
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(HttpX.API_HOST_SETTING);
    }

    private static final class Release {
        final int version;
        final String name;
        final boolean must;
        final String content;

        Release(int version, String name, boolean must, String content) {
            this.version = version;
            this.name = name;
            this.must = must;
            this.content = content;
        }
    }
}
