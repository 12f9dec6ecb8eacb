/*
 * run() builds the connection from the URL and JHRequestSettingParam, writes a gson-serialized
 * body for non-GET methods, and reads the response or error stream. It then delivers exactly one
 * outcome through post(), which checks the cancelled flag on the main thread. An IOException is
 * reported as a network error; a non-2xx status or a parse failure is not.
 */
package com.jh.jhtool.netwok;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request with a JSON body, run on a background thread; its outcome is handed to the
 * callback on the main thread, unless the task was cancelled first. getCode() holds the HTTP status
 * once the server has answered (0 when it could not be reached).
 */
public class CommonHttpTask implements Runnable {

    static final Gson GSON = new Gson();
    /**
     * Unbounded cached pool: each started task gets an idle or new thread, and daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final Object body;
    private final JHRequestSettingParam param;
    private final String url;
    @SuppressWarnings("rawtypes")
    private final ICallBack callBack;
    private final Class<?> cls;
    /**
     * Both flags are volatile because they are written and read on different threads.
     */
    private volatile int code;
    private volatile boolean cancelled;

    public <T> CommonHttpTask(String method, Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        this.method = method;
        this.body = body;
        // A null param falls back to the defaults: 15 s timeouts and no extra headers.
        this.param = param != null ? param : new JHRequestSettingParam();
        this.url = url;
        this.callBack = callBack;
        this.cls = cls;
    }

    public void start() {
        EXECUTOR.execute(this);
    }

    public int getCode() {
        return code;
    }

    /** Drops the request's outcome: the callback is not called after this. */
    public void cancleTask() {
        // The request still runs to the end; only callbacks that have not yet run on the main
        // thread are suppressed.
        cancelled = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        String text;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ascii(url)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(param.getConnectTimeout());
            conn.setReadTimeout(param.getReadTimeout());
            conn.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> h : param.getHeaders().entrySet()) {
                // Param headers are set after Accept, so an Accept header in param replaces it.
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (!"GET".equals(method)) {
                // A POST or PUT with a null body sends zero bytes but still declares a JSON
                // content type.
                byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and up are read from the error stream, which may be null, and read()
            // then gives "".
            text = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
            // Set only after the body is read, so a read failure leaves code at 0 and is reported
            // as a network error.
            code = status;
            // Any status outside 200–299, for example 304 or 500, calls fail with isNetError
            // false.
            if (status < 200 || status >= 300) {
                String msg = message(text, conn.getResponseMessage());
                post(() -> callBack.fail(msg, false));
                return;
            }
        } catch (IOException e) {
            post(() -> callBack.fail(String.valueOf(e.getMessage()), true));
            return;
        }
        Object result;
        try {
            // Parsing runs on the worker thread; gson's JsonSyntaxException is a RuntimeException,
            // so it lands in the catch below.
            result = parse(text);
        } catch (RuntimeException e) {
            post(() -> callBack.fail(String.valueOf(e.getMessage()), false));
            return;
        }
        post(() -> callBack.success(result));
    }

    private Object parse(String text) {
        // String.class skips gson and returns the raw text, even when it is empty; other classes
        // get null for an empty or "null" body.
        if (cls == String.class) {
            return text;
        }
        if (text.trim().isEmpty() || "null".equals(text.trim())) {
            return null;
        }
        return GSON.fromJson(text, cls);
    }

    /** The "message" of a JSON error body, else the body, else the status line's reason. */
    private static String message(String text, String reason) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                // The lowercase key is tried first; a value that is an object, an array or JSON
                // null is skipped.
                for (String k : new String[]{"message", "Message"}) {
                    if (o.has(k) && o.get(k).isJsonPrimitive()) {
                        return o.get(k).getAsString();
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        // For example, {"Message":"bad id"} gives "bad id", plain text "oops" is returned as is,
        // and an empty body gives the status reason, such as "Not Found".
        return text.isEmpty() ? reason : text;
    }

    /** The URL with its non-ASCII characters percent-encoded as UTF-8, as HTTP clients send them. */
    private static String ascii(String url) {
        StringBuilder s = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Bytes 0–127 pass through unchanged, including spaces; each byte of a multi-byte
            // character becomes %XX, so é (C3 A9) becomes %C3%A9.
            s.append(b < 0 ? String.format("%%%02X", b & 0xFF) : String.valueOf((char) b));
        }
        return s.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    private void post(Runnable r) {
        // The cancelled flag is checked when this runs on the main thread, so a cancleTask call
        // that lands before then suppresses the callback.
        MAIN.post(() -> {
            if (!cancelled) {
                r.run();
            }
        });
    }
}
