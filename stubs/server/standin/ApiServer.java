package standin;

import com.draravo.chuanqi2m.utils.HttpX;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in for the game services' API host (https://api.gamebox.example in the code): one server
 * on 127.0.0.1 for every base URL (the shell's /h5box/, the box's /core/, /box/, /bbs/, /yun/ and
 * the WebSocket /ws), started in-process by the tests and the start command, its state in memory,
 * seeded from seed.json beside this file. The app reaches it through the setting
 * HttpX.API_HOST_SETTING ("chuanqi2m.api"). Every answer is computed from the state, in the
 * envelope the box parses: {"code": 0 when done, "message": ..., "data": ...}; a path it does not
 * serve answers 404.
 *
 * <ul>
 *   <li>GET /h5box/version.json: the newest release it holds (version, name, must, content, url);
 *       a field that is not set is left out.</li>
 *   <li>GET /h5box/apk/update&lt;name&gt;.apk: that release's package (a small file).</li>
 *   <li>GET /h5box/20220704/?...: the game page, listing the parameters it was called with.</li>
 *   <li>/box/api/box/config: the box config; /core/api/account/token/login {token}: the user that
 *       holds the token; /box/api/relationship/get {click_id}: a box rid; /box/api/user/account/info:
 *       the signed-in user's account; /box/api/home/recommend: the featured game, its gifts, the
 *       other games, the number of the user's cloud machines.</li>
 *   <li>/ws?_token=: says hello with the heartbeat interval to a known token, else closes with 4002;
 *       what the app sends is kept in {@link #heard}, {@link #push} sends to it.</li>
 * </ul>
 */
public final class ApiServer implements AutoCloseable {
    private static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();
    final JsonObject state;
    private final Map<String, Endpoint> endpoints = new java.util.concurrent.ConcurrentHashMap<>();
    private final AtomicInteger rids = new AtomicInteger();
    private volatile Release release = new Release(2, "1.0.2", false, "");

    private ApiServer() {
        state = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server on a free port of 127.0.0.1 and points the app's API host setting at it. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        // clients that open a connection and close it unused are no news here
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.SEVERE);
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = api.route(request);
                // one request a connection, so that closing the server waits for no idle client
                return response.getWebSocketListener() != null ? response : response.setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
            }
        });
        // each area's endpoints (account, pay, games, ...) register here
        CloudApi.register(api);
        GameApi.register(api);
        PayApi.register(api);
        WelfareApi.register(api);
        AccountApi.register(api);
        BbsApi.register(api);
        BbsUserApi.register(api);
        api.server.start(InetAddress.getLoopbackAddress(), 0);
        // packages come from this server: every game's download_url is absolute once the port is known
        for (String key : new String[]{"games", "sign_games"}) {
            for (JsonElement game : api.state.getAsJsonArray(key)) {
                game.getAsJsonObject().addProperty("download_url", api.baseUrl() + game.getAsJsonObject().get("download_url").getAsString());
            }
        }
        System.setProperty(HttpX.API_HOST_SETTING, api.baseUrl());
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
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

    /** What one path answers, from the request's parameters and the user its _token names (or null). */
    interface Endpoint {
        MockResponse answer(Map<String, String> params, JsonObject user);
    }

    /** From now on answers this path (e.g. "/box/api/advert/get") with HTTP 500, as a failing service does. */
    public void down(String path) {
        serve(path, (p, user) -> new MockResponse().setResponseCode(500));
    }

    /** Serves a path, e.g. "/core/api/account/mobile/login". */
    void serve(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private MockResponse route(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/h5box/version.json")) return version();
        if (path.startsWith("/h5box/apk/")) return apk(path.substring("/h5box/apk/".length()));
        if (path.startsWith("/h5box/20220704/")) return game(url.encodedQuery());
        if (path.equals("/ws")) return socket(url.queryParameter("_token"));
        Map<String, String> params = params(request);
        // forum requests carry the forum token ("bbs-" + token) in the Authorization header instead
        String bearer = request.getHeader("Authorization");
        JsonObject user = userOf(params.get("_token") != null || bearer == null ? params.get("_token") : bearer.replaceFirst("^Bearer bbs-", ""));
        switch (path) {
            case "/box/api/box/config":
                return ok(state.get("box_config"));
            case "/core/api/account/token/login":
                user = userOf(params.get("token"));
                return user == null ? fail(1001, "登录已失效，请重新登录") : ok(publicUser(user));
            case "/box/api/relationship/get":
                JsonObject rid = new JsonObject();
                rid.addProperty("box_rid", "rid" + rids.incrementAndGet());
                return ok(rid);
            case "/box/api/user/account/info":
                return user == null ? fail(1001, "请先登录") : ok(user.get("account"));
            case "/box/api/home/recommend":
                return ok(recommend(user));
            default:
                Endpoint endpoint = endpoints.get(path);
                if (endpoint != null) {
                    synchronized (state) {
                        return endpoint.answer(params, user);
                    }
                }
                return new MockResponse().setResponseCode(404).setBody("no such api: " + path);
        }
    }

    /** The first game of the catalogue with its gifts (claimed ones marked), and the rest. */
    private JsonObject recommend(JsonObject user) {
        JsonArray games = state.getAsJsonArray("games");
        JsonObject featured = games.get(0).getAsJsonObject();
        JsonArray gifts = new JsonArray();
        JsonArray claimed = user == null ? new JsonArray() : user.getAsJsonArray("claimed_gifts");
        for (JsonElement element : state.getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject().deepCopy();
            if (gift.get("package_id").equals(featured.get("package_id"))) {
                gift.addProperty("is_get", claimed.contains(gift.get("id")));
                gifts.add(gift);
            }
        }
        JsonArray liked = new JsonArray();
        for (int i = 1; i < games.size(); i++) liked.add(games.get(i));
        JsonObject model = new JsonObject();
        model.add("package_info", featured);
        model.add("package_gift", gifts);
        model.add("like_game", liked);
        model.add("game_list", games);
        model.addProperty("gift_total", gifts.size());
        model.addProperty("yunapp_total", user == null ? 0 : CloudApi.machines(state, user).size());
        return model;
    }

    JsonObject userOf(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (token.equals(user.getAsJsonObject().get("token").getAsString())) return user.getAsJsonObject();
        }
        return null;
    }

    /** What the app is told of a user: everything but its password, account and own records. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("account");
        copy.remove("claimed_gifts");
        return copy;
    }

    /** The query's, a form body's or a JSON body's parameters. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (body.isEmpty() || type != null && type.startsWith("multipart/")) return params;
        if (type != null && type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static MockResponse ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "ok");
        envelope.add("data", data);
        return json(envelope);
    }

    static MockResponse fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    /** A number parameter; 0 when it is missing or not a number. */
    static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String ucid(JsonObject user) {
        return user.get("ucid").getAsString();
    }

    /** Page number page (from 1) of perPage items; a page or size below 1 counts as 1. */
    static <T> java.util.List<T> page(java.util.List<T> all, int page, int perPage) {
        int size = Math.max(1, perPage);
        int from = (Math.max(1, page) - 1) * size;
        return from >= all.size() ? java.util.List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The state's object under key, made when missing. */
    static JsonObject record(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }

    /** The user's list (by ucid) in the state's record under key, made when missing. */
    static JsonArray list(JsonObject state, String key, JsonObject user) {
        JsonObject records = record(state, key);
        if (!records.has(ucid(user))) records.add(ucid(user), new JsonArray());
        return records.getAsJsonArray(ucid(user));
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private MockResponse socket(String token) {
        boolean known = userOf(token) != null;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (known) {
                    client = socket;
                    socket.send("{\"type\":\"hello\",\"data\":{\"heartbeat_interval\":"
                            + state.get("heartbeat_interval").getAsLong() + "}}");
                } else {
                    socket.close(4002, "unknown token");
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                heard.add(text);
            }
        });
    }

    /** What the app sent over the WebSocket, oldest first. */
    public final java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile WebSocket client;

    /** Sends a message to the app's open WebSocket; false when none is open. */
    public boolean push(String message) {
        WebSocket socket = client;
        return socket != null && socket.send(message);
    }

    private MockResponse version() {
        Release r = release;
        StringBuilder json = new StringBuilder("{\"version\":").append(r.version)
                .append(",\"must\":").append(r.must);
        if (r.name != null) {
            json.append(",\"name\":\"").append(r.name).append('"')
                    .append(",\"url\":\"").append(baseUrl()).append("/h5box/apk/update").append(r.name).append(".apk\"");
        }
        if (r.content != null) json.append(",\"content\":\"").append(r.content).append('"');
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.append('}').toString());
    }

    private MockResponse apk(String file) {
        Release r = release;
        if (r.name == null || !file.equals("update" + r.name + ".apk")) {
            return new MockResponse().setResponseCode(404).setBody("no such package");
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new okio.Buffer().write(apkOf(r.name)));
    }

    private MockResponse game(String query) {
        StringBuilder html = new StringBuilder("<html><head><title>game</title></head><body><ul>");
        for (String pair : (query == null ? "" : query).split("&")) {
            if (!pair.isEmpty()) html.append("<li>").append(pair.replace("<", "&lt;")).append("</li>");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html.append("</ul></body></html>").toString());
    }

    @Override
    public void close() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // a request still on its way when a test ends: the server is closed all the same
        }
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
