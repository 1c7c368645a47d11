/*
 * Stand-in for the rental backend (fs-mapi), which is not part of this project: a small working
 * replacement in memory, seeded from a JSON data file, with only the endpoints the app calls.
 * Each endpoint computes its answer from the request and the server's state.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FsMapiServer {
    public static final String ROOT = "/fs-mapi/";

    /** One endpoint: its answer (code, msg, data) from the request. */
    public interface Route {
        Map<String, Object> handle(Request request) throws Exception;
    }

    /** A request's form fields and uploaded files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        String host;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final HttpServer http;
    /** The state: collections seeded from the data file and changed by requests. */
    public final JsonObject data;
    final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    public FsMapiServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::serve);
        routes.put("upload/uploadFileNew.do", this::upload);
        DayRentRoutes.register(this);
        OrderRoutes.register(this);
        CommentRoutes.register(this);
        CarPhotoRoutes.register(this);
        CensorRoutes.register(this);
        MemberRoutes.register(this);
    }

    public FsMapiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:8781/fs-mapi/ */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    /** The answer for a member the server does not know: the login is no longer valid. */
    public static Map<String, Object> loginInvalid() {
        return answer(4, "登录已失效，请重新登录", null);
    }

    /** The entry of the collection whose key has the value, or null. */
    public JsonObject find(String collection, String key, String value) {
        if (!data.has(collection)) return null;
        for (JsonElement e : data.getAsJsonArray(collection)) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has(key) && entry.get(key).getAsString().equals(value)) return entry;
        }
        return null;
    }

    /** Whether url names a file this server stored. */
    public boolean isStored(String url) {
        int at = url == null ? -1 : url.lastIndexOf("files/");
        return at >= 0 && stored.containsKey(url.substring(at + 6));
    }

    /** Stores the multipart field qqfile and answers the URL it is served under. */
    private Map<String, Object> upload(Request request) {
        byte[] file = request.files.get("qqfile");
        if (file == null || file.length == 0) {
            return answer(0, "没有上传文件", null);
        }
        String name = UUID.randomUUID() + ".jpg";
        stored.put(name, file);
        return answer(1, "上传成功", "http://" + request.host + ROOT + "files/" + name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        try {
            if (path.startsWith("files/")) {
                byte[] file = stored.get(path.substring(6));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/jpeg", file);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            Request request = parse(exchange);
            Map<String, Object> answer;
            synchronized (this) {
                answer = route.handle(request);
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.host = exchange.getRequestHeaders().getFirst("Host");
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body at its boundary: named parts with a filename are files, the rest fields. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            if (name != null) {
                if (headerValue(headers, "filename") != null) {
                    request.files.put(name, content);
                } else {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) marker = ";" + key + "=\"";
        at = headers.indexOf(marker);
        if (at < 0) return null;
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Starts the server alone: [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8781;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        FsMapiServer server = new FsMapiServer(port, dataFile).start();
        System.out.println("fs-mapi stand-in at " + server.address());
    }
}
