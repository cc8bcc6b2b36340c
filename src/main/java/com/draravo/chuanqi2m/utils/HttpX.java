package com.draravo.chuanqi2m.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP client: GET a text, or download a file with progress. Requests run on a worker
 * thread, and the callbacks come on that thread.
 */
public class HttpX {
    /**
     * Setting (a system property) holding a base URL, e.g. http://127.0.0.1:8080, that takes the
     * place of the API host the code names, so that a run can use a server on this machine.
     */
    public static final String API_HOST_SETTING = "chuanqi2m.api";
    private static final String API_HOST = "https://api.gamebox.example";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final String filePath;

    private HttpX(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public static HttpX get(String url) {
        return new HttpX(url, null);
    }

    public static HttpX download(String url, String filePath) {
        return new HttpX(url, filePath);
    }

    public void requestAsync(IPlainTextResult result) {
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = open();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(connection, out, null);
                result.onResult(out.toString("UTF-8"));
            } catch (IOException e) {
                result.onError(codeOf(e), String.valueOf(e.getMessage()));
            }
        });
    }

    public void requestAsync(IDownloadResult result) {
        EXECUTOR.execute(() -> {
            File file = new File(filePath);
            try {
                HttpURLConnection connection = open();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(connection, out, result);
                }
                result.onSuccess();
            } catch (IOException e) {
                file.delete();
                result.onError(codeOf(e), String.valueOf(e.getMessage()));
            }
        });
    }

    /** The url moved to the host the setting API_HOST_SETTING names, when it is set and the url is on API_HOST. */
    public static String apiUrl(String url) {
        String host = System.getProperty(API_HOST_SETTING);
        return host != null && url.startsWith(API_HOST) ? host + url.substring(API_HOST.length()) : url;
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl(url)).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(30_000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new HttpError(code, "HTTP " + code);
        }
        return connection;
    }

    private static void copy(HttpURLConnection connection, OutputStream out, IDownloadResult progress) throws IOException {
        int total = connection.getContentLength();
        int current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                if (progress != null && total > 0) progress.onProgress(current, total);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The HTTP status of a refused request, -1 when the request failed on the way. */
    private static int codeOf(IOException e) {
        return e instanceof HttpError ? ((HttpError) e).code : -1;
    }

    private static class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface IPlainTextResult {
        void onResult(String s);

        void onError(int code, String msg);
    }

    public interface IDownloadResult {
        void onProgress(int current, int total);

        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }
}
