package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * loads its records from a JSON file (an object of named arrays) and keeps them in memory. Each
 * area's routes are registered by its own class in this package; every answer is computed from
 * the records and the request.
 *
 * <p>Run: {@code java stubserver.StubServer records.json [port]} (port 0 or none: a free one).
 */
public class StubServer {

    /** One request: method, path (with "//" folded to "/"), query, headers and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        public final HttpExchange exchange;
        public Matcher match;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            // the request line as sent (a path starting "//" would otherwise parse as an authority)
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            path = URLDecoder.decode(target[0], "UTF-8").replaceAll("/{2,}", "/");
            String q = target.length > 1 ? target[1] : null;
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String group(int i) {
            return match.group(i);
        }

        public JsonElement json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }
    }

    /** What a route answers: a status and a body (JSON text, or bytes of the given type). */
    public static class Response {
        final int status;
        final byte[] bytes;
        final String type;

        public Response(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Response(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    /** The records, by collection name; routes read and change them. */
    public JsonObject records;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    public StubServer(String recordsJson, int port) throws IOException {
        records = JsonParser.parseString(recordsJson).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        register();
        http.start();
    }

    /** Every area's routes. */
    private void register() {
        // common layer and workbench
        new CommonRoutes(this);
        new WorkbenchRoutes(this);

        // orders
        new OrderRoutes(this);

        // write-off and payment
        new WriteOffRoutes(this);

        // waiter ordering
        new WaiterRoutes(this);

        // health certificates
        new HealthCertRoutes(this);

        // hotline reports and rewards
        new HotlineRoutes(this);

        // live supervision
        new LiveRoutes(this);

        // bluetooth car
        new BluetoothRoutes(this);
    }

    /** Replaces every record with those of the given JSON (a test's own records). */
    public synchronized void reset(String recordsJson) {
        records = JsonParser.parseString(recordsJson).getAsJsonObject();
    }

    public void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address the app's settings point at: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A named array of the records, made empty if the file has none. */
    public synchronized JsonArray list(String name) {
        if (!records.has(name)) {
            records.add(name, new JsonArray());
        }
        return records.getAsJsonArray(name);
    }

    /** The signed-in user's id, from the request's token (jwt.user.app.n). */
    public static String userId(Request r) {
        return r.header("Authorization").substring(7).split("\\.")[1];
    }

    /** The signed-in user's record in "users", by the user id in the token; null if none. */
    public JsonObject user(Request r) {
        String userId = userId(r);
        for (JsonElement e : list("users")) {
            if (str(e.getAsJsonObject(), "id").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A record's field as text, "" when it has none. */
    public static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public static Response json(Object body) {
        return new Response(200, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
    }

    private void serve(HttpExchange ex) throws IOException {
        Response response = new Response(404, "{\"message\":\"no such endpoint\"}");
        try {
            Request request = new Request(ex);
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(request.path);
                if (r.method.equalsIgnoreCase(request.method) && m.matches()) {
                    request.match = m;
                    Response answer;
                    synchronized (this) {
                        answer = r.handler.handle(request);
                    }
                    // a handler that answers null hands the request on to the next matching route
                    if (answer != null) {
                        response = answer;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            response = new Response(500, GSON.toJson(Map.of("message", String.valueOf(e))));
        }
        byte[] bytes = response.bytes;
        ex.getResponseHeaders().set("Content-Type", response.type);
        ex.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        StubServer server = new StubServer(json, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stub server on " + server.url());
    }
}
