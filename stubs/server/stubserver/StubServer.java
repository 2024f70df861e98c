package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back-end server: a small HTTP server on 127.0.0.1 (a free port) that
 * answers the requests of the app's *HttpUtil classes, {@code /api/<service>}, with the envelope
 * {"code","msg","info":[...]}, from state it keeps in memory and loads from the data files
 * beside it (data.json and one file per area, each its own top-level keys).
 * Files it makes (images, APKs, videos) are served under {@code /files/<name>}.
 */
public class StubServer {
    private static StubServer sInstance;

    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** Every request it answered, service and parameters, newest last. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public JSONObject data;

    public interface Api {
        /** Returns the info list (a List, or one object), or throws {@link Refused}. */
        Object answer(Request request) throws Refused;
    }

    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final Map<String, String> params;
        public final StubServer server;

        Request(StubServer server, Map<String, String> params) {
            this.server = server;
            this.params = params;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        /** The signed-in user's record, or a refusal when uid and token do not match. */
        public JSONObject user() throws Refused {
            JSONObject user = server.data.getJSONObject("users").getJSONObject(get("uid"));
            if (user == null || !get("token").equals(user.getString("token"))) {
                throw new Refused(700, "请先登录");
            }
            return user;
        }
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.start();
        reset();
        NewsApi.register(this);
        GoodsApi.register(this);
        WithdrawalApi.register(this);
        UploadApi.register(this);
        ShareApi.register(this);
        ContactsApi.register(this);
        VersionApi.register(this);
        HotUpApi.register(this);
    }

    /** The running server (started on first use), with its data loaded afresh. */
    public static synchronized StubServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new StubServer();
        } else {
            sInstance.reset();
        }
        return sInstance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Loads data.json and each other data file beside it; "{host}" in them is this server. */
    public synchronized void reset() {
        data = new JSONObject();
        File dir = new File(URI.create(StubServer.class.getResource("data.json").toString())).getParentFile();
        for (File file : dir.listFiles()) {
            if (file.getName().endsWith(".json")) {
                try {
                    data.putAll(JSON.parseObject(read(new FileInputStream(file)).replace("{host}", url())));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        calls.clear();
    }

    public void route(String service, Api api) {
        routes.put(service, api);
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public String fileUrl(String name) {
        return url() + "/files/" + name;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(read(exchange.getRequestBody()), params);
        calls.add(service + " " + params);
        JSONObject reply = new JSONObject(true);
        Api api = routes.get(service);
        try {
            if (api == null) {
                throw new Refused(404, "no service " + service);
            }
            Object info;
            synchronized (this) {
                info = api.answer(new Request(this, params));
            }
            reply.put("code", 0);
            reply.put("msg", "");
            reply.put("info", info instanceof List ? info : info == null ? new JSONArray() : Collections.singletonList(info));
        } catch (Refused e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
            reply.put("info", new JSONArray());
        }
        send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.endsWith(".png") && !files.containsKey(name) ? image(name) : files.get(name);
        send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
    }

    /** A plain picture for any .png name, its colour taken from the name. */
    static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
