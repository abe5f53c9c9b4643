/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver, on a loopback port, serving the paths that APIService.java and
 * ApiService.kt declare. Its state is kept in memory (BackendState) and every reply is computed
 * from that state and the request. Reference data comes from data.json beside it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    public static final int OK = 0;
    public static final int FAIL = 500;

    private static Backend running;

    /** The state a test reads, as a phone would read an SMS. */
    public final BackendState state = new BackendState();
    private final JSONObject data;
    private final String baseUrl;
    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** A request: its path, its parameters (query, form or JSON body) and its uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String token;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A request fails with a code and message the app shows. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Request request) throws IOException;
    }

    private Backend(String baseUrl) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
        this.baseUrl = baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::serve);
        Routes.register(this);
        Routes.registerHome(this);
        OrderRoutes.register(this);
        PatientRoutes.register(this);
        MeRoutes.register(this);
        WalletRoutes.register(this);
        DrugRoutes.register(this);
        ProfileRoutes.register(this);
        server.start();
    }

    /** Starts the server on the port of the app's base URL, once per process, and clears its state. */
    public static synchronized Backend start(String baseUrl) throws IOException {
        if (running == null) {
            running = new Backend(baseUrl);
        }
        running.state.clear(running.data);
        return running;
    }

    /** An address on this server, for the links it hands out: the base URL it was started with. */
    String url(String path) {
        return baseUrl + path;
    }

    /** The reference data (data.json) the server answers from. */
    public JSONObject data() {
        return data;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** What every path answers: the code UrlConfig.judgesuccess reads, a message and the data. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(path);
        synchronized (state) {
            state.hits.merge(path, 1, Integer::sum);
        }
        request.token = exchange.getRequestHeaders().getFirst("token");
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("application/json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String key : json.keySet()) {
                request.params.put(key, json.getString(key));
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        }
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        Route route = find(path);
        Object result;
        try {
            if (route == null) {
                throw new Refused(404, "no such path: " + path);
            }
            Object value = route.handle(request);
            result = value instanceof byte[] ? value : new Reply(OK, "成功", value);
        } catch (Refused refused) {
            status = refused.code == 404 ? 404 : status;
            result = new Reply(refused.code, refused.getMessage(), null);
        }
        if (result instanceof byte[]) {
            out = (byte[]) result;
            contentType = "application/octet-stream";
        } else {
            out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    //路径最后一段可以是参数, 如 getDepartmentByMerchantId/{merchantId}
    private Route find(String path) {
        Route route = routes.get(path);
        if (route == null && path.contains("/")) {
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
        }
        return route;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
