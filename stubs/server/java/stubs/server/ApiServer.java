// Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server
// (com.sun.net.httpserver + fastjson) on 127.0.0.1 answering the calls the app makes with the
// envelope BaseObserver reads: {"success", "status", "message", "data"}.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class ApiServer {

    /** A handler's answer: its return value becomes "data". */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A refused call: the envelope carries success false, this status and message. */
    public static class Fail extends Exception {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its fields (form, query and JSON body alike), headers, files and caller. */
    public static final class Req {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String path;
        public final Store store;
        String authorization;
        JSONObject json;

        Req(String path, Store store) {
            this.path = path;
            this.store = store;
        }

        public String get(String name) {
            return fields.get(name);
        }

        /** A field the call can't do without. */
        public String need(String name) throws Fail {
            String v = fields.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + name);
            return v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(fields.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The JSON body, when the call sent one. */
        public JSONObject json() {
            return json == null ? new JSONObject() : json;
        }

        /** The logged-in user that the authorization header (or a token field) names; 401 else. */
        public JSONObject user() throws Fail {
            String token = authorization != null ? authorization : fields.get("token");
            JSONObject user = store.userByToken(token);
            if (user == null) throw new Fail(401, "登录已失效，请重新登录");
            return user;
        }
    }

    private static ApiServer instance;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final Store store = new Store();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        AccountApi.register(this);
        MiscApi.register(this);
        EventsApi.register(this);
        VipApi.register(this);
        MerchantApi.register(this);
        WalletApi.register(this);
        OrderApi.register(this);
        MarketApi.register(this);
        MainApi.register(this);
        DynamicApi.register(this);
        MineApi.register(this);
        ChatApi.register(this);
        http.start();
    }

    /** The one server of this process, started on a free port of 127.0.0.1 on first use. */
    public static synchronized ApiServer get() throws IOException {
        if (instance == null) instance = new ApiServer();
        return instance;
    }

    /** The base URL the app's BaseConfig.baseUrl is set to, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        synchronized (ApiServer.class) {
            instance = null;
        }
    }

    /** Routes a path (relative to the base URL, e.g. "login" or "sm/order/list") to a handler. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Req req = new Req(path, store);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] file = store.file(path.substring("files/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        JSONObject answer = new JSONObject(true);
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), req.fields);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.fields);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else if (body.length > 0 && body[0] == '{') {
                req.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, Object> e : req.json.entrySet()) {
                    if (e.getValue() != null) req.fields.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            req.authorization = ex.getRequestHeaders().getFirst("authorization");
            Handler handler = routes.get(path);
            if (handler == null) throw new Fail(404, "未知接口 " + path);
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            answer.put("success", true);
            answer.put("status", 200);
            answer.put("message", "操作成功");
            answer.put("data", data);
        } catch (Fail f) {
            answer.put("success", false);
            answer.put("status", f.status);
            answer.put("message", f.getMessage());
        } catch (RuntimeException e) {
            answer.put("success", false);
            answer.put("status", 500);
            answer.put("message", "服务器异常");
        }
        send(ex, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    /** Saves an uploaded file and gives the URL this server serves it back under. */
    public String saveFile(String name, byte[] data) {
        return url() + "files/" + store.putFile(name, data);
    }

    /** The path made a URL of this server; a full URL, or none, stays as it is. */
    public String absolute(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : url() + path;
    }

    /** An amount rounded to the cent. */
    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The rows that pass the test, in their order. */
    static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (test.test(row)) list.add(row);
        }
        return list;
    }

    /** The first row that passes the test, or null. */
    static JSONObject find(List<JSONObject> rows, Predicate<JSONObject> test) {
        for (JSONObject row : rows) {
            if (test.test(row)) return row;
        }
        return null;
    }

    /** A whole number the app sent; the server's "参数错误" when it is none. */
    static long number(String s) throws Fail {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Fail(418, "参数错误");
        }
    }

    /** A page of a list in the shape the app's paged lists read: {"list": [...], "total": n}. */
    public static JSONObject page(List<?> all, Req req) {
        int no = Math.max(1, req.getInt("pageNo", req.getInt("page", 1)));
        int size = Math.max(1, req.getInt("pageSize", req.getInt("size", 15)));
        JSONObject page = new JSONObject(true);
        int from = Math.min(all.size(), (no - 1) * size);
        page.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("total", all.size());
        return page;
    }

    private static void send(HttpExchange ex, int code, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Splits a multipart body into its text fields and its files (by file name). */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                req.files.put(file, bytes);
            } else if (name != null) {
                req.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }
}
