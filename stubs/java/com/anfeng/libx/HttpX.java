// Stand-in for the anfeng libx HTTP client (not served by any registry): only what this project uses.
package com.anfeng.libx;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP client. {@code HttpX.get(url)} or {@code HttpX.post(url)}, then optional
 * {@link #params}, {@link #json} and {@link #header}, then {@link #requestAsync}: the request runs on a
 * worker thread and the answer comes on the UI thread through
 * {@link IPlainTextResult#onPlainTextResult}.
 */
public final class HttpX {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final boolean post;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Map<String, ?> params;
    private String json;

    private HttpX(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static HttpX get(String url) {
        return new HttpX(url, false);
    }

    public static HttpX post(String url) {
        return new HttpX(url, true);
    }

    /** Query parameters of a GET, form fields of a POST; null values are left out. */
    public HttpX params(Map<String, ?> params) {
        this.params = params;
        return this;
    }

    /** A POST's body as JSON text (instead of form fields; params then go into the query). */
    public HttpX json(String body) {
        this.json = body;
        return this;
    }

    public HttpX header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public void requestAsync(IPlainTextResult result) {
        EXECUTOR.execute(() -> {
            String text = null;
            ErrorInfoX error = null;
            try {
                HttpURLConnection connection = open();
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String status = "HTTP " + code + " " + connection.getResponseMessage();
                text = in == null ? null : read(in);
                connection.disconnect();
                if (code < 200 || code >= 300) {
                    error = new ErrorInfoX(code, status);
                }
            } catch (IOException e) {
                error = new ErrorInfoX(-1, String.valueOf(e.getMessage()));
            }
            deliver(result, text, error);
        });
    }

    private HttpURLConnection open() throws IOException {
        String form = encode(params);
        boolean formBody = post && json == null;
        String target = formBody || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            connection.setRequestProperty(h.getKey(), h.getValue());
        }
        if (post) {
            byte[] body = (formBody ? form : json).getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", formBody
                    ? "application/x-www-form-urlencoded; charset=utf-8" : "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    private static String encode(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream input = in) {
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void deliver(IPlainTextResult result, String text, ErrorInfoX error) {
        JSONObject json = null;
        if (text != null) {
            try {
                json = new JSONObject(text);
            } catch (JSONException ignored) {
                // not a JSON object: only the text is handed on
            }
        }
        JSONObject parsed = json;
        UiThreadX.run(() -> {
            try {
                result.onPlainTextResult(text, parsed, error);
            } catch (RuntimeException e) {
                // a result the caller cannot handle is reported as an error, as code -1
                Logger.error("HttpX", "result handling failed: " + e);
                result.onError(-1, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * The answer to a request. Implement either onResult and onError, or onPlainTextResult, which
     * by default hands the text to onResult, or the error to onError.
     */
    public interface IPlainTextResult {
        default void onResult(String result) {
        }

        default void onError(int code, String message) {
        }

        /**
         * @param plainText the response body (also of a refused request), null when none came
         * @param json      the body parsed, when it is a JSON object
         * @param error     set when the request failed or the HTTP status was not 2xx
         */
        default void onPlainTextResult(String plainText, JSONObject json, ErrorInfoX error) {
            if (error != null) {
                onError(error.code, error.message);
            } else {
                onResult(plainText);
            }
        }
    }
}
