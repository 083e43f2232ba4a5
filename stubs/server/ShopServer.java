// Stand-in for the shop's backend server (HttpUtil.SERVICE_HOST, endpoints under /api/m/1.0/) and for the
// UpYun image host that sdk.http.upload.Uploader posts to: a small in-memory server on loopback, built on the
// JDK's com.sun.net.httpserver and fastjson. Catalogue, banners, communities and pick-up points come from
// shop-data.json; everything else (users, sessions, carts, orders, coupons, points, ...) lives in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs a loopback HTTP server whose single synchronized handler takes one request at a time. Paths
 * under API go to lambdas registered by routes(), PNG paths get a generated single-colour image,
 * other POSTs go to the form-upload check, and remaining paths are looked up among stored uploads.
 * Each API call merges the query string and a form or JSON body into one string map, finds the
 * User through the JSESSIONID cookie, rejects routes marked as needing login when no user is
 * found, and turns a thrown Fail into a status-0 reply. Prices are in fen and are recomputed from
 * the catalogue; placing an order spends the chosen coupon and points, subtracts the ordered
 * counts from the cart, counts them as sold and posts a message. start must run before baseUrl,
 * uploadHost or stop, because they read the HttpServer that start creates. Verification codes are
 * sent nowhere; they are only written to the log, which takeLog empties as it reads it.
 */
public class ShopServer {

    static final String API = "/api/m/1.0/";
    static final long DAY = 24L * 3600 * 1000;

    // 订单状态
    static final int WAIT_PAY = 2, WAIT_SEND = 4, SENDING = 5, DONE = 7, CANCELLED = 9;

    interface Api {
        JSONObject handle(Map<String, String> p, User u, HttpExchange ex) throws Exception;
    }

    // 业务失败：status 0 + errorCode
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        long uid;
        String mobile, pswd, nick, pic = "";
        String cid = "", bid = "", building = "", community = "", address = "";
        int points, streak, draws;
        String lastSign = "", drawDay = "";
        Map<Long, Integer> cart = new LinkedHashMap<>();
        List<JSONObject> consignees = new ArrayList<>(), coupons = new ArrayList<>(), pointLog = new ArrayList<>(),
                trades = new ArrayList<>(), msgs = new ArrayList<>(), comps = new ArrayList<>();
    }

    final JSONObject data;
    final Map<Long, JSONObject> items = new LinkedHashMap<>();
    final Map<String, Api> apis = new HashMap<>();
    final List<String> needUser = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<String> verified = new ArrayList<>();
    final Map<String, User> coops = new HashMap<>();
    final Map<String, JSONObject> coopInfo = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> log = new ArrayList<>();
    final Random rnd = new Random();
    long seq = 1000;
    HttpServer http;

    private ShopServer() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object c : data.getJSONArray("cates")) {
            for (Object o : ((JSONObject) c).getJSONArray("items")) {
                JSONObject it = (JSONObject) o;
                it.put("cateId", ((JSONObject) c).getString("categoryId"));
                items.put(it.getLong("itemId"), it);
            }
        }
        // accounts that exist from the start (a person can log in at once)
        for (Object o : data.getJSONArray("users")) {
            User n = newUser(((JSONObject) o).getString("mobile"), ((JSONObject) o).getString("pswd"));
            // 住在某小区的账号 (楼栋未选)
            if (((JSONObject) o).containsKey("cid")) {
                n.cid = ((JSONObject) o).getString("cid");
                n.community = community(n.cid).getString("name");
            }
        }
        routes();
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return uploadHost() + API;
    }

    public String uploadHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> takeLog() {
        synchronized (log) {
            List<String> l = new ArrayList<>(log);
            log.clear();
            return l;
        }
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server: -Dguogege.server=" + s.baseUrl() + " -Dguogege.upload=" + s.uploadHost());
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[shop] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            // a picture's reduced version ("a.png!q75") is served as the picture itself
            String pic = path.replaceAll("!.*", "");
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()), body);
            } else if (pic.startsWith("/pics/") && pic.endsWith(".png")) {
                send(ex, 200, "image/png", png(pic.hashCode()));
            } else if ("POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json", upload(path.substring(1), body,
                        ex.getRequestHeaders().getFirst("Content-Type")).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(pic)) {
                send(ex, 200, pic.endsWith(".png") ? "image/png" : "image/jpeg", files.get(pic));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    void api(HttpExchange ex, String name, byte[] body) throws Exception {
        Api a = apis.get(name);
        if (a == null) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && text.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                p.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
            }
        } else {
            form(text, p);
        }
        User u = sessions.get(cookie(ex));
        JSONObject r;
        if (u == null && needUser.contains(name)) {
            r = fail(1, "未登录");
            if (name.equals("oCartItems.json")) {
                r.put("items", new JSONArray());
            }
        } else {
            try {
                r = a.handle(p, u, ex);
            } catch (Fail f) {
                r = fail(f.code, f.getMessage());
            }
        }
        send(ex, 200, "application/json;charset=UTF-8",
                JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String cookie(HttpExchange ex) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs != null) {
            for (String h : hs) {
                for (String c : h.split(";")) {
                    String t = c.trim();
                    if (t.startsWith("JSESSIONID=")) {
                        return t.substring(11);
                    }
                }
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // 不保持连接: 客户端连接池里闲置过久的连接会被服务器关掉, 再用时请求失败
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("msg", "ok");
        o.put("errorCode", 0);
        o.put("hasNextPage", false);
        return o;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("msg", msg);
        o.put("errorCode", code);
        return o;
    }

    static JSONObject ok(String key, Object value) {
        JSONObject o = ok();
        o.put(key, value);
        return o;
    }

    static void check(boolean cond, String msg) {
        if (!cond) {
            throw new Fail(0, msg);
        }
    }

    static String str(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isEmpty() && !"null".equals(v)) {
                return v;
            }
        }
        return "";
    }

    static int num(Map<String, String> p, int def, String... keys) {
        String v = str(p, keys);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lng(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 分页：pg 从 0 开始
    static JSONObject page(List<?> all, Map<String, String> p, String key, JSONObject r) {
        int pg = Math.max(0, num(p, 0, "pg"));
        int sz = Math.max(1, num(p, 10, "sz"));
        int from = Math.min(all.size(), pg * sz), to = Math.min(all.size(), from + sz);
        r.put(key, new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        r.put("hasNextPage", to < all.size());
        return r;
    }

    String pic(String name) {
        return uploadHost() + "/pics/" + name + ".png";
    }

    String pics(JSONObject it, String key) {
        StringBuilder sb = new StringBuilder();
        for (Object n : it.getJSONArray(key)) {
            sb.append(sb.length() > 0 ? ";" : "").append(pic((String) n));
        }
        return sb.toString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    String session(HttpExchange ex, User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, u);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        return id;
    }

    User user(String mobile) {
        User u = users.get(mobile);
        check(u != null, "该手机号未注册");
        return u;
    }

    User newUser(String mobile, String pswd) {
        User u = new User();
        u.uid = ++seq;
        u.mobile = mobile;
        u.pswd = pswd;
        u.nick = "果友" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(mobile, u);
        return u;
    }

    void checkCode(String mobile, String code) {
        check(!code.isEmpty() && code.equals(codes.get(mobile)), "验证码错误");
    }

    void message(User u, String title, String content, long tradeId) {
        JSONObject m = new JSONObject(true);
        m.put("msgId", ++seq);
        m.put("id", m.get("msgId"));
        m.put("type", 1);
        m.put("title", title);
        m.put("content", content);
        m.put("tradeId", tradeId);
        m.put("c_time", System.currentTimeMillis());
        u.msgs.add(0, m);
    }

    // ---------------------------------------------------------------- endpoints

    void route(String name, boolean login, Api a) {
        apis.put(name, a);
        if (login) {
            needUser.add(name);
        }
    }

    void routes() {
        // 账号
        route("checkMobile.json", false, (p, u, ex) -> {
            String mobile = str(p, "mobile");
            check(mobile.matches("1\\d{10}"), "手机号格式不正确");
            if ("check".equals(str(p, "act"))) {
                checkCode(mobile, str(p, "checkNO"));
                verified.add(mobile);
                return ok();
            }
            if ("reg".equals(str(p, "reg")) && users.containsKey(mobile)) {
                throw new Fail(7, "该手机号已注册");
            }
            String code = String.format("%06d", rnd.nextInt(1000000));
            codes.put(mobile, code);
            log("checkMobile.json: code " + code + " sent to " + mobile);
            return ok();
        });
        route("register.json", false, (p, u, ex) -> {
            String mobile = str(p, "mobile"), pswd = str(p, "pswd");
            if (users.containsKey(mobile)) {
                throw new Fail(7, "该手机号已注册");
            }
            check(verified.contains(mobile), "请先验证手机号");
            check(!pswd.isEmpty(), "请输入密码");
            User n = newUser(mobile, pswd);
            session(ex, n);
            log("register.json: user " + n.uid + " registered with " + mobile);
            return loginReply(n);
        });
        route("login.json", false, (p, u, ex) -> {
            User n = users.get(str(p, "m"));
            check(n != null, "该手机号未注册");
            check(n.pswd != null && n.pswd.equals(str(p, "p")), "密码错误");
            session(ex, n);
            log("login.json: user " + n.uid + " logged in");
            return loginReply(n);
        });
        route("logOut.json", false, (p, u, ex) -> {
            sessions.remove(cookie(ex));
            return ok();
        });
        route("findPswd.json", true, (p, u, ex) -> {
            check(u.pswd != null && u.pswd.equals(str(p, "pswd")), "原密码错误");
            check(!str(p, "npswd").isEmpty(), "请输入新密码");
            u.pswd = str(p, "npswd");
            return ok();
        });
        route("setPswd.json", false, (p, u, ex) -> {
            String mobile = str(p, "mobile");
            User n = user(mobile);
            checkCode(mobile, str(p, "checkNum"));
            check(!str(p, "pswd").isEmpty(), "请输入新密码");
            codes.remove(mobile);
            n.pswd = str(p, "pswd");
            return ok();
        });
        route("mine.json", true, (p, u, ex) -> {
            JSONObject r = new JSONObject(true);
            r.put("headPic", u.pic);
            r.put("forPay", countTrades(u, WAIT_PAY));
            r.put("forSend", countTrades(u, WAIT_SEND));
            r.put("forReceive", countTrades(u, SENDING));
            r.put("point", u.points);
            r.put("couponCount", coupons(u, false).size());
            r.put("nickName", u.nick);
            r.put("mobile", u.mobile);
            return ok("result", r);
        });
        route("changeInfo.json", true, (p, u, ex) -> {
            if (!str(p, "nick").isEmpty()) {
                u.nick = str(p, "nick");
            }
            if (!str(p, "profile_pic").isEmpty()) {
                u.pic = str(p, "profile_pic");
            }
            return ok();
        });
        route("addCoop.json", false, (p, u, ex) -> {
            int ltype = num(p, 0, "ltype");
            String id;
            JSONObject info = new JSONObject();
            if (ltype == 3) {
                info = JSON.parseObject(str(p, "uInfo"));
                check(info != null, "缺少用户信息");
                id = info.getString("unionid") != null ? info.getString("unionid") : info.getString("openid");
            } else {
                check(!str(p, "oCode").isEmpty(), "缺少授权码");
                id = "2088" + String.format("%012d", Math.abs((long) str(p, "oCode").hashCode()));
            }
            check(id != null && !id.isEmpty(), "缺少第三方账号");
            coopInfo.put(id, info);
            User n = coops.get(ltype + ":" + id);
            JSONObject r = new JSONObject(true);
            r.put("bind", n != null);
            r.put("alipayId", ltype == 4 ? id : "");
            if (n != null) {
                session(ex, n);
                coopResult(r, n);
            }
            return ok("result", r);
        });
        route("coopLogin.json", false, (p, u, ex) -> {
            String mobile = str(p, "mobile");
            int ltype = num(p, 3, "ltype");
            checkCode(mobile, str(p, "checkNO"));
            String id = str(p, "oId");
            check(!id.isEmpty(), "缺少第三方账号");
            User n = users.get(mobile);
            if (n == null) {
                n = newUser(mobile, null);
                JSONObject info = coopInfo.get(id);
                if (info != null && info.getString("nickname") != null) {
                    n.nick = info.getString("nickname");
                    n.pic = info.getString("headimgurl") == null ? "" : info.getString("headimgurl");
                }
            }
            codes.remove(mobile);
            coops.put(ltype + ":" + id, n);
            session(ex, n);
            log("coopLogin.json: " + (ltype == 4 ? "alipay " : "wechat ") + id + " bound to " + mobile);
            JSONObject r = new JSONObject(true);
            r.put("bind", true);
            r.put("alipayId", ltype == 4 ? id : "");
            return ok("result", coopResult(r, n));
        });

        // 商品、购物车
        route("homeBanner.json", false, (p, u, ex) -> {
            JSONObject banners = new JSONObject(true);
            for (Map.Entry<String, Object> e : data.getJSONObject("banners").entrySet()) {
                JSONArray list = new JSONArray();
                int i = 0;
                for (Object o : (JSONArray) e.getValue()) {
                    JSONObject b = new JSONObject(true);
                    b.putAll((JSONObject) o);
                    b.put("type", Integer.parseInt(e.getKey()));
                    b.put("picUrl", pic("banner-" + e.getKey() + "-" + i++));
                    list.add(b);
                }
                banners.put(e.getKey(), list);
            }
            JSONObject r = new JSONObject(true);
            r.put("notice", data.getString("notice"));
            r.put("banners", banners);
            return ok("result", r);
        });
        route("fetchCates.json", false, (p, u, ex) -> {
            JSONArray cates = new JSONArray();
            for (Object o : data.getJSONArray("cates")) {
                JSONObject c = new JSONObject(true);
                c.put("categoryId", ((JSONObject) o).getString("categoryId"));
                c.put("name", ((JSONObject) o).getString("name"));
                c.put("count", ((JSONObject) o).getJSONArray("items").size());
                cates.add(c);
            }
            JSONObject r = ok("cates", cates);
            r.put("result", new JSONObject().fluentPut("cates", cates));
            return r;
        });
        route("fetchItems.json", false, (p, u, ex) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject it : items.values()) {
                if (it.getString("cateId").equals(str(p, "cateId"))) {
                    list.add(item(it, 0));
                }
            }
            JSONObject r = page(list, p, "items", ok());
            r.put("result", new JSONObject(true).fluentPut("hasNext", r.get("hasNextPage")).fluentPut("items", r.remove("items")));
            return r;
        });
        route("item.json", false, (p, u, ex) -> {
            JSONObject it = items.get(lng(str(p, "itemId")));
            JSONObject d = null;
            if (it != null) {
                d = item(it, 0);
                d.put("features", it.getJSONObject("features"));
                d.put("detail", pics(it, "detail"));
            }
            return ok("result", new JSONObject().fluentPut("item", d));
        });
        route("addCart.json", true, (p, u, ex) -> {
            for (JSONObject o : lines(str(p, "items"))) {
                long id = o.getLongValue("item_id");
                check(items.containsKey(id), "商品不存在");
                int n = Math.max(0, u.cart.getOrDefault(id, 0) + o.getIntValue("num"));
                if (n == 0) {
                    u.cart.remove(id);
                } else {
                    u.cart.put(id, n);
                }
            }
            return cart(u);
        });
        route("oCartItems.json", true, (p, u, ex) -> cart(u));

        // 订单
        route("confirmOrder.json", true, (p, u, ex) -> {
            List<JSONObject> goods = goods(str(p, "items"));
            int total = sum(goods);
            JSONObject r = new JSONObject(true);
            JSONObject c = defConsignee(u);
            r.put("consigned", c == null ? 0 : 1);
            if (c != null) {
                r.put("consignee_name", c.getString("receiverName"));
                r.put("mobile", c.getString("receiverMobile"));
                r.put("addr", c.getString("communityName") + c.getString("receiverAddress"));
                r.put("community_id", c.getLong("communityId"));
            }
            r.put("items", goods);
            r.put("post_fee", postFee(total));
            r.put("totalFee", total + postFee(total));
            r.put("postFeeStep", data.getIntValue("postFeeStep"));
            r.put("point", u.points);
            r.put("group", 0);
            List<JSONObject> usable = new ArrayList<>();
            for (JSONObject cp : coupons(u, false)) {
                if (cp.getDoubleValue("minVlaue") * 100 <= total) {
                    usable.add(cp);
                }
            }
            r.put("coupons", usable);
            return ok("result", r);
        });
        route("order.json", true, (p, u, ex) -> {
            String pType = str(p, "pType");
            check(pType.matches("[235]"), "不支持的支付方式");
            JSONObject t = newTrade(u, p, Integer.parseInt(pType));
            return ok("data", new JSONObject(true).fluentPut("order_info", t.getString("order_info"))
                    .fluentPut("sign_str", t.getString("sign_str")).fluentPut("trade_id", t.getLong("trade_id")));
        });
        route("appWxOrder.json", true, (p, u, ex) -> ok("result", wxPay(newTrade(u, p, 4))));
        route("wxPay.json", true, (p, u, ex) -> {
            JSONObject t = trade(u, p);
            check(t.getIntValue("trade_status") == WAIT_PAY, "订单不是待付款状态");
            return ok("result", wxPay(t));
        });
        route("fetchTrades.json", true, (p, u, ex) -> {
            String st = str(p, "tradeStatus");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : u.trades) {
                if (st.isEmpty() || st.equals("0") || ("," + st + ",").contains("," + t.getIntValue("trade_status") + ",")) {
                    list.add(t);
                }
            }
            JSONObject r = page(list, p, "trades", ok());
            r.put("data", new JSONObject().fluentPut("trades", r.remove("trades")));
            return r;
        });
        route("fetchTrade.json", true, (p, u, ex) -> ok("data", trade(u, p)));
        route("cancelOrder.json", true, (p, u, ex) -> {
            JSONObject t = trade(u, p);
            check(t.getIntValue("trade_status") == WAIT_PAY, "只有待付款的订单可以取消");
            t.put("trade_status", CANCELLED);
            // 退回积分和优惠券
            if (t.getIntValue("point") > 0) {
                points(u, t.getIntValue("point"), "取消订单退回");
            }
            for (JSONObject cp : u.coupons) {
                if (cp.getLongValue("userCouponId") == t.getLongValue("couponId")) {
                    cp.put("hasBeenUsed", false);
                }
            }
            message(u, "订单已取消", "订单 " + t.get("trade_id") + " 已取消", t.getLongValue("trade_id"));
            log("cancelOrder.json: trade " + t.get("trade_id") + " cancelled");
            return ok();
        });
        route("consignee.json", true, (p, u, ex) -> {
            String op = str(p, "op");
            long id = lng(str(p, "id"));
            JSONObject c = null;
            for (JSONObject o : u.consignees) {
                if (o.getLongValue("id") == id) {
                    c = o;
                }
            }
            if (op.equals("add") || op.equals("u")) {
                if (op.equals("add")) {
                    check(u.consignees.size() < 5, "最多保存5个地址");
                    c = new JSONObject(true);
                    c.put("id", ++seq);
                    c.put("getDef", u.consignees.isEmpty() ? 1 : 0);
                    u.consignees.add(c);
                }
                check(c != null, "地址不存在");
                check(!str(p, "nick").isEmpty() && !str(p, "mobile").isEmpty(), "请填写收货人和电话");
                JSONObject a = JSON.parseObject(str(p, "addr").isEmpty() ? "{}" : str(p, "addr"));
                c.put("receiverName", str(p, "nick"));
                c.put("receiverMobile", str(p, "mobile"));
                c.put("receiverCity", a.getString("city") == null ? "" : a.getString("city"));
                c.put("receiverDistrict", a.getString("district") == null ? "" : a.getString("district"));
                c.put("communityName", a.getString("name") == null ? "" : a.getString("name"));
                c.put("receiverAddress", a.getString("address") == null ? "" : a.getString("address"));
                c.put("communityId", deliveryArea(c.getString("receiverDistrict")));
            } else if (op.equals("del")) {
                check(c != null, "地址不存在");
                u.consignees.remove(c);
                if (c.getIntValue("getDef") == 1 && !u.consignees.isEmpty()) {
                    u.consignees.get(0).put("getDef", 1);
                }
            } else if (op.equals("chs")) {
                check(c != null, "地址不存在");
                for (JSONObject o : u.consignees) {
                    o.put("getDef", o == c ? 1 : 0);
                }
            } else {
                check(op.equals("sel") || op.isEmpty(), "未知操作");
            }
            JSONObject r = ok("list", u.consignees);
            r.put("result", new JSONObject().fluentPut("consignees", u.consignees));
            return r;
        });
        route("fetchCommunity.json", false, (p, u, ex) -> {
            JSONArray dos = new JSONArray();
            for (Object o : data.getJSONArray("pickups")) {
                JSONObject d = new JSONObject(true);
                d.putAll((JSONObject) o);
                d.put("province", data.getString("province"));
                d.put("city", data.getString("city"));
                dos.add(d);
            }
            JSONArray com = new JSONArray();
            for (Object o : data.getJSONArray("communities")) {
                com.add(new JSONObject(true).fluentPut("cid", ((JSONObject) o).get("cid")).fluentPut("name", ((JSONObject) o).get("name")));
            }
            JSONObject r = ok("community", com);
            r.put("result", new JSONObject(true).fluentPut("comtDos", dos));
            return r;
        });

        // 小区、楼栋
        route("fetchAddr.json", false, (p, u, ex) -> {
            JSONObject c = community(str(p, "cid"));
            JSONArray list = new JSONArray();
            for (Object o : c.getJSONArray("buildings")) {
                JSONObject b = (JSONObject) o;
                if (str(p, "pid").isEmpty()) {
                    list.add(new JSONObject(true).fluentPut("pid", b.get("pid")).fluentPut("content", b.get("content"))
                            .fluentPut("type", 1).fluentPut("bid", "").fluentPut("cid", c.get("cid")));
                } else if (b.getString("pid").equals(str(p, "pid"))) {
                    for (Object x : b.getJSONArray("units")) {
                        list.add(new JSONObject(true).fluentPut("pid", b.get("pid")).fluentPut("content", ((JSONObject) x).get("content"))
                                .fluentPut("type", 2).fluentPut("bid", ((JSONObject) x).get("bid")).fluentPut("cid", c.get("cid")));
                    }
                }
            }
            return ok("items", list);
        });
        route("addBuilding.json", true, (p, u, ex) -> {
            JSONObject c = community(str(p, "cid"));
            for (Object o : c.getJSONArray("buildings")) {
                for (Object x : ((JSONObject) o).getJSONArray("units")) {
                    if (((JSONObject) x).getString("bid").equals(str(p, "bid"))) {
                        u.cid = c.getString("cid");
                        u.bid = str(p, "bid");
                        u.community = c.getString("name");
                        u.building = ((JSONObject) o).getString("content") + ((JSONObject) x).getString("content");
                        u.address = data.getString("city") + c.getString("district") + u.community + u.building;
                        log("addBuilding.json: user " + u.uid + " lives at " + u.address);
                        return ok();
                    }
                }
            }
            throw new Fail(0, "楼栋不存在");
        });

        // 优惠券、积分
        route("fetchCoupon.json", true, (p, u, ex) -> ok("result", new JSONObject().fluentPut("remainCount", drawsLeft(u))));
        route("obtainCoupon.json", true, (p, u, ex) -> {
            check(drawsLeft(u) > 0, "今天的机会已用完");
            u.draws++;
            JSONArray prizes = data.getJSONArray("couponPrizes");
            int k = rnd.nextInt(prizes.size() + 1);
            double value = 0;
            if (k < prizes.size()) {
                JSONObject pr = prizes.getJSONObject(k);
                value = pr.getDoubleValue("value");
                JSONObject cp = new JSONObject(true);
                cp.put("userCouponId", ++seq);
                cp.put("value", value);
                cp.put("minVlaue", pr.getDoubleValue("minVlaue"));
                cp.put("name", "满" + pr.getIntValue("minVlaue") + "减" + (int) value);
                cp.put("endTime", System.currentTimeMillis() + data.getIntValue("couponDays") * DAY);
                cp.put("hasBeenUsed", false);
                cp.put("valid", true);
                u.coupons.add(0, cp);
            }
            log("obtainCoupon.json: user " + u.uid + " drew " + value);
            return ok("result", new JSONObject().fluentPut("value", value));
        });
        route("fetchCouponList.json", true, (p, u, ex) -> ok("result", new JSONObject(true)
                .fluentPut("unUsedCoupons", coupons(u, false)).fluentPut("usedCoupons", coupons(u, true))));
        route("fetchPoint.json", true, (p, u, ex) -> {
            boolean signed = u.lastSign.equals(today());
            int next = streakIfSigned(u);
            JSONObject r = new JSONObject(true);
            r.put("hasSignToday", signed);
            r.put("signDay", signed || u.lastSign.equals(LocalDate.now().minusDays(1).toString()) ? u.streak : 0);
            r.put("todayScore", score(signed ? u.streak : next));
            r.put("tomorrowScore", score(signed ? u.streak + 1 : next + 1));
            r.put("totalScore", u.points);
            return ok("result", r);
        });
        route("obtainPoint.json", true, (p, u, ex) -> {
            check(!u.lastSign.equals(today()), "今天已经签到过了");
            u.streak = streakIfSigned(u);
            u.lastSign = today();
            points(u, score(u.streak), "签到");
            return ok();
        });
        route("fetchPointList.json", true, (p, u, ex) -> {
            JSONObject r = page(u.pointLog, p, "pointList", ok());
            r.put("result", new JSONObject(true).fluentPut("hasNext", r.get("hasNextPage")).fluentPut("pointList", r.remove("pointList")));
            return r;
        });

        // 投诉建议
        route("addComp.json", true, (p, u, ex) -> {
            check(!str(p, "content").isEmpty(), "请填写内容");
            JSONObject c = new JSONObject(true);
            c.put("cp_id", String.valueOf(++seq));
            c.put("title", str(p, "title").isEmpty() ? str(p, "content") : str(p, "title"));
            c.put("content", str(p, "content"));
            c.put("pics", str(p, "picUrls"));
            c.put("status", 1);
            c.put("start", System.currentTimeMillis());
            c.put("end", c.get("start"));
            c.put("notes", new JSONArray());
            u.comps.add(0, c);
            return ok("cp_id", c.get("cp_id"));
        });
        route("compHis.json", true, (p, u, ex) -> {
            int st = num(p, 0, "status");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : u.comps) {
                if (st <= 0 || c.getIntValue("status") == st) {
                    list.add(new JSONObject(true).fluentPut("cp_id", c.get("cp_id")).fluentPut("title", c.get("title"))
                            .fluentPut("start", c.get("start")).fluentPut("end", c.get("end")).fluentPut("status", c.get("status")));
                }
            }
            return page(list, p, "comps", ok());
        });
        route("fetchComp.json", true, (p, u, ex) -> {
            JSONObject c = comp(u, p);
            JSONObject m = new JSONObject(true);
            m.put("type", 1);
            m.put("content", c.get("content"));
            m.put("time", c.get("start"));
            m.put("pics", c.get("pics"));
            m.put("name", u.nick);
            m.put("head_pic", u.pic);
            JSONObject r = ok("comp", m);
            r.put("notes", c.get("notes"));
            return r;
        });
        route("addCompNote.json", true, (p, u, ex) -> {
            JSONObject c = comp(u, p);
            check(!str(p, "content").isEmpty(), "请填写内容");
            JSONObject m = new JSONObject(true);
            m.put("type", 1);
            m.put("content", str(p, "content"));
            m.put("time", System.currentTimeMillis());
            m.put("pics", "");
            m.put("name", u.nick);
            m.put("head_pic", u.pic);
            c.getJSONArray("notes").add(m);
            c.put("end", m.get("time"));
            return ok();
        });

        // 消息
        route("fetchMsg.json", true, (p, u, ex) -> {
            JSONObject r = page(u.msgs, p, "items", ok());
            r.put("link_count", 0);
            return r;
        });
    }

    JSONObject loginReply(User u) {
        JSONObject d = new JSONObject(true);
        d.put("uid", String.valueOf(u.uid));
        d.put("pid", String.valueOf(u.uid));
        d.put("bid", u.bid);
        d.put("cid", u.cid);
        d.put("building", u.building);
        d.put("community", u.community);
        d.put("address", u.address);
        d.put("identity", 1);
        d.put("lemon_name", u.nick);
        d.put("profile_pic", u.pic);
        d.put("ext", new JSONObject(true).fluentPut("community_pic", "").fluentPut("announce", data.getString("notice"))
                .fluentPut("config", new int[] {1, 1, 0, 0, 0, 0, 0, 0}));
        JSONObject r = ok("data", d);
        r.put("link_count", 0);
        r.put("other_cnt", 0);
        return r;
    }

    static JSONObject coopResult(JSONObject r, User n) {
        r.put("mobile", n.mobile);
        r.put("lemonName", n.nick);
        r.put("profilePic", n.pic);
        r.put("uid", String.valueOf(n.uid));
        return r;
    }

    // 商品（Gson 路径的字段名两种写法都给）
    JSONObject item(JSONObject it, int num) {
        JSONObject o = new JSONObject(true);
        o.put("itemId", it.getString("itemId"));
        o.put("item_id", it.getString("itemId"));
        o.put("title", it.get("title"));
        o.put("specification", it.get("specification"));
        o.put("spec", it.get("specification"));
        o.put("price", it.getIntValue("price"));
        o.put("refPrice", it.getIntValue("refPrice"));
        o.put("ref_price", it.getIntValue("refPrice"));
        o.put("soldCnt", it.getIntValue("soldCnt") + it.getIntValue("sold"));
        o.put("sold_cnt", o.get("soldCnt"));
        o.put("pics", pics(it, "pics"));
        o.put("pic", pic(it.getJSONArray("pics").getString(0)));
        if (num > 0) {
            o.put("num", num);
            o.put("count", num);
            o.put("item_count", num);
        }
        return o;
    }

    JSONObject cart(User u) {
        List<JSONObject> list = new ArrayList<>();
        int total = 0;
        for (Map.Entry<Long, Integer> e : u.cart.entrySet()) {
            list.add(item(items.get(e.getKey()), e.getValue()));
            total += e.getValue();
        }
        JSONObject r = ok("items", list);
        r.put("count", total);
        r.put("result", new JSONObject(true).fluentPut("items", list));
        return r;
    }

    // items 字段：[{"item_id":..,"num":..}]
    static List<JSONObject> lines(String json) {
        List<JSONObject> l = new ArrayList<>();
        if (json.trim().startsWith("[")) {
            for (Object o : JSON.parseArray(json)) {
                JSONObject j = (JSONObject) o;
                JSONObject x = new JSONObject();
                x.put("item_id", j.getLongValue("item_id"));
                x.put("num", j.getIntValue("num"));
                l.add(x);
            }
        }
        return l;
    }

    // 按目录价重新计价，不信任客户端传来的价格
    List<JSONObject> goods(String json) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : lines(json)) {
            JSONObject it = items.get(x.getLongValue("item_id"));
            check(it != null, "商品不存在");
            check(x.getIntValue("num") > 0, "商品数量不正确");
            JSONObject g = new JSONObject(true);
            g.put("item_id", it.getLongValue("itemId"));
            g.put("title", it.get("title"));
            g.put("price", it.getIntValue("price"));
            g.put("num", x.getIntValue("num"));
            g.put("pics", pics(it, "pics"));
            g.put("rate", 0);
            l.add(g);
        }
        check(!l.isEmpty(), "请选择商品");
        return l;
    }

    static int sum(List<JSONObject> goods) {
        int s = 0;
        for (JSONObject g : goods) {
            s += g.getIntValue("price") * g.getIntValue("num");
        }
        return s;
    }

    int postFee(int goodsTotal) {
        return goodsTotal >= data.getIntValue("postFeeStep") ? 0 : data.getIntValue("postFee");
    }

    static JSONObject defConsignee(User u) {
        for (JSONObject c : u.consignees) {
            if (c.getIntValue("getDef") == 1) {
                return c;
            }
        }
        return null;
    }

    // 配送范围：数据文件中有小区的区；范围外为 -1
    long deliveryArea(String district) {
        for (Object o : data.getJSONArray("communities")) {
            if (((JSONObject) o).getString("district").equals(district)) {
                return ((JSONObject) o).getLongValue("cid");
            }
        }
        return -1;
    }

    JSONObject community(String cid) {
        for (Object o : data.getJSONArray("communities")) {
            if (((JSONObject) o).getString("cid").equals(cid)) {
                return (JSONObject) o;
            }
        }
        throw new Fail(0, "小区不存在");
    }

    int countTrades(User u, int status) {
        int n = 0;
        for (JSONObject t : u.trades) {
            n += t.getIntValue("trade_status") == status ? 1 : 0;
        }
        return n;
    }

    static List<JSONObject> coupons(User u, boolean used) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : u.coupons) {
            c.put("valid", c.getLongValue("endTime") > System.currentTimeMillis());
            if (c.getBooleanValue("hasBeenUsed") == used && (used || c.getBooleanValue("valid"))) {
                l.add(c);
            }
        }
        return l;
    }

    int drawsLeft(User u) {
        if (!u.drawDay.equals(today())) {
            u.drawDay = today();
            u.draws = 0;
        }
        return Math.max(0, data.getIntValue("drawsPerDay") - u.draws);
    }

    int streakIfSigned(User u) {
        return u.lastSign.equals(LocalDate.now().minusDays(1).toString()) ? u.streak + 1 : 1;
    }

    int score(int day) {
        JSONArray s = data.getJSONArray("signScores");
        return s.getIntValue(Math.max(1, Math.min(day, s.size())) - 1);
    }

    static void points(User u, int delta, String reason) {
        u.points += delta;
        JSONObject r = new JSONObject(true);
        r.put("reason", reason);
        r.put("createTime", System.currentTimeMillis());
        r.put("symbol", delta >= 0 ? 1 : -1);
        r.put("score", Math.abs(delta));
        u.pointLog.add(0, r);
    }

    JSONObject trade(User u, Map<String, String> p) {
        long id = lng(str(p, "tradeId"));
        for (JSONObject t : u.trades) {
            if (t.getLongValue("trade_id") == id) {
                return t;
            }
        }
        throw new Fail(0, "订单不存在");
    }

    JSONObject comp(User u, Map<String, String> p) {
        String id = str(p, "complainId");
        for (JSONObject c : u.comps) {
            if (c.getString("cp_id").equals(id)) {
                return c;
            }
        }
        throw new Fail(0, "投诉不存在");
    }

    // 下单：重新计价、扣积分和优惠券、从购物车中去掉已下单的商品
    JSONObject newTrade(User u, Map<String, String> p, int payType) throws Exception {
        List<JSONObject> goods = goods(str(p, "items"));
        boolean pickUp = "1".equals(str(p, "sType"));
        int total = sum(goods), post = pickUp ? 0 : postFee(total); // 自提不收运费
        JSONObject t = new JSONObject(true);
        if (pickUp) {
            JSONObject sp = null;
            for (Object o : data.getJSONArray("pickups")) {
                if (((JSONObject) o).getString("id").equals(str(p, "spId"))) {
                    sp = (JSONObject) o;
                }
            }
            check(sp != null, "请选择自提点");
            t.put("name", sp.get("name"));
            t.put("moblie", sp.get("phone"));
            t.put("addr", data.getString("city") + sp.getString("district") + sp.getString("location"));
            t.put("consigned", 0);
        } else {
            JSONObject c = defConsignee(u);
            check(c != null, "请选择收货地址");
            check(c.getLongValue("communityId") > 0, "该地址不在配送范围内");
            t.put("name", c.get("receiverName"));
            t.put("moblie", c.get("receiverMobile"));
            t.put("addr", c.getString("receiverCity") + c.getString("receiverDistrict") + c.getString("communityName")
                    + c.getString("receiverAddress"));
            t.put("consigned", 1);
        }
        int coupon = 0;
        long couponId = lng(str(p, "couponId"));
        if (couponId > 0) {
            JSONObject cp = null;
            for (JSONObject c : coupons(u, false)) {
                if (c.getLongValue("userCouponId") == couponId) {
                    cp = c;
                }
            }
            check(cp != null, "优惠券不可用");
            check(cp.getDoubleValue("minVlaue") * 100 <= total, "未达到优惠券使用条件");
            coupon = (int) Math.round(cp.getDoubleValue("value") * 100);
            cp.put("hasBeenUsed", true);
        }
        int point = Math.max(0, num(p, 0, "point"));
        check(point <= u.points, "积分不足");
        point = Math.min(point, Math.max(0, total + post - coupon)); // 100 积分 = 1 元 = 100 分
        int pay = Math.max(0, total + post - coupon - point);
        if (point > 0) {
            points(u, -point, "订单抵扣");
        }
        long id = ++seq;
        t.put("trade_id", id);
        t.put("message", str(p, "msg"));
        t.put("trade_msg", str(p, "msg"));
        t.put("mobile", u.mobile);
        t.put("trade_time", System.currentTimeMillis());
        t.put("pay_type", pay == 0 ? 5 : payType);
        t.put("trade_status", pay == 0 || payType == 2 || payType == 5 ? WAIT_SEND : WAIT_PAY);
        t.put("pay", pay == 0 ? 1 : 0);
        t.put("items", goods);
        t.put("price", total);
        t.put("post_fee", post);
        t.put("coupon", coupon);
        t.put("couponId", couponId);
        t.put("point", point);
        t.put("totalFee", pay);
        t.put("payment", pay);
        // 交给支付宝替身的订单信息：Base64 的订单串和签名
        String info = "partner=\"stand-in\"&out_trade_no=\"" + id + "\"&subject=\"" + goods.get(0).getString("title")
                + "\"&total_fee=\"" + String.format("%.2f", pay / 100.0) + "\"&service=\"mobile.securitypay.pay\"";
        t.put("order_info", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
        t.put("sign_str", md5(info));
        u.trades.add(0, t);
        for (JSONObject g : goods) {
            long itemId = g.getLongValue("item_id");
            items.get(itemId).put("sold", items.get(itemId).getIntValue("sold") + g.getIntValue("num"));
            int left = u.cart.getOrDefault(itemId, 0) - g.getIntValue("num");
            if (left > 0) {
                u.cart.put(itemId, left);
            } else {
                u.cart.remove(itemId);
            }
        }
        message(u, "订单已提交", "订单 " + id + " 已提交，应付 " + String.format("%.2f", pay / 100.0) + " 元", id);
        log("order: trade " + id + " by user " + u.uid + ", goods " + total + " post " + post + " coupon " + coupon
                + " point " + point + " pay " + pay + " fen, status " + t.get("trade_status"));
        return t;
    }

    // 交给微信支付替身的预支付参数
    static JSONObject wxPay(JSONObject t) throws Exception {
        JSONObject r = new JSONObject(true);
        r.put("prepayId", "wx" + md5("prepay" + t.get("trade_id")).substring(0, 20));
        r.put("nonceStr", md5(String.valueOf(System.nanoTime())).substring(0, 16));
        r.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("sign", md5(r.toJSONString()).toUpperCase());
        r.put("tradeid", t.getLongValue("trade_id"));
        r.put("bill", t.getIntValue("totalFee") / 100.0);
        return r;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- image host

    // UpYun 表单上传：policy（Base64 JSON：bucket、save-key、expiration）、signature、file
    JSONObject upload(String bucket, byte[] body, String type) {
        JSONObject r = new JSONObject(true);
        Map<String, byte[]> parts = multipart(body, type);
        JSONObject policy = null;
        try {
            policy = JSON.parseObject(new String(Base64.getDecoder().decode(parts.getOrDefault("policy", new byte[0])),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            // policy 无法解析时下面返回 401
        }
        String key = policy == null ? null : policy.getString("save-key");
        // Only the presence of a signature part is checked, never its value, whereas UpYun's form
        // API checks the signature against the policy and rejects a mismatch.
        if (policy == null || !bucket.equals(policy.getString("bucket")) || key == null || !key.startsWith("/")
                || !parts.containsKey("signature") || !parts.containsKey("file")) {
            return r.fluentPut("code", 401).fluentPut("message", "policy or signature invalid");
        }
        if (policy.getLongValue("expiration") < System.currentTimeMillis() / 1000) {
            return r.fluentPut("code", 403).fluentPut("message", "policy expired");
        }
        files.put(key, parts.get("file"));
        log("upload: " + parts.get("file").length + " bytes saved at " + uploadHost() + key);
        return r.fluentPut("code", 200).fluentPut("message", "ok").fluentPut("url", key)
                .fluentPut("time", System.currentTimeMillis() / 1000);
    }

    static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : s.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            Matcher m = name.matcher(part.substring(0, h));
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            if (m.find()) {
                parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    // 一张单色的小 PNG
    static byte[] png(int seed) throws IOException {
        int w = 64, h = 64;
        Random r = new Random(seed);
        int red = 80 + r.nextInt(170), green = 80 + r.nextInt(170), blue = 80 + r.nextInt(170);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(red);
                    z.write(green);
                    z.write(blue);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[] {8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", raw.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(DataOutputStream o, String type, byte[] b) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(b);
        o.writeInt(b.length);
        o.write(t);
        o.write(b);
        o.writeInt((int) crc.getValue());
    }
}
