/*
 * Stands in for the shop's server (the index.php/app/... API, the pictures under statics/uploads/ and
 * the common-problems page), which can't be had: a small shop kept in memory, served on a loopback port.
 * Start: ShopServer.start(port) (0 = any free port), or run main with the port as argument.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {

    /** How long a sold-out period counts down before its winner is drawn. */
    public static final long COUNTDOWN_MS = 5000;
    /** Countdown of the periods the seed leaves counting down, so they stay so while tests run. */
    static final long SEED_COUNTDOWN_MS = 30 * 60 * 1000;
    static final int FIRST_CODE = 10000001;
    static final String API = "/index.php/app/";
    static final String PICS = "/statics/uploads/";

    static class User {
        String uid, mobile, password, nick, img, token, ip;
        String email = "", turename = "", idNumber = "", qianming = "";
        long cents;
        int luck;
        String[] address;
        List<Rec> recharges = new ArrayList<>(), spends = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
    }

    static class Rec {
        long cents, time;
        String content;
    }

    static class Msg {
        String id, title, content;
        long time;
    }

    static class Goods {
        String title, cateid, desc;
        int value;
        List<String> pics = new ArrayList<>();
        List<Period> periods = new ArrayList<>(); // newest first
    }

    static class Period {
        String id;
        Goods g;
        int qishu;
        List<Integer> free = new ArrayList<>();
        List<Buy> buys = new ArrayList<>();
        long opened, soldOut, endTime, sum;
        List<Buy> calc;
        int winCode;
        Buy win;
        Share share;

        int total() { return g.value; }
        int sold() { return g.value - free.size(); }
    }

    static class Buy {
        User u;
        Period p;
        List<Integer> codes = new ArrayList<>();
        long time;
        String ip;
    }

    static class Share {
        String id, title, content;
        User u;
        Period p;
        List<String> pics = new ArrayList<>();
        long time;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random rnd = new Random(2017);
    private final List<User> users = new ArrayList<>();
    private final String[] categories = {"手机数码", "电脑办公", "家用电器", "化妆个护", "钟表首饰", "食品饮料", "运动户外", "其他商品"};
    private final List<Goods> goods = new ArrayList<>();
    private final Map<String, Period> periods = new LinkedHashMap<>();
    private final List<Buy> buys = new ArrayList<>(); // site-wide, in time order
    private final List<Share> shares = new ArrayList<>();
    private final List<String[]> slides = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long countdown = COUNTDOWN_MS;
    private int seq = 100;
    private boolean rechargePays;
    private HttpServer http;
    private ExecutorService executor;

    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        s.seed();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized void setRechargePays(boolean pays) {
        rechargePays = pays;
    }

    // ---------------------------------------------------------------- rules

    private Period open(Goods g, int qishu, long time) {
        Period p = new Period();
        p.id = Integer.toString(seq++);
        p.g = g;
        p.qishu = qishu;
        p.opened = time;
        for (int i = 0; i < g.value; i++) {
            p.free.add(FIRST_CODE + i);
        }
        Collections.shuffle(p.free, rnd);
        g.periods.add(0, p);
        periods.put(p.id, p);
        return p;
    }

    /**
     * Gives n codes of the period to the user; when that sells the period out its countdown starts and the next
     * period of its goods opens.
     */
    private Buy buy(User u, Period p, int n, long time, String ip) {
        Buy b = new Buy();
        b.u = u;
        b.p = p;
        b.ip = ip;
        b.time = buys.isEmpty() ? time : Math.max(time, buys.get(buys.size() - 1).time + 1);
        for (int i = 0; i < n; i++) {
            b.codes.add(p.free.remove(p.free.size() - 1));
        }
        Collections.sort(b.codes);
        p.buys.add(b);
        buys.add(b);
        if (p.free.isEmpty()) {
            p.soldOut = b.time;
            p.endTime = b.time + countdown;
            p.calc = new ArrayList<>(buys.subList(Math.max(0, buys.size() - 50), buys.size()));
            for (Buy c : p.calc) {
                p.sum += timecode(c.time);
            }
            open(p.g, p.qishu + 1, b.time);
        }
        return b;
    }

    /** Draws the winner of every period whose countdown is over. */
    private void settle(long now) {
        for (Period p : new ArrayList<>(periods.values())) {
            if (p.soldOut > 0 && p.win == null && p.endTime <= now) {
                p.winCode = FIRST_CODE + (int) (p.sum % p.total());
                for (Buy b : p.buys) {
                    if (b.codes.contains(p.winCode)) {
                        p.win = b;
                    }
                }
                message(p.win.u, "恭喜您获得商品", "您参与的" + name(p) + "已揭晓，幸运号码：" + p.winCode
                        + "，请确认收货地址，我们会尽快发货。", p.endTime);
            }
        }
    }

    private void message(User u, String title, String content, long time) {
        Msg m = new Msg();
        m.id = Integer.toString(seq++);
        m.title = title;
        m.content = content;
        m.time = time;
        u.messages.add(m);
    }

    private static Rec rec(List<Rec> list, long cents, String content, long time) {
        Rec r = new Rec();
        r.cents = cents;
        r.content = content;
        r.time = time;
        list.add(r);
        return r;
    }

    private static long timecode(long time) {
        return Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(time)));
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static String dateMs(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time));
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String name(Period p) {
        return "(第" + p.qishu + "期)" + p.g.title;
    }

    private int count(User u, Period p) {
        int n = 0;
        for (Buy b : p.buys) {
            if (b.u == u) {
                n += b.codes.size();
            }
        }
        return n;
    }

    private User user(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private long seconds(Period p, long now) {
        return p.win != null ? 0 : Math.max(0, (p.endTime - now + 999) / 1000);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if ("/".equals(path) && query != null && query.startsWith("/")) { // the "?/app/..." address
                path = query;
                query = null;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> f = new HashMap<>();
            form(query, p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, f);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith(PICS)) {
                byte[] pic;
                synchronized (this) {
                    pic = files.get(path.substring(PICS.length()));
                }
                send(ex, pic == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        pic == null ? new byte[0] : pic);
                return;
            }
            Object reply;
            synchronized (this) {
                long now = System.currentTimeMillis();
                settle(now);
                reply = route(path, p, f, ex.getRemoteAddress().getAddress().getHostAddress(), now);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go to p, file parts (those with a filename) to f. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> f) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                f.put(m.group(1), bytes);
            } else {
                p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("sta", "1", "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("sta", "0", "msg", msg);
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = Math.max(1, num(p.get("page"), 1));
        int limit = Math.max(1, num(p.get("limit"), 10));
        int from = Math.min(list.size(), (page - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- routes

    private Object route(String path, Map<String, String> p, Map<String, byte[]> f, String ip, long now) {
        if (path.equals("/asked/index.html")) {
            return askedPage();
        }
        if (path.equals("/app/member/uploadPhoto")) {
            return uploadPhoto(p, f);
        }
        if (!path.startsWith(API)) {
            return null;
        }
        String action = path.substring(API.length());
        User u = user(p.get("uid"));
        Period per = periods.get(p.get("id"));
        switch (action) {
            case "index":
                return home(now);
            case "index/goodslist":
                return ok("", page(goodsList(p.get("cateid"), p.get("type")), p));
            case "index/searchgoodslist":
                return search(p.get("keyword"));
            case "index/goodsdetail":
                return per == null ? fail("商品不存在") : ok("", goodsBean(per, true, now));
            case "index/goodsdesc":
                return per == null ? null : descPage(per);
            case "index/goodsrecord":
                return per == null ? fail("商品不存在") : ok("", goodsRecords(per));
            case "index/calResult":
                return calResult(per);
            case "index/lotterylist":
                return ok("", page(announced(now), p));
            case "index/getaddress":
                return getAddress(u);
            case "index/setaddress":
                return setAddress(u, p);
            case "member/login":
                return login(p.get("mobile"), p.get("password"));
            case "member/logout":
                return logout(p.get("token"));
            case "member/setpassword":
                return setPassword(u, p.get("password"), p.get("passwordNew"));
            case "member/setprofile":
                return setProfile(u, p);
            case "member/recharge":
                return recharge(u, p.get("money"), now);
            case "member/getRecordList":
            case "member/getUserOrderList":
            case "member/getUserRecharge":
            case "member/getUserConsumption":
            case "member/message":
            case "member/getUserPostList":
            case "member/getUserUnPostList":
                return u == null ? fail("用户不存在") : ok("", page(records(u, action.substring(7)), p));
            case "cart/pay":
                return settleCart(u, p.get("list"));
            case "cart/paysubmit":
                return pay(u, p.get("score"), p.get("list"), ip, now);
            case "shaidan":
                return ok("", shareList(periods.get(p.get("goodsid"))));
            case "shaidan/detail":
                return shareDetail(p.get("id"));
            case "shaidan/uploadShaidanImg":
                return f.get("file") == null ? fail("没有收到图片") : ok("上传成功", store("shaidan/", f.get("file")));
            case "shaidan/shaidan_insert":
                return publishShare(u, per, p, now);
            default:
                return null;
        }
    }

    private Object home(long now) {
        List<Map<String, Object>> recommend = new ArrayList<>();
        List<Period> open = openPeriods();
        Collections.sort(open, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return b.sold() - a.sold();
            }
        });
        for (Period p : open.subList(0, Math.min(6, open.size()))) {
            recommend.add(m("id", p.id, "thumb", p.g.pics.get(0), "money", p.g.value + ".00",
                    "canyurenshu", "" + p.sold(), "zongrenshu", "" + p.total(), "shenyurenshu", "" + p.free.size()));
        }
        List<Map<String, Object>> cats = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            cats.add(m("cateid", "" + (i + 1), "name", categories[i]));
        }
        List<Map<String, Object>> banners = new ArrayList<>();
        for (String[] s : slides) {
            banners.add(m("title", s[0], "img", s[1]));
        }
        List<Map<String, Object>> lottery = announced(now);
        List<Map<String, Object>> latestShares = shareList(null);
        return m("sta", "1", "msg", "", "lotterydown", lottery.subList(0, Math.min(4, lottery.size())),
                "renqilist", recommend, "shaidan", latestShares.subList(0, Math.min(3, latestShares.size())),
                "slides", banners, "categories", cats);
    }

    private List<Period> openPeriods() {
        List<Period> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.periods.get(0).soldOut == 0) {
                list.add(g.periods.get(0));
            }
        }
        return list;
    }

    /** type: 10 fewest left, 20 most joined, 40 newest, 50 value low to high, 60 value high to low. */
    private List<Map<String, Object>> goodsList(final String cateid, final String type) {
        List<Period> list = new ArrayList<>();
        for (Period p : openPeriods()) {
            if (empty(cateid) || cateid.equals(p.g.cateid)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                if ("10".equals(type)) {
                    return a.free.size() - b.free.size();
                } else if ("20".equals(type)) {
                    return b.sold() - a.sold();
                } else if ("50".equals(type)) {
                    return a.g.value - b.g.value;
                } else if ("60".equals(type)) {
                    return b.g.value - a.g.value;
                }
                return Long.compare(b.opened, a.opened);
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Period p : list) {
            out.add(goodsBean(p, false, 0));
        }
        return out;
    }

    private Object search(String keyword) {
        if (empty(keyword)) {
            return fail("请输入关键字");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Period p : openPeriods()) {
            if (p.g.title.toLowerCase().contains(keyword.trim().toLowerCase())) {
                out.add(goodsBean(p, false, 0));
            }
        }
        return ok(out.isEmpty() ? "没有找到相关商品" : "", out);
    }

    private Map<String, Object> goodsBean(Period p, boolean details, long now) {
        Map<String, Object> b = m("id", p.id, "title", p.g.title, "thumb", p.g.pics.get(0), "money", p.g.value + ".00",
                "qishu", "" + p.qishu, "canyurenshu", "" + p.sold(), "zongrenshu", "" + p.total(),
                "shenyurenshu", "" + p.free.size());
        if (details) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Period q : p.g.periods) {
                items.add(m("id", q.id, "qishu", "" + q.qishu));
            }
            b.put("picarr", p.g.pics);
            b.put("itemlist", items);
            b.put("past", p.win != null ? 1 : 0);
            b.put("seconds", p.soldOut > 0 ? seconds(p, now) : 0);
            if (p.win != null) {
                b.put("user_name", p.win.u.nick);
                b.put("user_pic", p.win.u.img);
                b.put("q_user_code", "" + p.winCode);
                b.put("q_end_time_format", date(p.endTime));
                b.put("go_time", dateMs(p.win.time));
            }
        }
        return b;
    }

    private List<Map<String, Object>> goodsRecords(Period p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Buy b : p.buys) {
            out.add(0, m("uid", b.u.uid, "username", b.u.nick, "uphoto", b.u.img, "ip", b.ip,
                    "gonumber", "" + b.codes.size(), "time", dateMs(b.time)));
        }
        return out;
    }

    private Object calResult(Period p) {
        if (p == null) {
            return fail("商品不存在");
        }
        if (p.soldOut == 0) {
            return fail("该期尚未满员，还不能计算");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Buy b : p.calc) {
            items.add(0, m("time", dateMs(b.time), "timecode", "" + timecode(b.time), "username", b.u.nick));
        }
        String foot = "幸运号码 = 数值A(" + p.sum + ") 除以总需人次(" + p.total() + ")取余数 + " + FIRST_CODE
                + (p.win != null ? " = " + p.winCode : "，倒计时结束后揭晓");
        return ok("", m("title", name(p) + " 截止最后购买时间 " + dateMs(p.soldOut) + " 全站最后" + p.calc.size()
                + "条购买记录", "qishu", "" + p.qishu, "q_counttime", "" + p.sum, "foot_info", foot, "itemlist", items));
    }

    private List<Map<String, Object>> announced(long now) {
        List<Period> list = new ArrayList<>();
        for (Period p : periods.values()) {
            if (p.soldOut > 0) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return Long.compare(b.soldOut, a.soldOut);
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Period p : list) {
            out.add(m("id", p.id, "title", p.g.title, "thumb", p.g.pics.get(0), "money", p.g.value + ".00",
                    "time", "" + p.endTime, "q_showtime", p.win == null ? "Y" : "N", "seconds", seconds(p, now),
                    "q_user", p.win == null ? "" : p.win.u.nick, "gonumber", p.win == null ? "" : "" + count(p.win.u, p),
                    "q_end_time", date(p.endTime)));
        }
        return out;
    }

    private Object getAddress(User u) {
        if (u == null) {
            return fail("用户不存在");
        }
        String[] a = u.address != null ? u.address : new String[]{"", "", "", "", "", "", ""};
        return ok("", m("shouhuoren", a[0], "mobile", a[1], "sheng", a[2], "shi", a[3], "xian", a[4], "jiedao", a[5],
                "youbian", a[6]));
    }

    private Object setAddress(User u, Map<String, String> p) {
        if (u == null) {
            return fail("用户不存在");
        }
        String[] keys = {"shouhuoren", "mobile", "sheng", "shi", "xian", "jiedao", "youbian"};
        String[] a = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            a[i] = p.get(keys[i]) == null ? "" : p.get(keys[i]).trim();
            if (a[i].isEmpty()) {
                return fail("请填写完整的收货地址");
            }
        }
        if (!a[1].matches("^1[3-8]\\d{9}$")) {
            return fail("手机号码格式不正确");
        }
        u.address = a;
        return ok("收货地址已保存", null);
    }

    private Map<String, Object> userBean(User u) {
        return m("uid", u.uid, "token", u.token, "username", u.nick, "mobile", u.mobile, "img", u.img,
                "money", yuan(u.cents), "score", "" + u.luck, "email", u.email, "turename", u.turename,
                "qianming", u.qianming, "idNumber", u.idNumber);
    }

    private Object login(String mobile, String password) {
        if (empty(mobile) || empty(password)) {
            return fail("请输入手机号和密码");
        }
        for (User u : users) {
            if (u.mobile.equals(mobile.trim()) && u.password.equals(password)) {
                u.token = UUID.randomUUID().toString().replace("-", "");
                return ok("登录成功", userBean(u));
            }
        }
        return fail("手机号或密码错误");
    }

    private Object logout(String token) {
        for (User u : users) {
            if (u.token != null && u.token.equals(token)) {
                u.token = null;
                return ok("已退出登录", null);
            }
        }
        return fail("未登录或登录已失效");
    }

    private Object setPassword(User u, String old, String newPassword) {
        if (u == null) {
            return fail("用户不存在");
        }
        if (!u.password.equals(old)) {
            return fail("原密码错误");
        }
        if (newPassword == null || newPassword.length() < 6) {
            return fail("新密码不能少于6位");
        }
        u.password = newPassword;
        return ok("密码修改成功", null);
    }

    private Object setProfile(User u, Map<String, String> p) {
        if (u == null) {
            return fail("用户不存在");
        }
        if (empty(p.get("username"))) {
            return fail("昵称不能为空");
        }
        String card = p.get("idNumber") == null ? "" : p.get("idNumber").trim();
        if (u.idNumber.isEmpty() && !card.isEmpty() && card.length() != 15 && card.length() != 18) {
            return fail("身份证号输入有误");
        }
        u.nick = p.get("username").trim();
        if (u.turename.isEmpty() && !empty(p.get("turename"))) {
            u.turename = p.get("turename").trim();
        }
        if (u.idNumber.isEmpty()) {
            u.idNumber = card;
        }
        if (!empty(p.get("email"))) {
            u.email = p.get("email").trim();
        }
        u.qianming = p.get("qianming") == null ? "" : p.get("qianming").trim();
        return ok("修改成功", m("turename", u.turename, "idNumber", u.idNumber));
    }

    private Object uploadPhoto(Map<String, String> p, Map<String, byte[]> f) {
        User u = user(p.get("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (f.get("file") == null) {
            return fail("没有收到图片");
        }
        u.img = store("photo/", f.get("file"));
        return ok("上传成功", u.img);
    }

    private String store(String dir, byte[] data) {
        String path = dir + (seq++) + (data.length > 3 && data[1] == 'P' && data[2] == 'N' ? ".png" : ".jpg");
        files.put(path, data);
        return path;
    }

    private Object recharge(User u, String money, long now) {
        if (u == null) {
            return fail("用户不存在");
        }
        int yuan = num(money, 0);
        if (yuan <= 0) {
            return fail("请输入正确的充值金额");
        }
        if (!rechargePays) {
            return fail("未支付");
        }
        u.cents += yuan * 100L;
        rec(u.recharges, yuan * 100L, "在线支付", now);
        return ok("充值成功", userBean(u));
    }

    private List<Map<String, Object>> records(User u, String methods) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (methods.equals("getRecordList")) {
            List<Period> joined = new ArrayList<>();
            for (int i = buys.size() - 1; i >= 0; i--) {
                if (buys.get(i).u == u && !joined.contains(buys.get(i).p)) {
                    joined.add(buys.get(i).p);
                }
            }
            for (Period p : joined) {
                List<Integer> codes = new ArrayList<>();
                for (Buy b : p.buys) {
                    if (b.u == u) {
                        codes.addAll(b.codes);
                    }
                }
                Collections.sort(codes);
                out.add(joinRecord(p, codes));
            }
        } else if (methods.equals("getUserRecharge") || methods.equals("getUserConsumption")) {
            List<Rec> list = methods.equals("getUserRecharge") ? u.recharges : u.spends;
            for (Rec r : list) {
                out.add(0, m("money", yuan(r.cents), "content", r.content, "time", date(r.time)));
            }
        } else if (methods.equals("message")) {
            for (Msg msg : u.messages) {
                out.add(0, m("id", msg.id, "title", msg.title, "content", msg.content, "time", date(msg.time)));
            }
        } else {
            for (Period p : won(u)) {
                if (methods.equals("getUserOrderList")) {
                    out.add(m("shopid", p.id, "shopname", name(p), "thumb", p.g.pics.get(0),
                            "q_user_code", "" + p.winCode, "q_end_time", date(p.endTime)));
                } else if (methods.equals("getUserPostList") && p.share != null) {
                    out.add(m("id", p.id, "sd_id", p.share.id, "title", name(p), "thumb", p.g.pics.get(0),
                            "sd_title", p.share.title, "sd_time", date(p.share.time)));
                } else if (methods.equals("getUserUnPostList") && p.share == null) {
                    out.add(m("id", p.id, "sd_id", "", "title", name(p), "thumb", p.g.pics.get(0),
                            "sd_title", "", "sd_time", ""));
                }
            }
        }
        return out;
    }

    private List<Period> won(User u) {
        List<Period> list = new ArrayList<>();
        for (Period p : periods.values()) {
            if (p.win != null && p.win.u == u) {
                list.add(0, p);
            }
        }
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return Long.compare(b.endTime, a.endTime);
            }
        });
        return list;
    }

    /** codeState: 1 not yet announced (in progress or counting down), 3 announced. */
    private Map<String, Object> joinRecord(Period p, List<Integer> codes) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < codes.size(); i += 3) {
            rows.add(m("left", "" + codes.get(i), "center", i + 1 < codes.size() ? "" + codes.get(i + 1) : "",
                    "right", i + 2 < codes.size() ? "" + codes.get(i + 2) : ""));
        }
        return m("shopid", p.id, "shopname", name(p), "thumb", p.g.pics.get(0), "codeState", p.win != null ? 3 : 1,
                "gonumber", "" + codes.size(), "canyurenshu", "" + p.sold(), "zongrenshu", "" + p.total(),
                "shenyurenshu", "" + p.free.size(), "q_user", p.win == null ? "" : p.win.u.nick,
                "q_end_time", p.soldOut == 0 ? "" : date(p.endTime), "codes", rows);
    }

    /** The cart's lines as [period, count], or an error message. */
    private Object cart(String json) {
        List<Object[]> items = new ArrayList<>();
        JsonArray array;
        try {
            array = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return "清单有误";
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Period p = periods.get(o.get("id").getAsString());
            int n = o.get("num").getAsInt();
            if (p == null) {
                return "商品不存在";
            }
            if (p.soldOut > 0) {
                return name(p) + "已结束，请参与最新一期";
            }
            if (n < 1) {
                return "购买人次有误";
            }
            if (n > p.free.size()) {
                return name(p) + "只剩" + p.free.size() + "人次";
            }
            items.add(new Object[]{p, n});
        }
        return items.isEmpty() ? "清单是空的" : items;
    }

    private Object settleCart(User u, String list) {
        if (u == null) {
            return fail("用户不存在");
        }
        Object items = cart(list);
        if (items instanceof String) {
            return fail((String) items);
        }
        return ok("", m("money", yuan(u.cents), "score", "" + u.luck));
    }

    @SuppressWarnings("unchecked")
    private Object pay(User u, String score, String list, String ip, long now) {
        if (u == null) {
            return fail("用户不存在");
        }
        Object cart = cart(list);
        if (cart instanceof String) {
            return fail((String) cart);
        }
        List<Object[]> items = (List<Object[]>) cart;
        int total = 0;
        for (Object[] item : items) {
            total += (Integer) item[1];
        }
        int luckYuan = Math.min(Math.min(Math.max(0, num(score, 0)) / 100, u.luck / 100), total);
        long cents = (total - luckYuan) * 100L;
        if (cents > u.cents) {
            return fail("余额不足，请先充值");
        }
        u.luck -= luckYuan * 100;
        u.cents -= cents;
        rec(u.spends, total * 100L, "购买商品" + total + "人次", now);
        List<Map<String, Object>> bought = new ArrayList<>();
        for (Object[] item : items) {
            Buy b = buy(u, (Period) item[0], (Integer) item[1], now, ip);
            bought.add(joinRecord(b.p, b.codes));
        }
        return ok("支付成功", m("money", yuan(u.cents), "score", "" + u.luck, "listItems", bought));
    }

    private List<Map<String, Object>> shareList(Period of) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Share s : shares) {
            if (of == null || s.p.g == of.g) {
                out.add(0, m("sd_id", s.id, "sd_title", s.title, "sd_content", s.content,
                        "sd_photolist", String.join(";", s.pics), "user", s.u.nick, "pic", s.u.img, "time", date(s.time)));
            }
        }
        return out;
    }

    private Object shareDetail(String id) {
        for (Share s : shares) {
            if (s.id.equals(id)) {
                List<String> w = new ArrayList<>(), h = new ArrayList<>();
                for (String pic : s.pics) {
                    BufferedImage img = null;
                    try {
                        img = ImageIO.read(new ByteArrayInputStream(files.get(pic)));
                    } catch (IOException | RuntimeException e) {
                        // not a picture ImageIO reads: shown square
                    }
                    w.add(img == null ? "400" : "" + img.getWidth());
                    h.add(img == null ? "400" : "" + img.getHeight());
                }
                return ok("", m("title", name(s.p), "username", s.u.nick, "pic", s.u.img, "num", count(s.u, s.p),
                        "sd_title", s.title, "sd_content", s.content, "sd_time", date(s.time),
                        "sd_photolist", String.join(";", s.pics), "sd_photowidth", String.join(";", w),
                        "sd_photoheight", String.join(";", h)));
            }
        }
        return fail("晒单不存在");
    }

    private Object publishShare(User u, Period p, Map<String, String> params, long now) {
        if (u == null) {
            return fail("用户不存在");
        }
        if (p == null || p.win == null || p.win.u != u) {
            return fail("只能晒您获得的商品");
        }
        if (p.share != null) {
            return fail("该商品已经晒过单了");
        }
        if (empty(params.get("title"))) {
            return fail("标题不能为空");
        }
        List<String> pics = new ArrayList<>();
        for (String pic : (params.get("pics") == null ? "" : params.get("pics")).split(";")) {
            if (files.containsKey(pic.trim())) {
                pics.add(pic.trim());
            }
        }
        if (pics.isEmpty()) {
            return fail("请上传晒单图片");
        }
        share(u, p, params.get("title").trim(), params.get("content") == null ? "" : params.get("content").trim(),
                pics, now);
        return ok("晒单成功", null);
    }

    private Share share(User u, Period p, String title, String content, List<String> pics, long time) {
        Share s = new Share();
        s.id = Integer.toString(seq++);
        s.u = u;
        s.p = p;
        s.title = title;
        s.content = content;
        s.pics = pics;
        s.time = time;
        p.share = s;
        shares.add(s);
        return s;
    }

    private String descPage(Period p) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(p.g.title).append("</title></head><body><h3>").append(name(p)).append("</h3><p>商品价值：￥")
                .append(p.g.value).append(".00，总需").append(p.total()).append("人次</p><p>").append(p.g.desc).append("</p>");
        for (String pic : p.g.pics) {
            sb.append("<p><img src=\"").append(PICS).append(pic).append("\" style=\"width:100%\"></p>");
        }
        return sb.append("</body></html>").toString();
    }

    private String askedPage() {
        String[][] qa = {
                {"什么是一元购？", "每件商品分成若干等份出售，每份1元，每买一份得到一个幸运号码，号码从" + FIRST_CODE + "起。"},
                {"怎样揭晓？", "一期商品全部售出后倒计时" + COUNTDOWN_MS / 1000 + "秒，幸运号码 = 截止最后一次购买时间全站最后50条购买时间"
                        + "（按时分秒毫秒组成的数字）之和除以总需人次的余数 + " + FIRST_CODE + "，持有该号码的用户获得商品。"},
                {"luck币怎么用？", "支付时可用luck币抵扣，100 luck币抵1元，先扣luck币，不足部分从余额扣除。"},
                {"获得商品后怎么办？", "请在“我的”里填写收货地址，收到商品后可以晒单分享。"}};
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>常见问题</title>"
                + "</head><body><h3>常见问题</h3>");
        for (String[] q : qa) {
            sb.append("<h4>").append(q[0]).append("</h4><p>").append(q[1]).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- seed

    private static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private User addUser(String mobile, String password, String nick, int colour) {
        User u = new User();
        u.uid = Integer.toString(users.size() + 1);
        u.mobile = mobile;
        u.password = password;
        u.nick = nick;
        u.img = "photo/u" + u.uid + ".png";
        u.ip = "192.168.1." + (10 + users.size());
        files.put(u.img, png(120, 120, colour));
        users.add(u);
        return u;
    }

    private void seedBuy(int user, int g, int n, long time) {
        User u = users.get(user);
        settle(time);
        Buy b = buy(u, goods.get(g).periods.get(0), n, time, u.ip);
        rec(u.spends, n * 100L, "购买商品" + n + "人次", b.time);
    }

    private void seed() {
        int[] colours = {0xF4B400, 0xE91E63, 0x3F51B5, 0x009688, 0x795548, 0x9C27B0};
        String[][] people = {{"13800000001", "123456", "小明"}, {"13800000002", "654321", "小红"},
                {"13800000003", "111111", "大海"}, {"13800000004", "111111", "小雨"},
                {"13800000005", "111111", "老王"}, {"13800000006", "111111", "阿芳"}};
        for (int i = 0; i < people.length; i++) {
            addUser(people[i][0], people[i][1], people[i][2], colours[i]);
        }
        // title, category, value in yuan (= shares of a period), colour, description
        Object[][] g = {
                {"苹果 iPhone 7 128G 亮黑色", 1, 6188, 0x212121, "全网通4G手机，A10处理器，1200万像素摄像头，防水防尘。"},
                {"华为 Mate 9 4GB+64GB 月光银", 1, 3899, 0x90A4AE, "徕卡双摄像头，麒麟960芯片，4000mAh大电池。"},
                {"小米手环2 智能运动手环", 1, 149, 0x37474F, "OLED显示屏，心率监测，来电提醒，续航20天。"},
                {"联想 ThinkPad X1 Carbon 14英寸笔记本", 2, 9999, 0x263238, "第七代酷睿i7，8GB内存，256GB固态硬盘，碳纤维机身。"},
                {"Apple iPad mini 4 128G WLAN版", 2, 2888, 0xB0BEC5, "7.9英寸视网膜显示屏，A8芯片，轻薄便携。"},
                {"美的 智能电饭煲 4L", 3, 299, 0xD84315, "IH电磁加热，24小时预约，多种烹饪模式。"},
                {"戴森 Supersonic 吹风机", 4, 2990, 0xAD1457, "数码马达，智能温控，快速干发不伤发。"},
                {"兰蔻 小黑瓶精华肌底液 50ml", 4, 760, 0x4A148C, "修护肌底，改善肤质，焕亮肌肤。"},
                {"卡西欧 G-SHOCK 运动手表", 5, 1190, 0x1B5E20, "防震防水，世界时间，LED照明。"},
                {"周大福 足金吊坠", 5, 1680, 0xFFB300, "足金999，精致工艺，送礼佳品。"},
                {"三只松鼠 坚果零食小包装", 6, 10, 0x8D6E63, "每日坚果，营养均衡，独立小包装。"},
                {"农夫山泉 饮用天然水 550ml×12瓶", 6, 20, 0x0288D1, "天然弱碱性水，家庭办公常备。"},
                {"迪卡侬 山地自行车 27.5寸", 7, 1299, 0x2E7D32, "铝合金车架，21速变速，前叉避震。"},
                {"话费充值卡 50元", 8, 50, 0xF57C00, "全国通用，中奖后直接充值到绑定手机号。"},
                {"京东E卡 100元", 8, 100, 0xC62828, "电子礼品卡，可在京东购买自营商品。"}};
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -2);
        long base = c.getTimeInMillis(); // so the seeded times of day do not depend on the start time
        for (int i = 0; i < g.length; i++) {
            Goods gd = new Goods();
            gd.title = (String) g[i][0];
            gd.cateid = "" + g[i][1];
            gd.value = (Integer) g[i][2];
            gd.desc = (String) g[i][4];
            int rgb = (Integer) g[i][3];
            for (int k = 0; k < 3; k++) {
                String path = "goods/" + (i + 1) + "_" + k + ".png";
                files.put(path, png(300, 300, k == 0 ? rgb : (rgb & 0xFEFEFE) >> 1 | (k == 1 ? 0x808080 : 0)));
                gd.pics.add(path);
            }
            goods.add(gd);
            open(gd, 1, base);
        }
        String[][] banner = {{"iPhone", "0x8E24AA"}, {"华为", "0x1E88E5"}, {"坚果", "0x43A047"}};
        for (int i = 0; i < banner.length; i++) {
            slides.add(new String[]{banner[i][0], "slides/" + (i + 1) + ".png"});
            files.put("slides/" + (i + 1) + ".png", png(720, 300, Integer.decode(banner[i][1])));
        }
        for (User u : users) {
            message(u, "欢迎加入", "欢迎来到一元购，每份1元，满员即揭晓，祝您好运！", base);
        }
        rec(users.get(0).recharges, 20000, "在线支付", base + 3600000L);
        rec(users.get(0).recharges, 5000, "在线支付", base + 20 * 3600000L);
        rec(users.get(1).recharges, 2000, "在线支付", base + 2 * 3600000L);
        // {user, goods, shares}; {-1, -1, n} is n buys of 1-5 shares by random users of random big goods
        int[][] script = {
                {-1, -1, 40}, {0, 10, 10}, {-1, -1, 5}, {2, 13, 20}, {3, 13, 15}, {4, 13, 15}, {0, 11, 20},
                {-1, -1, 5}, {2, 10, 4}, {3, 10, 3}, {4, 10, 3}, {2, 14, 40}, {5, 14, 60}, {3, 2, 49}, {4, 2, 50},
                {5, 2, 50}, {-1, -1, 5}, {1, 13, 10}, {5, 13, 20}, {3, 13, 20}, {2, 13, 12}, {1, 13, 5},
                {5, 10, 3}, {0, 10, 2}, {2, 10, 2}, {2, 2, 30}, {0, 2, 10}, {-1, -1, 10}};
        int[] big = {0, 1, 3, 4, 5, 6, 7, 8, 9, 12};
        long t = base + 3 * 3600000L;
        for (int[] s : script) {
            for (int k = 0; k < (s[0] < 0 ? s[2] : 1); k++) {
                t += 15 * 60000L + rnd.nextInt(10 * 60000);
                if (s[0] < 0) {
                    seedBuy(rnd.nextInt(users.size()), big[rnd.nextInt(big.length)], 1 + rnd.nextInt(5), t);
                } else {
                    seedBuy(s[0], s[1], s[2], t);
                }
            }
        }
        settle(now);
        // two periods sold out just now stay counting down for a while
        countdown = SEED_COUNTDOWN_MS;
        int[][] last = {{2, 11, 8}, {4, 11, 12}, {3, 14, 50}, {1, 14, 20}, {5, 14, 30}};
        for (int i = 0; i < last.length; i++) {
            seedBuy(last[i][0], last[i][1], last[i][2], now - 60000L + i * 7000L + rnd.nextInt(1000));
        }
        countdown = COUNTDOWN_MS;
        // winners share, except 小明 and 小红's later wins (their "not yet shared" rows)
        int shareNo = 0;
        for (Period p : new ArrayList<>(periods.values())) {
            if (p.win != null && (p.win.u.uid.compareTo("2") > 0 || p.g == goods.get(10) && p.qishu == 1)) {
                List<String> pics = new ArrayList<>();
                int pictures = shareNo % 3 + 1;
                for (int k = 0; k < pictures; k++) {
                    String path = "shaidan/seed" + (++shareNo) + ".png";
                    files.put(path, png(k % 2 == 0 ? 400 : 300, k % 2 == 0 ? 300 : 400, 0x607D8B + shareNo * 0x101010));
                    pics.add(path);
                }
                share(p.win.u, p, "中了" + p.g.title.split(" ")[0] + "，开心！",
                        "第" + p.qishu + "期参与了" + count(p.win.u, p) + "人次就中了，东西已经收到，和描述的一样，好评！",
                        pics, Math.min(p.endTime + 3 * 3600000L, now - 120000L));
            }
        }
        Collections.sort(shares, new Comparator<Share>() {
            @Override
            public int compare(Share a, Share b) {
                return Long.compare(a.time, b.time);
            }
        });
        users.get(0).cents = 10000;
        users.get(0).luck = 500;
        users.get(1).cents = 500;
        users.get(1).luck = 0;
        for (User u : users.subList(2, users.size())) {
            u.cents = 100000;
        }
        users.get(0).address = new String[]{"小明", "13800000001", "广东省", "广州市", "天河区", "天河路100号", "510000"};
    }
}
