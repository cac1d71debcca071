/*
 * 替身：应用的后端服务（PribeVan / WebPribeVan 所指的主机）。
 * 用 JDK 自带的 com.sun.net.httpserver 在本进程内、127.0.0.1 的空闲端口上应答应用调用的接口，
 * 状态全在内存里，启动时从类路径上的 /server/seed.json 读入种子数据；每个应答都由状态和请求算出。
 * 接口的处理在 AccountApi（账号、上传、支付）和 ContentApi（内容、评论、点赞收藏）里。
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public class StubServer {

    private static StubServer instance;

    /**
     * 启动替身（每个 JVM 一次，之后返回同一个），并设置 bbs.host 指向它。
     * 要在 PribeVan / WebPribeVan 加载之前调用。
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("替身后端启动失败", e);
            }
        }
        System.setProperty("bbs.host", instance.host);
        return instance;
    }

    /** 端口和地址（"http://127.0.0.1:端口"）。 */
    public final int port;
    public final String host;

    /** 种子数据（seed.json，{host} 已换成本地址），只读。 */
    public final JsonObject seed;

    // 服务器现有的状态，测试可以直接读
    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> comments;      // 评论和回复（insertLeaveMess）
    public final List<JsonObject> posts;         // 话题帖（addThemeUserInfo）
    public final List<JsonObject> reports;       // 试用报告（insertTestReport）
    public final List<JsonObject> reviews = new ArrayList<>();      // 商品评价（submit_comment）
    public final List<JsonObject> uploads = new ArrayList<>();      // 上传记录（uploadIosAndroid）
    public final List<JsonObject> collects = new ArrayList<>();     // 收藏（is_praise=2 与 addCollectRecord）
    public final List<JsonObject> likes = new ArrayList<>();        // 点赞（is_praise=1）
    public final List<JsonObject> applications = new ArrayList<>(); // 商家合作申请（add_business_info）
    public final List<JsonObject> applies;       // 试用申请（种子）
    public final List<JsonObject> products;      // 商品（种子）
    public final List<JsonObject> ads;           // 广告位（种子）
    public final List<JsonObject> orders = new ArrayList<>();       // 支付下单（apliy_pay / weixin_pay），从不支付
    public final List<JsonObject> coupons = new ArrayList<>();      // 优惠券（add_user_price）
    public final List<JsonObject> missions = new ArrayList<>();     // 任务记录（addReMissionRecord）
    public final List<JsonObject> browses = new ArrayList<>();      // 浏览奖励（get_box_flag）
    /** 上传和生成的文件：URL 路径 → 内容；GET 这个路径返回它。 */
    public final Map<String, byte[]> files = new HashMap<>();

    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Gson gson = new Gson();
    private final Map<String, Consumer<Req>> routes = new HashMap<>();
    private long nextId = 1000;

    private StubServer() throws IOException, InterruptedException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        port = http.getAddress().getPort();
        host = "http://127.0.0.1:" + port;
        InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
        seed = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", host)).getAsJsonObject();
        comments = seedList("comments");
        posts = seedList("posts");
        reports = seedList("reports");
        applies = seedList("applies");
        products = seedList("products");
        ads = seedList("ads");
        new AccountApi(this).register();
        new ContentApi(this).register();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // 在守护线程里 start，派发线程随之成为守护线程，不拖住 JVM 退出
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** 用户在手机上收到的最后一条短信验证码。 */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 给这个手机号画进图形验证码 PNG 的最后一段文字。 */
    public synchronized String captcha(String phone) {
        return captchas.get(phone);
    }

    /** 按手机号找用户，没有（或手机号为空）则 null。 */
    public synchronized JsonObject user(String phone) {
        return phone == null || phone.isEmpty() ? null : find(users, "phone", phone);
    }

    void on(String path, Consumer<Req> handler) {
        routes.put(path, handler);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Req r;
        synchronized (this) {
            r = new Req(ex);
            try {
                Consumer<Req> h = routes.get(r.path);
                if (h != null) {
                    h.accept(r);
                } else if (!serveFile(r)) {
                    r.code = 404;
                    answer(r, "404", "没有这个接口：" + r.path, null);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer(r, "500", "服务器错误：" + e, null);
            }
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.out.length == 0 ? -1 : r.out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.out);
        }
    }

    /** GET 上传的文件、/static/ 下的图片、用户协议页。 */
    private boolean serveFile(Req r) {
        byte[] data = files.get(r.path);
        if (data == null && (r.path.startsWith("/upload/seed/") || r.path.startsWith("/static/")) && r.path.endsWith(".png")) {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1, r.path.length() - 4);
            data = png(name, 120, 120);
            files.put(r.path, data);
        }
        if (data != null) {
            r.bytes(r.path.endsWith(".png") ? "image/png" : "application/octet-stream", data);
            return true;
        }
        if (r.path.equals("/serviceAgreement")) {
            r.bytes("text/html; charset=UTF-8", ("<html><body><p>" + seed.get("agreement").getAsString()
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    /** 一次请求：路径、参数（查询串、表单、multipart 文字段合在一起）、上传的文件、请求头。 */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> fileData = new LinkedHashMap<>();
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out = new byte[0];

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = header("Content-Type");
            if (ct.startsWith("multipart/")) {
                multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0 && !ct.contains("json")) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** 参数值，没有时为 ""。 */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String header(String key) {
            String v = ex.getRequestHeaders().getFirst(key);
            return v == null ? "" : v;
        }

        void bytes(String contentType, byte[] data) {
            type = contentType;
            out = data;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                    fileData.put(name, data);
                } else if (name != null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 4;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---------------------------------------------------------------- 应答

    /** 写 {"status":..,"message":..,"result":..}。 */
    void answer(Req r, String status, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        }
        r.bytes("application/json; charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    void ok(Req r, String message, Object result) {
        answer(r, "200", message, result);
    }

    void ok(Req r, Object result) {
        answer(r, "200", "成功", result);
    }

    void fail(Req r, String message) {
        answer(r, "500", message, null);
    }

    // ---------------------------------------------------------------- 用户与签名

    /** 调用者：先按发来的 id（id、user_id、uid、userId），没有则按请求头 token。 */
    JsonObject caller(Req r) {
        for (String k : new String[]{"id", "user_id", "uid", "userId"}) {
            if (!r.p(k).isEmpty()) {
                return find(users, "id", r.p(k));
            }
        }
        return r.header("token").isEmpty() ? null : find(users, "token", r.header("token"));
    }

    /**
     * 校验 user_token：MD5(Gson 的 JSON(排序后的[该用户存的 token, 所签各值]))。
     * 不给 names 时所签的是除 user_token 外发来的全部参数值。不符时已答 "302"，返回 null。
     */
    JsonObject signed(Req r, String... names) {
        JsonObject u = caller(r);
        String token = u == null ? "" : str(u, "token");
        List<String> list = new ArrayList<>();
        list.add(token);
        if (names.length == 0) {
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("user_token")) {
                    list.add(e.getValue());
                }
            }
        } else {
            for (String n : names) {
                list.add(r.p(n));
            }
        }
        Collections.sort(list);
        if (token.isEmpty() || !md5(gson.toJson(list)).equals(r.p("user_token"))) {
            answer(r, "302", "登录已过期,请重新登录", null);
            return null;
        }
        return u;
    }

    /** 给用户发的 UserDetailsDTO。 */
    JsonObject userOut(JsonObject u) {
        return u.deepCopy();
    }

    void addPieces(JsonObject u, String reward) {
        double n = seed.getAsJsonObject("rewards").get(reward).getAsDouble();
        u.addProperty("pieces", u.get("pieces").getAsDouble() + n);
        u.addProperty("pieces_all", String.valueOf((long) (Double.parseDouble(str(u, "pieces_all")) + n)));
    }

    // ---------------------------------------------------------------- 小工具

    synchronized long newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** 字段的文字值，没有或为 null 时为 ""。 */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** 解析发来的 JSON 数组参数；空或坏时为空数组。 */
    static JsonArray jsonArray(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static int intParam(Req r, String key, int def) {
        try {
            return Integer.parseInt(r.p(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 按 pageNo（从 1 起）和 pageSize 取一页。 */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(pageNo - 1, 0) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }

    /** PageControllerDTO。 */
    static JsonObject pageController(int total, int pageNo, int pageSize) {
        int pages = (total + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalRowsAmount", total);
        o.addProperty("totalPages", pages);
        o.addProperty("hasNext", pageNo < pages);
        o.addProperty("hasPrevious", pageNo > 1);
        o.addProperty("nextPage", pageNo < pages ? pageNo + 1 : pageNo);
        o.addProperty("previousPage", pageNo > 1 ? pageNo - 1 : 1);
        o.addProperty("pageStartRow", Math.min((pageNo - 1) * pageSize, total));
        o.addProperty("pageEndRow", Math.min(pageNo * pageSize, total));
        return o;
    }

    /** 小写十六进制 MD5（与 utils.MD5Utils 相同）。 */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 画一张 PNG：底色由文字定，文字逐行写上（没有可用字体时只有底色）。 */
    static byte[] png(String text, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC0C0C0 | (text.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, w, h);
        try {
            g.setColor(Color.DARK_GRAY);
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                int size = Math.min(h / 2, 22);
                do {
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
                } while (size > 6 && g.getFontMetrics().stringWidth(lines[i]) > w - 12);
                g.drawString(lines[i], 6, (i + 1) * h / (lines.length + 1) + 6);
            }
        } catch (Throwable noFont) {
            // 没有字体时只留底色
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }
}
