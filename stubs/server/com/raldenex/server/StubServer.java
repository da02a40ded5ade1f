/*
 * Stand-in for the app's backend, which can't be had: the map API (com.util.data: POST <base>/interface/data|udata|login/,
 * operation in "method", MD5-signed, token from appUserLogin), the positional API (com.raldenex.data: POST
 * <base>/clientapi, getServerList/getServerValue with funName and arg1..arg20) and the image host behind
 * getWebImagePath (upload/mobileupload, image and download GETs). State lives in memory for the run, seeded from
 * /seed.json. Listens on 127.0.0.1 only.
 */
package com.raldenex.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    static final String APP_ID = "YOUR_APP_ID";
    static final String[] KEYS = {"YOUR_APP_KEY", "YOUR_LOGIN_KEY", "YOUR_TEST_APP_KEY"};

    private final HttpServer http;
    final Store store;
    private final MapApi mapApi;
    private final PosApi posApi;

    private StubServer(int port) throws Exception {
        store = Store.load();
        mapApi = new MapApi(store);
        posApi = new PosApi(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets all that the run changed: the state is the seed again. */
    public void reset() {
        store.reset();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) {
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/upload/mobileupload")) {
                out = upload(ex);
            } else if ("GET".equals(ex.getRequestMethod())) {
                file(ex, path.substring(1));
                return;
            } else {
                Map<String, String> m = parse(new String(readBytes(ex.getRequestBody()), StandardCharsets.UTF_8));
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) for (Map.Entry<String, String> e : parse(q).entrySet()) m.putIfAbsent(e.getKey(), e.getValue());
                m.put("_base", "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
                out = path.endsWith("/clientapi") ? posApi.handle(m) : signed(path, m);
            }
        } catch (Exception e) {
            out = MapApi.fail(500100, "服务器异常: " + e);
        }
        try {
            send(ex, 200, "application/json;charset=UTF-8",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            ex.close();
        }
    }

    /**
     * Checks the map API signature the way ClientDataInterface makes it, then runs the operation. The key is not
     * sent: the signature is checked against each key the server holds.
     */
    private JsonElement signed(String path, Map<String, String> m) {
        String url = path.startsWith("/") ? path.substring(1) : path;
        if (!APP_ID.equals(m.get("appid"))) return MapApi.fail(0, "签名错误");
        String sig = m.getOrDefault("signature", "");
        for (String key : KEYS) {
            String base = "appid=" + APP_ID + "&key=" + key + "&nonce_str=" + m.get("nonce_str")
                    + "&time_stamp=" + m.get("time_stamp");
            if (url.equals("interface/udata/")) {
                for (Map.Entry<String, Long> t : store.tokens.entrySet())
                    if (sig.equalsIgnoreCase(md5(base + "&token=" + t.getKey()))) return mapApi.handle(url, t.getValue(), m);
                // A request signed with the empty token is a caller that is not logged in.
                if (sig.equalsIgnoreCase(md5(base + "&token="))) return mapApi.handle(url, 0, m);
            } else if (sig.equalsIgnoreCase(md5(base))) {
                return mapApi.handle(url, 0, m);
            }
        }
        return MapApi.fail(0, "签名错误");
    }

    /** Image host upload: multipart field file1, answered {code, path, name} as the upload screens read it. */
    private JsonElement upload(HttpExchange ex) throws Exception {
        byte[] body = readBytes(ex.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int fn = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", Math.max(fn, 0)) + 4;
        int end = text.lastIndexOf("\r\n--");
        if (fn < 0 || start < 4 || end < start) return MapApi.fail(0, "没有文件");
        String name = new String(text.substring(fn + 10, text.indexOf('"', fn + 10)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8).replaceAll(".*[/\\\\]", "");
        store.files.put("upload/" + name, Arrays.copyOfRange(body, start, end));
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("path", "upload/");
        o.addProperty("name", name);
        return o;
    }

    /** Image host GET: an uploaded file, a seeded page, a placeholder PNG for any other image path, a creation download as text. */
    private void file(HttpExchange ex, String path) throws Exception {
        byte[] b = store.files.get(path);
        String type = "application/octet-stream";
        JsonObject page = store.first("pages", o -> Store.s(o, "path").equals(path));
        if (b == null && page != null) {
            b = Store.s(page, "text").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else if (b == null && path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            b = placeholder(path);
            type = "image/png";
        } else if (b == null && path.startsWith("download/")) {
            b = ("creation " + path).getBytes(StandardCharsets.UTF_8);
        }
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else {
            send(ex, 200, type, b);
        }
    }

    /** A 160x120 rectangle in one light colour that the path picks, so that two pictures differ and text beside them stays readable. */
    static byte[] placeholder(String path) throws Exception {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.35f, 0.95f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBytes(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Form body; the map API's hand-made body starts with "?&", so a leading '?' and empty pieces are skipped. */
    static Map<String, String> parse(String body) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (body.startsWith("?")) body = body.substring(1);
        for (String p : body.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
