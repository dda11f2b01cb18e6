// Replacement for the app's backend HTTP API, which cannot be had: a small
// working server on the JDK's HttpServer, bound to 127.0.0.1, with its state in memory (users,
// SMS codes, tokens, IM signatures, configuration, device reports). Every answer is computed from
// the request and that state. Answers use the envelope the app reads (ApiResponse):
// {"code": 200, "msg": "...", "data": ...}; code 200 is success, any other code is a refusal
// with its reason in msg. Only the domain list (/app/domain) is a bare JSON document, as the app
// reads it with a plain HTTP client.
//
// Start: BackendServer.start(port) (0 = a free port), then baseUrl() is what the app's setting
// api.base.url must hold; or main(), see there.
//
// The app's realtime Socket.IO channel is served too (netty-socketio, reached through the same
// address: see socketRoutes()).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.ImServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public static final int DEFAULT_PORT = 8099;

    /** Codes of the envelope. */
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int CODE_WRONG = 4001;
    public static final int CODE_EXPIRED = 4002;
    public static final int NICKNAME_TAKEN = 4003;
    public static final int SERVICE_UNAVAILABLE = 503;
    // Refusal codes the app compares by name (the numbers of its HttpError enum).
    public static final int VIEW_ERROR = 1001;
    public static final int CASH_NOT_ENOUGH = 1002;
    public static final int INVITE_TIMEOUT = 1003;
    public static final int NOT_HUMAN = 1004;
    public static final int SEND_COMMON_WORDS = 1005;
    public static final int SEX_ERROR = 1006;
    public static final int SEX_ERROR_2 = 1007;
    public static final int SEX_ERROR_3 = 1008;
    public static final int VIP_SETTING_ERROR = 1009;

    /** Diamonds a heart without a gift costs; a flower costs FLOWER_PRICE. */
    public static final int HEART_PRICE = 10;
    public static final int FLOWER_PRICE = 1;

    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final int CODE_COUNT_DOWN_S = 60;
    static final long SIG_TTL_S = 7 * 24 * 3600L;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] sigKey = new byte[32];
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    // ---- state (guarded by this) ----
    private boolean serviceAvailable = true;
    private final JsonObject appConfig = defaultAppConfig();
    private int nativePay = 1;
    private final JsonArray provinces = defaultProvinces();
    private String domainApiUrl;
    private String domainSocketUrl;
    private String domainH5Url;
    private final Map<String, SmsCode> codes = new HashMap<>();          // phone -> last code
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final List<JsonObject> deviceReports = new ArrayList<>();
    private int nextUid = 100001;
    private final Map<Integer, Gift> gifts = defaultGifts();
    private final Map<Integer, Goods> goods = defaultGoods();
    private final Map<String, Order> orders = new LinkedHashMap<>();   // orderNo -> order
    private final List<Heart> hearts = new ArrayList<>();
    private int nextOrder = 1;
    private volatile boolean printCodes;

    static final class SmsCode {
        final String code;
        final int type;
        final long expiresAt;

        SmsCode(String code, int type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    static final class User {
        final String uid;
        String phone;
        String nickname;
        String avatar;
        int sex;
        String birthday;
        boolean infoCompleted;
        int state;          // 0 normal, 6 banned, 7 frozen (as the app reads it)
        int punished;       // non-zero: the account may not log in
        final JsonObject userConfig = defaultUserConfig();
        long diamonds;      // wallet: diamonds to spend
        long amountCents;   // wallet: earnings, in cents
        int flowers;        // flowers received
        List<String> payingWith = new ArrayList<>();  // chat partners the user reported paying from
        int payingFrom;

        User(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    static final class Gift {
        final int id;
        final String name;
        final int price;

        Gift(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** A diamond pack on sale: num diamonds plus award free, for priceCents. */
    static final class Goods {
        final int id;
        final int num;
        final int award;
        final int priceCents;
        final String bottomTip;

        Goods(int id, int num, int award, int priceCents, String bottomTip) {
            this.id = id;
            this.num = num;
            this.award = award;
            this.priceCents = priceCents;
            this.bottomTip = bottomTip;
        }
    }

    /** A recharge order; created unpaid, paid only when the pay platform says so (payOrder). */
    static final class Order {
        final String orderNo;
        final String uid;
        final Goods goods;
        final String payMode;
        final int site;
        boolean paid;
        int couponId;       // a coupon taken off the price, used up when the order is paid
        long priceCents;    // what the platform is asked to collect

        Order(String orderNo, String uid, Goods goods, String payMode, int site) {
            this.orderNo = orderNo;
            this.uid = uid;
            this.goods = goods;
            this.payMode = payMode;
            this.site = site;
        }
    }

    /** A heart sent (with a gift, or giftId 0), and the diamonds it cost. */
    public static final class Heart {
        public final String fromUid;
        public final String toUid;
        public final int giftId;
        public final int giftNum;
        public final long cost;

        Heart(String fromUid, String toUid, int giftId, int giftNum, long cost) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.giftId = giftId;
            this.giftNum = giftNum;
            this.cost = cost;
        }
    }

    /** An envelope refusal, thrown by a handler. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        random.nextBytes(sigKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        domainApiUrl = baseUrl;
        domainSocketUrl = baseUrl;
        domainH5Url = baseUrl + "/h5/";

        route("GET", "/app/checkService", this::checkService);
        server.createContext("/app/domain", this::domain);
        route("GET", "/config/appConfig", this::appConfig);
        route("GET", "/config/rechargeType", this::rechargeType);
        route("GET", "/config/provinceList", this::provinceList);
        route("GET", "/config/userConfig", this::userConfig);
        route("POST", "/device/report", this::deviceReport);
        route("POST", "/code/sendCode", this::sendCode);
        route("POST", "/customer/phonelogin", this::phoneLogin);
        route("GET", "/tecent/getUserSig", this::userSig);
        route("GET", "/user/getRandomNickname", this::randomNickname);
        route("POST", "/user/editForNewUser", this::editForNewUser);
        route("POST", "/user/heart", this::heart);
        route("POST", "/user/reportPaying", this::reportPaying);
        route("POST", "/gift/sendFlower", this::sendFlower);
        route("GET", "/pay/goodsList", this::goodsList);
        route("POST", "/pay/createOrder", this::createOrder);
        route("GET", "/app/version", this::version);
        homeRoutes();
        route("POST", "/code/sendVerifyCode", this::sendVerifyCode);
        route("POST", "/code/sendBindCode", this::sendBindCode);
        route("POST", "/user/verifyPhone", this::verifyPhone);
        route("POST", "/user/bindPhone", this::bindPhone);
        route("POST", "/customer/onekeyLogin", this::onekeyLogin);
        server.createContext("/download/", this::download);
        mineRoutes();
        callRoutes();
        webRoutes();
        storeRoutes();
        detailRoutes();
        chatRoutes();
        commonWordsRoutes();
        walletRoutes();
        socketRoutes();
        server.start();
    }

    /** The newest version of the app: its number, name, whether it must be installed, its notes and package. */
    private int latestCode = 1;
    private String latestName = "1.0.0";
    private boolean latestForce = false;
    private String latestInfo = "";
    private byte[] latestPackage = new byte[0];

    /** Publishes a new version of the app; clients with a lower version code are offered it. */
    public synchronized void publishVersion(int code, String name, boolean force, String info, byte[] apk) {
        latestCode = code;
        latestName = name;
        latestForce = force;
        latestInfo = info;
        latestPackage = apk;
    }

    /** The update offer for the client's version code: updateType 0 none, 1 optional, 2 forced. */
    private synchronized JsonElement version(Request r) throws Refusal {
        int clientCode;
        try {
            clientCode = Integer.parseInt(r.query.getOrDefault("versionCode", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "versionCode is required");
        }
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", latestCode);
        o.addProperty("version", latestName);
        o.addProperty("title", "发现新版本");
        o.addProperty("info", latestInfo);
        o.addProperty("url", baseUrl + "/download/" + latestName + ".apk");
        o.addProperty("updateType", clientCode >= latestCode ? 0 : latestForce ? 2 : 1);
        return o;
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] body;
        synchronized (this) {
            body = ex.getRequestURI().getPath().equals("/download/" + latestName + ".apk") ? latestPackage : null;
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Starts a server on 127.0.0.1:port; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The address to give the app (its setting api.base.url), e.g. http://127.0.0.1:8099. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        socketServer.stop();
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- for tests and the operator

    /** The last SMS code the server generated for this phone, or null if none is pending. */
    public synchronized String smsCode(String phone) {
        SmsCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Switches the service check off (answers 503) or on again. */
    public synchronized void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    /** Replaces the domains served at /app/domain. */
    public synchronized void setDomains(String apiUrl, String socketUrl, String h5Url) {
        domainApiUrl = apiUrl;
        domainSocketUrl = socketUrl;
        domainH5Url = h5Url;
    }

    /** Sets one field of the app configuration (e.g. "amode"). */
    public synchronized void setAppConfig(String key, Object value) {
        appConfig.add(key, gson.toJsonTree(value));
    }

    public synchronized void setNativePay(int value) {
        nativePay = value;
    }

    /** Marks an account as punished (it may no longer log in) or lifts that. */
    public synchronized void setPunished(String uid, boolean punished) {
        User u = usersByUid.get(uid);
        if (u != null) u.punished = punished ? 1 : 0;
        if (u != null && punished) push(uid, SOCKET_BANNED, new JsonObject());
    }

    /** The device reports received, oldest first. */
    public synchronized List<JsonObject> deviceReports() {
        return new ArrayList<>(deviceReports);
    }

    /**
     * The pay platform's notice that an order is paid (what Alipay/WeChat tell a real server): the
     * order's diamonds are credited once. False for an unknown or already paid order. No endpoint
     * reaches this; only a test or the operator calls it.
     */
    public synchronized boolean payOrder(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = usersByUid.get(o.uid);
        if (u != null) u.diamonds += o.goods.num + o.goods.award;
        if (u != null) logAsset(u.uid, LOG_RECHARGE, "充值", "+" + (o.goods.num + o.goods.award) + "钻石");
        if (o.couponId != 0) useCoupon(o.couponId);
        return true;
    }

    /** The order numbers created for uid, oldest first, and whether each is paid. */
    public synchronized Map<String, Boolean> orders(String uid) {
        Map<String, Boolean> m = new LinkedHashMap<>();
        for (Order o : orders.values()) if (o.uid.equals(uid)) m.put(o.orderNo, o.paid);
        return m;
    }

    /** The user's diamonds, or -1 for an unknown uid. */
    public synchronized long diamonds(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? -1 : u.diamonds;
    }

    /** The flowers the user has received, or -1 for an unknown uid. */
    public synchronized int flowers(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? -1 : u.flowers;
    }

    /** The hearts sent, oldest first. */
    public synchronized List<Heart> hearts() {
        return new ArrayList<>(hearts);
    }

    /** The uid a token belongs to, or null. */
    public synchronized String uidOfToken(String token) {
        return uidByToken.get(token);
    }

    /** Whether sig is a valid, unexpired IM signature this server issued for uid. */
    public boolean verifyUserSig(String uid, String sig) {
        try {
            String raw = new String(Base64.getUrlDecoder().decode(sig), StandardCharsets.UTF_8);
            int dot = raw.lastIndexOf('.');
            String payload = raw.substring(0, dot);
            String[] parts = payload.split(":");
            if (parts.length != 2 || !parts[0].equals(uid)) return false;
            if (Long.parseLong(parts[1]) < System.currentTimeMillis() / 1000) return false;
            return raw.substring(dot + 1).equals(hmac(payload));
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- handlers

    private JsonElement checkService(Request r) throws Refusal {
        synchronized (this) {
            if (!serviceAvailable) throw new Refusal(SERVICE_UNAVAILABLE, "service unavailable");
        }
        JsonObject o = new JsonObject();
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    private void domain(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        synchronized (this) {
            o.addProperty("apiUrl", domainApiUrl);
            o.addProperty("socketUrl", domainSocketUrl);
            o.addProperty("h5Url", domainH5Url);
        }
        send(ex, 200, gson.toJson(o));
    }

    private synchronized JsonElement appConfig(Request r) {
        return appConfig.deepCopy();
    }

    private synchronized JsonElement rechargeType(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("nativePay", nativePay);
        return o;
    }

    private synchronized JsonElement provinceList(Request r) {
        return provinces.deepCopy();
    }

    private synchronized JsonElement userConfig(Request r) {
        User u = r.user();
        return u != null ? u.userConfig.deepCopy() : defaultUserConfig();
    }

    private synchronized JsonElement deviceReport(Request r) throws Refusal {
        JsonObject body = r.body();
        int type = intField(body, "type");
        if (type != -1 && type != 1 && type != 2 && type != 3) throw new Refusal(BAD_REQUEST, "unknown report type " + type);
        JsonObject report = body.deepCopy();
        User u = r.user();
        report.addProperty("uid", u == null ? "" : u.uid);
        report.addProperty("receivedAt", System.currentTimeMillis());
        deviceReports.add(report);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    private synchronized JsonElement sendCode(Request r) throws Refusal {
        JsonObject body = r.body();
        String phone = stringField(body, "phone");
        int type = intField(body, "type");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(BAD_REQUEST, "请输入正确的手机号");
        if (type <= 0) throw new Refusal(BAD_REQUEST, "unknown code type " + type);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new SmsCode(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        if (printCodes) System.out.println("SMS code for " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("countDown", CODE_COUNT_DOWN_S);
        return o;
    }

    private synchronized JsonElement phoneLogin(Request r) throws Refusal {
        JsonObject body = r.body();
        String phone = stringField(body, "account");
        String code = stringField(body, "code");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(BAD_REQUEST, "请输入正确的手机号");
        SmsCode sent = codes.get(phone);
        if (sent == null || sent.type != 1 || code == null || !sent.code.equals(code)) throw new Refusal(CODE_WRONG, "验证码错误");
        if (sent.expiresAt < System.currentTimeMillis()) {
            codes.remove(phone);
            throw new Refusal(CODE_EXPIRED, "验证码已过期，请重新获取");
        }
        codes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User(String.valueOf(nextUid++), phone);
            usersByUid.put(u.uid, u);
            usersByPhone.put(phone, u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("isNew", !u.infoCompleted);
        o.addProperty("isPunished", u.punished);
        if (u.punished == 0) {
            String token = newToken();
            uidByToken.put(token, u.uid);
            o.addProperty("token", token);
            o.add("baseInfo", baseInfo(u));
        }
        return o;
    }

    private JsonElement userSig(Request r) throws Refusal {
        User u;
        synchronized (this) {
            u = r.requireUser();
        }
        // A real Tencent IM UserSig is made from the app's SDKAppID and secret key and is checked
        // by Tencent's IM servers. This one is the uid and an expiry in epoch seconds, joined by a
        // colon, then a dot and this server's HMAC of that text, all in URL-safe Base64. Only
        // verifyUserSig here can check it.
        long expires = System.currentTimeMillis() / 1000 + SIG_TTL_S;
        String payload = u.uid + ":" + expires;
        String sig = Base64.getUrlEncoder().withoutPadding()
            .encodeToString((payload + "." + hmac(payload)).getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.addProperty("sign", sig);
        return o;
    }

    private static final String[] NICK_A = {"快乐的", "安静的", "勇敢的", "温柔的", "爱笑的", "认真的", "自由的", "可爱的"};
    private static final String[] NICK_B = {"小猫", "星星", "月亮", "海风", "柠檬", "云朵", "小鹿", "橘子"};

    private synchronized JsonElement randomNickname(Request r) {
        String nickname;
        do {
            nickname = NICK_A[random.nextInt(NICK_A.length)] + NICK_B[random.nextInt(NICK_B.length)]
                + (100 + random.nextInt(900));
        } while (nicknameTaken(nickname, null));
        JsonObject o = new JsonObject();
        o.addProperty("nickname", nickname);
        return o;
    }

    private synchronized JsonElement editForNewUser(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String nickname = stringField(body, "nickname");
        int sex = intField(body, "sex");
        if (nickname == null || nickname.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "请输入昵称");
        nickname = nickname.trim();
        if (nickname.length() > 16) throw new Refusal(BAD_REQUEST, "昵称最多16个字");
        if (sex != 1 && sex != 2) throw new Refusal(BAD_REQUEST, "请选择性别");
        if (nicknameTaken(nickname, u)) throw new Refusal(NICKNAME_TAKEN, "昵称已被使用");
        u.nickname = nickname;
        u.sex = sex;
        u.birthday = stringField(body, "birthday");
        String avatar = stringField(body, "avatar");
        if (avatar != null) u.avatar = avatar;
        u.infoCompleted = true;
        setImProfile(u);
        return baseInfo(u);
    }

    /** A heart to userId, as a gift (giftId x giftNum) or plain; charged to the sender's diamonds. */
    private synchronized JsonElement heart(Request r) throws Refusal {
        User u = r.requireUser();
        User to = usersByUid.get(r.query.get("userId"));
        if (to == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        if (to == u) throw new Refusal(BAD_REQUEST, "不能给自己心动");
        int giftId = queryInt(r, "giftId", 0);
        int giftNum = queryInt(r, "giftNum", giftId == 0 ? 0 : 1);
        long cost;
        String image;
        if (giftId == 0) {
            cost = HEART_PRICE;
            image = baseUrl + "/static/gift/heart.png";
        } else {
            Gift g = gifts.get(giftId);
            if (g == null) throw new Refusal(BAD_REQUEST, "礼物不存在");
            if (giftNum <= 0) throw new Refusal(BAD_REQUEST, "礼物数量错误");
            cost = (long) g.price * giftNum;
            image = baseUrl + "/static/gift/" + g.id + ".png";
        }
        if (u.diamonds < cost) throw new Refusal(CASH_NOT_ENOUGH, "钻石不足，请充值");
        u.diamonds -= cost;
        hearts.add(new Heart(u.uid, to.uid, giftId, giftNum, cost));
        logAsset(u.uid, LOG_SPEND, giftId == 0 ? "心动" : "送礼物", "-" + cost + "钻石");
        JsonObject o = new JsonObject();
        o.addProperty("gift", image);
        return o;
    }

    /** Records which chat partners the user is paying from (from 1) or that paying stopped (0). */
    private synchronized JsonElement reportPaying(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        List<String> ids = new ArrayList<>();
        JsonElement e = body.get("ids");
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
        u.payingWith = ids;
        u.payingFrom = intField(body, "from");
        return new JsonObject();
    }

    /** One flower to toUid, charged FLOWER_PRICE diamonds; answers the sender's new balance. */
    private synchronized JsonElement sendFlower(Request r) throws Refusal {
        User u = r.requireUser();
        User to = usersByUid.get(r.query.get("toUid"));
        if (to == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        if (to == u) throw new Refusal(BAD_REQUEST, "不能给自己送花");
        if (u.diamonds < FLOWER_PRICE) throw new Refusal(CASH_NOT_ENOUGH, "钻石不足，请充值");
        u.diamonds -= FLOWER_PRICE;
        to.flowers++;
        logAsset(u.uid, LOG_SPEND, "送花", "-" + FLOWER_PRICE + "钻石");
        return balance(u);
    }

    private synchronized JsonElement goodsList(Request r) throws Refusal {
        r.requireUser();
        int site = queryInt(r, "site", 0);
        if (site < 0 || site > 2) throw new Refusal(BAD_REQUEST, "unknown site " + site);
        JsonArray products = new JsonArray();
        boolean first = true;
        for (Goods g : goods.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("id", g.id);
            p.addProperty("num", g.num);
            p.addProperty("awardDiamond", g.award);
            p.addProperty("price", "¥" + formatCents(g.priceCents));
            if (g.bottomTip != null) p.addProperty("bottomTip", g.bottomTip);
            p.addProperty("isSelected", first);
            first = false;
            products.add(p);
        }
        JsonArray platforms = new JsonArray();
        String[][] table = {{"1", "alipay", "支付宝"}, {"2", "wxpay", "微信支付"}};
        for (String[] t : table) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(t[0]));
            p.addProperty("type", t[1]);
            p.addProperty("platformName", t[2]);
            platforms.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        o.add("platforms", platforms);
        o.addProperty("defaultPay", "alipay");
        return o;
    }

    /** An unpaid order for goodsId, with what the pay platform's app needs to pay it. */
    private synchronized JsonElement createOrder(Request r) throws Refusal {
        User u = r.requireUser();
        Goods g = goods.get(queryInt(r, "goodsId", 0));
        if (g == null) throw new Refusal(BAD_REQUEST, "商品不存在");
        String payMode = r.query.get("payMode");
        if (!"alipay".equals(payMode) && !"wxpay".equals(payMode)) throw new Refusal(BAD_REQUEST, "不支持的支付方式");
        Order order = new Order(String.format("D%08d", nextOrder++), u.uid, g, payMode, queryInt(r, "site", 0));
        order.priceCents = g.priceCents;
        int couponId = queryInt(r, "couponId", 0);
        if (couponId != 0) {
            Coupon c = coupons.get(couponId);
            if (c == null || !c.uid.equals(u.uid) || c.used || c.expireAt <= clock.millis()) throw new Refusal(BAD_REQUEST, "优惠券不可用");
            order.couponId = couponId;
            order.priceCents = Math.max(1, g.priceCents - c.amountCents);
        }
        orders.put(order.orderNo, order);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", order.orderNo);
        o.addProperty("payChannel", 1);
        if (payMode.equals("alipay")) {
            // Alipay's app-pay order string carries app_id, the method alipay.trade.app.pay and
            // the order's fields inside biz_content, and is signed with RSA2 or RSA using the
            // merchant's private key. This one lists out_trade_no, total_amount (after any coupon)
            // and subject as bare parameters, and appends this server's HMAC as sign.
            String content = "out_trade_no=" + order.orderNo + "&total_amount=" + formatCents(order.priceCents)
                + "&subject=" + (g.num + g.award) + "钻石";
            o.addProperty("payInfo", content + "&sign=" + hmac(content));
        } else {
            // WeChat Pay issues the prepay id from its own order API, and the sign covers appid,
            // partnerid, prepayid, package, noncestr and timestamp under the merchant's key. Here
            // the prepay id is made from the order number, the partner id is fixed, and the sign
            // is an HMAC of the order number alone.
            JsonObject w = new JsonObject();
            w.addProperty("partnerId", "1900000109");
            w.addProperty("prepayId", "wx" + order.orderNo);
            w.addProperty("nonceStr", newToken().substring(0, 16));
            w.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("sign", hmac(order.orderNo));
            o.addProperty("payInfo", gson.toJson(w));
        }
        return o;
    }

    // ---------------------------------------------------------------- phone verify / bind, one-key login

    /** What the carrier SDK stand-in puts before the SIM's number in its token (Base64, URL-safe). */
    static final String CARRIER_TOKEN_PREFIX = "carrier-standin:";

    /** A code to the signed-in user's own phone, to verify it (type 2). */
    private synchronized JsonElement sendVerifyCode(Request r) throws Refusal {
        User u = r.requireUser();
        String phone = stringField(r.body(), "phone");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(VIEW_ERROR, "请输入正确的手机号");
        if (!phone.equals(u.phone)) throw new Refusal(VIEW_ERROR, "手机号与账号绑定的手机号不一致");
        return issueCode(phone, intField(r.body(), "type"));
    }

    /** A code to a phone the signed-in user wants to bind (type 5); the phone must be free. */
    private synchronized JsonElement sendBindCode(Request r) throws Refusal {
        User u = r.requireUser();
        String phone = stringField(r.body(), "phone");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(VIEW_ERROR, "请输入正确的手机号");
        User owner = usersByPhone.get(phone);
        if (owner == u) throw new Refusal(VIEW_ERROR, "已绑定该手机号");
        if (owner != null) throw new Refusal(VIEW_ERROR, "该手机号已绑定其他账号");
        return issueCode(phone, intField(r.body(), "type"));
    }

    private synchronized JsonElement verifyPhone(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String phone = stringField(body, "account");
        if (phone == null || !phone.equals(u.phone)) throw new Refusal(VIEW_ERROR, "手机号与账号绑定的手机号不一致");
        takeCode(phone, stringField(body, "code"), 2);
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("verified", true);
        return o;
    }

    private synchronized JsonElement bindPhone(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String phone = stringField(body, "account");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(VIEW_ERROR, "请输入正确的手机号");
        User owner = usersByPhone.get(phone);
        if (owner != null && owner != u) throw new Refusal(VIEW_ERROR, "该手机号已绑定其他账号");
        takeCode(phone, stringField(body, "code"), 5);
        if (u.phone != null) usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
        return baseInfo(u);
    }

    /** Carrier one-key login: the token names the SIM's number (see the carrier SDK stand-in). */
    private synchronized JsonElement onekeyLogin(Request r) throws Refusal {
        JsonObject body = r.body();
        String token = stringField(body, "token");
        String carrier = stringField(body, "carrier");
        String phone = null;
        if (token != null && carrier != null && !carrier.isEmpty()) {
            try {
                String raw = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
                if (raw.startsWith(CARRIER_TOKEN_PREFIX)) phone = raw.substring(CARRIER_TOKEN_PREFIX.length());
            } catch (IllegalArgumentException ignored) {
                // not a token of the carrier: refused below
            }
        }
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(BAD_REQUEST, "一键登录失败，请使用验证码登录");
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User(String.valueOf(nextUid++), phone);
            usersByUid.put(u.uid, u);
            usersByPhone.put(phone, u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("isNew", !u.infoCompleted);
        o.addProperty("isPunished", u.punished);
        if (u.punished == 0) {
            String newToken = newToken();
            uidByToken.put(newToken, u.uid);
            o.addProperty("token", newToken);
            o.add("baseInfo", baseInfo(u));
        }
        return o;
    }

    private JsonElement issueCode(String phone, int type) throws Refusal {
        if (type <= 0) throw new Refusal(BAD_REQUEST, "unknown code type " + type);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new SmsCode(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        if (printCodes) System.out.println("SMS code for " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("countDown", CODE_COUNT_DOWN_S);
        return o;
    }

    /** Checks and uses up the code last sent to phone for this type. */
    private void takeCode(String phone, String code, int type) throws Refusal {
        SmsCode sent = codes.get(phone);
        if (sent == null || sent.type != type || code == null || !sent.code.equals(code)) throw new Refusal(VIEW_ERROR, "验证码错误");
        codes.remove(phone);
        if (sent.expiresAt < System.currentTimeMillis()) throw new Refusal(VIEW_ERROR, "验证码已过期，请重新获取");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject balance(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("diamond", String.valueOf(u.diamonds));
        o.addProperty("amount", formatCents(u.amountCents));
        return o;
    }

    private static String formatCents(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static int queryInt(Request r, String name, int fallback) throws Refusal {
        String v = r.query.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, name + " must be a number");
        }
    }

    private static Map<Integer, Gift> defaultGifts() {
        Map<Integer, Gift> m = new LinkedHashMap<>();
        for (Gift g : new Gift[]{new Gift(1, "玫瑰", 10), new Gift(2, "爱心", 52), new Gift(3, "跑车", 520)}) m.put(g.id, g);
        return m;
    }

    private static Map<Integer, Goods> defaultGoods() {
        Map<Integer, Goods> m = new LinkedHashMap<>();
        Goods[] list = {
            new Goods(1, 60, 0, 600, null),
            new Goods(2, 300, 30, 3000, null),
            new Goods(3, 980, 120, 9800, "超值"),
            new Goods(4, 1980, 300, 19800, null),
        };
        for (Goods g : list) m.put(g.id, g);
        return m;
    }

    private boolean nicknameTaken(String nickname, User except) {
        for (User other : usersByUid.values()) {
            if (other != except && nickname.equals(other.nickname)) return true;
        }
        return false;
    }

    private JsonObject baseInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("phone", u.phone);
        o.addProperty("state", u.state);
        o.addProperty("teenState", 0);
        o.addProperty("isVip", false);
        return o;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String hmac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String stringField(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intField(JsonObject o, String name) throws Refusal {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Refusal(BAD_REQUEST, name + " must be a number");
        }
    }

    private static JsonObject defaultAppConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("androidShowRecreation", 1);
        o.addProperty("switchBuriedPoint", 0);
        o.addProperty("unreadMessagesSeconds", 7 * 24 * 3600L);
        o.addProperty("deleteMessagesSeconds", 30 * 24 * 3600L);
        o.addProperty("delete1v1MsgSecond", 24 * 3600L);
        o.addProperty("amode", 1);
        o.addProperty("consumeRankListSwitch", 0);
        JsonArray types = new JsonArray();
        String[] names = {"全部", "今天", "近7天", "近30天"};
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("name", names[i]);
            t.addProperty("type", i);
            types.add(t);
        }
        o.add("assetLogTimeType", types);
        o.addProperty("zegoTimeoutDuration", 15);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("alipay", 1);
        withdrawal.addProperty("bank", 0);
        o.add("withdrawalWay", withdrawal);
        o.addProperty("IMIsYiDun", 0);
        o.addProperty("femaleFastMatchShow", 1);
        o.addProperty("unreadFateMessagesSeconds", 3 * 24 * 3600L);
        o.addProperty("deleteFateMessagesSeconds", 7 * 24 * 3600L);
        o.addProperty("imStatusRefreshTime", 30);
        o.addProperty("imLimitCount", 5);
        o.addProperty("wordMustNeedPic", 0);
        o.addProperty("disableWomanReg", 0);
        o.addProperty("disableManBind", 0);
        o.addProperty("showYoungerDialog", 0);
        return o;
    }

    private static JsonObject defaultUserConfig() {
        JsonObject o = new JsonObject();
        JsonArray tips = new JsonArray();
        for (String s : new String[]{"声音好听", "想认识你", "一起聊聊天", "分享今天的心情"}) tips.add(s);
        o.add("audioGuideTipOption", tips);
        JsonArray reasons = new JsonArray();
        for (String s : new String[]{"色情低俗", "广告骚扰", "诈骗", "辱骂攻击", "虚假资料", "其他"}) reasons.add(s);
        o.add("reportReasonOption", reasons);
        JsonArray careers = new JsonArray();
        for (String s : new String[]{"学生", "教师", "医生", "设计师", "程序员", "自由职业"}) careers.add(s);
        o.add("hotCareerOption", careers);
        JsonArray heights = new JsonArray();
        for (int cm = 150; cm <= 190; cm += 5) heights.add(cm + "cm");
        o.add("heightOption", heights);
        JsonArray purposes = new JsonArray();
        for (String p : new String[]{"交友", "恋爱", "结婚"}) purposes.add(p);
        o.add("datingPurposeOption", purposes);
        JsonArray assets = new JsonArray();
        for (String a : new String[]{"有房", "有车", "有房有车"}) assets.add(a);
        o.add("assetsOptionSelect", assets);
        o.addProperty("feedbackContactUs", "如有疑问可联系在线客服，我们会尽快处理");
        return o;
    }

    private static JsonArray defaultProvinces() {
        Object[][] table = {
            {110000, "北京", new Object[][]{{110100, "北京市"}}},
            {310000, "上海", new Object[][]{{310100, "上海市"}}},
            {330000, "浙江", new Object[][]{{330100, "杭州市"}, {330200, "宁波市"}, {330300, "温州市"}}},
            {440000, "广东", new Object[][]{{440100, "广州市"}, {440300, "深圳市"}, {440600, "佛山市"}}},
            {510000, "四川", new Object[][]{{510100, "成都市"}, {510700, "绵阳市"}}},
        };
        JsonArray list = new JsonArray();
        for (Object[] p : table) {
            JsonObject province = new JsonObject();
            province.addProperty("id", (Integer) p[0]);
            province.addProperty("name", (String) p[1]);
            JsonArray cities = new JsonArray();
            for (Object[] c : (Object[][]) p[2]) {
                JsonObject city = new JsonObject();
                city.addProperty("id", (Integer) c[0]);
                city.addProperty("name", (String) c[1]);
                cities.add(city);
            }
            province.add("cites", cities);
            list.add(province);
        }
        return list;
    }

    // ---------------------------------------------------------------- home (main screen tabs)
    // Home header and user lists (filtered, paged by lastId), the list filter, the match switch,
    // daily sign-in (one a day).

    public static final int ALREADY_SIGNED = 4101;
    static final int HOME_PAGE_SIZE = 10;
    /** The home list tabs: type and title (0 recommend, 2 same hometown, 3 newcomers, 1 followed). */
    private static final Object[][] HOME_TABS = {{0, "推荐"}, {2, "同乡"}, {3, "新人"}, {1, "关注"}};
    static final int[] SIGN_REWARDS = {10, 10, 20, 20, 30, 30, 50};

    /** What the home tabs keep per user: profile fields the list filters on, the filter, sign-ins. */
    static final class HomeData {
        String height;          // cm, as the profile holds it
        String purpose;
        String assets;
        int homeProvinceId;
        int homeCityId;
        String sign;
        boolean realPortrait;
        JsonObject filter = new JsonObject();
        final java.util.TreeSet<java.time.LocalDate> signDates = new java.util.TreeSet<>();
        boolean matching;
    }

    private final Map<String, HomeData> homeData = new HashMap<>();
    private java.time.Clock clock = java.time.Clock.systemDefaultZone();

    private void homeRoutes() {
        relationRoutes();
        route("GET", "/home/cityInfo", this::homeCityInfo);
        route("GET", "/home/info", this::homeInfo);
        route("GET", "/home/list", this::homeList);
        route("POST", "/home/matchMale", this::matchMale);
        route("GET", "/home/filter", this::homeFilter);
        route("POST", "/home/setFilter", this::setHomeFilter);
        route("GET", "/v2/checkin/info", this::signInInfo);
        route("GET", "/v2/checkin/exec", this::signInExec);
    }

    HomeData home(User u) {
        return homeData.computeIfAbsent(u.uid, k -> new HomeData());
    }

    /** Sets the clock the server dates sign-ins by (tests move days with it). */
    public synchronized void setClock(java.time.Clock clock) {
        this.clock = clock;
    }

    /**
     * Adds a user with a completed profile (as the operator or a test does): nickname, sex (1 man,
     * 2 woman), birthday (yyyy-MM-dd), height in cm, hometown ids (0 none), dating purpose,
     * assets, real portrait verified. Returns its uid.
     */
    public synchronized String addUser(String nickname, int sex, String birthday, String height, int homeProvinceId,
                                       int homeCityId, String purpose, String assets, boolean realPortrait) {
        User u = new User(String.valueOf(nextUid++), null);
        u.nickname = nickname;
        u.sex = sex;
        u.birthday = birthday;
        u.infoCompleted = true;
        usersByUid.put(u.uid, u);
        setImProfile(u);
        setHomeProfile(u.uid, height, homeProvinceId, homeCityId, purpose, assets, realPortrait);
        return u.uid;
    }

    /** Sets the profile fields the home filter reads (null or 0: not filled in). */
    public synchronized void setHomeProfile(String uid, String height, int homeProvinceId, int homeCityId,
                                            String purpose, String assets, boolean realPortrait) {
        User u = usersByUid.get(uid);
        if (u == null) return;
        HomeData h = home(u);
        h.height = height;
        h.homeProvinceId = homeProvinceId;
        h.homeCityId = homeCityId;
        h.purpose = purpose;
        h.assets = assets;
        h.realPortrait = realPortrait;
    }

    /** Adds the home profile fields to a user's base info (height, purpose, assets, hometown). */
    synchronized void putHomeProfile(User u, JsonObject o) {
        HomeData h = home(u);
        o.addProperty("height", h.height);
        o.addProperty("purpose", h.purpose);
        o.addProperty("assets", h.assets);
        o.addProperty("homeProvinceId", h.homeProvinceId);
        o.addProperty("homeCityId", h.homeCityId);
    }

    /** Whether [u] passed the real-portrait check (the Mine tab's face certification, or set for a test). */
    private boolean realPortrait(User u) {
        return home(u).realPortrait || mine(u).avatarStatus == 2;
    }

    private synchronized JsonElement homeCityInfo(Request r) throws Refusal {
        HomeData h = home(r.requireUser());
        JsonObject o = new JsonObject();
        o.addProperty("isShowHometownDialog", h.homeProvinceId == 0 ? 1 : 0);
        return o;
    }

    private synchronized JsonElement homeInfo(Request r) throws Refusal {
        User u = r.requireUser();
        HomeData h = home(u);
        JsonObject o = new JsonObject();
        JsonArray modules = new JsonArray();
        String[][] table = {{"task", "每日任务"}, {"rank", "魅力榜"}};
        for (String[] m : table) {
            JsonObject module = new JsonObject();
            module.addProperty("imgUrl", baseUrl + "/static/home/" + m[0] + ".png");
            module.addProperty("linkUrl", domainH5Url + "#/nav/" + m[0]);
            module.addProperty("navigationBar", 1);
            modules.add(module);
        }
        o.add("recommendModule", modules);
        o.addProperty("isShowDiamond", u.sex == 1);
        o.addProperty("taskDiamond", "做任务领" + SIGN_REWARDS[SIGN_REWARDS.length - 1] + "钻石");
        List<String> missing = new ArrayList<>();
        if (h.height == null) missing.add("身高");
        if (h.homeProvinceId == 0) missing.add("家乡");
        if (h.purpose == null) missing.add("交友目的");
        o.addProperty("isShowEdit", !missing.isEmpty());
        o.addProperty("userInfoRewardText", missing.isEmpty() ? "" : "完善" + String.join("、", missing) + "可获得奖励");
        JsonArray tabs = new JsonArray();
        for (Object[] t : HOME_TABS) {
            JsonObject tab = new JsonObject();
            tab.addProperty("type", (Integer) t[0]);
            tab.addProperty("title", (String) t[1]);
            tabs.add(tab);
        }
        o.add("homeTabTitles", tabs);
        return o;
    }

    /** Users of list [type] for [u], after [u]'s filter, in list order (newcomers newest first). */
    private List<User> homeCandidates(User u, int type) throws Refusal {
        HomeData mine = home(u);
        List<User> out = new ArrayList<>();
        for (User other : usersByUid.values()) {
            if (other == u || !other.infoCompleted || other.state != 0) continue;
            if (u.sex != 0 && other.sex == u.sex) continue;
            HomeData h = home(other);
            switch (type) {
                case 0:
                case 3:
                    break;
                case 1:
                    if (!isFollowing(u, other)) continue;
                    break;
                case 2:
                    if (mine.homeProvinceId == 0 || h.homeProvinceId != mine.homeProvinceId) continue;
                    break;
                default:
                    throw new Refusal(BAD_REQUEST, "unknown list type " + type);
            }
            if (matchesFilter(mine.filter, other, h)) out.add(other);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(a.uid), Long.parseLong(b.uid)) * (type == 3 ? -1 : 1));
        return out;
    }

    private boolean matchesFilter(JsonObject f, User other, HomeData h) {
        Integer heightStart = intOrNull(stringField(f, "heightStart"));
        Integer heightEnd = intOrNull(stringField(f, "heightEnd"));
        Integer height = intOrNull(h.height);
        if ((heightStart != null || heightEnd != null) && height == null) return false;
        if (heightStart != null && height < heightStart) return false;
        if (heightEnd != null && height > heightEnd) return false;
        Integer province = intOrNull(stringField(f, "homeProvinceId"));
        if (province != null && province != 0 && h.homeProvinceId != province) return false;
        Integer city = intOrNull(stringField(f, "homeCityId"));
        if (city != null && city != 0 && h.homeCityId != city) return false;
        String purpose = stringField(f, "datingPurpose");
        if (limits(purpose) && !purpose.equals(h.purpose)) return false;
        String assets = stringField(f, "assets");
        if (limits(assets) && !assets.equals(h.assets)) return false;
        Integer ageStart = intOrNull(stringField(f, "ageStart"));
        Integer ageEnd = intOrNull(stringField(f, "ageEnd"));
        int age = age(other);
        if (ageStart != null && age < ageStart) return false;
        if (ageEnd != null && age > ageEnd) return false;
        Integer real = intOrNull(stringField(f, "realHeader"));
        return real == null || real != 1 || realPortrait(other);
    }

    private static boolean limits(String value) {
        return value != null && !value.isEmpty() && !value.equals("不限");
    }

    private static Integer intOrNull(String s) {
        if (s == null) return null;
        try {
            return (int) Double.parseDouble(s.replace("cm", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int age(User u) {
        if (u.birthday == null || u.birthday.length() < 4) return 0;
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(u.birthday.substring(0, 10));
            return java.time.Period.between(born, java.time.LocalDate.now(clock)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private synchronized JsonElement homeList(Request r) throws Refusal {
        User u = r.requireUser();
        int type = queryInt(r, "type", 0);
        long lastId = queryInt(r, "lastId", 0);
        List<User> all = homeCandidates(u, type);
        int start = 0;
        if (lastId != 0) {
            while (start < all.size() && (type == 3 ? Long.parseLong(all.get(start).uid) >= lastId
                : Long.parseLong(all.get(start).uid) <= lastId)) start++;
        }
        int end = Math.min(all.size(), start + HOME_PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (User other : all.subList(start, end)) {
            HomeData h = home(other);
            JsonObject o = new JsonObject();
            o.addProperty("uid", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("sex", other.sex);
            o.addProperty("age", age(other));
            o.addProperty("city", provinceName(h.homeProvinceId));
            o.addProperty("sign", h.sign);
            o.addProperty("isHeart", hearted(u, other) ? 1 : 0);
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("lastId", end < all.size() ? Integer.parseInt(all.get(end - 1).uid) : 0);
        return page;
    }

    private boolean hearted(User from, User to) {
        for (Heart h : hearts) if (h.fromUid.equals(from.uid) && h.toUid.equals(to.uid)) return true;
        return false;
    }

    private String provinceName(int id) {
        for (JsonElement p : provinces) {
            if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    private synchronized JsonElement matchMale(Request r) throws Refusal {
        HomeData h = home(r.requireUser());
        h.matching = !h.matching;
        JsonObject o = new JsonObject();
        o.addProperty("isMatching", h.matching);
        return o;
    }

    private synchronized JsonElement homeFilter(Request r) throws Refusal {
        return home(r.requireUser()).filter.deepCopy();
    }

    private synchronized JsonElement setHomeFilter(Request r) throws Refusal {
        HomeData h = home(r.requireUser());
        JsonObject f = r.body();
        Integer hs = intOrNull(stringField(f, "heightStart"));
        Integer he = intOrNull(stringField(f, "heightEnd"));
        if (hs != null && he != null && hs > he) throw new Refusal(BAD_REQUEST, "身高范围有误");
        Integer as = intOrNull(stringField(f, "ageStart"));
        Integer ae = intOrNull(stringField(f, "ageEnd"));
        if (as != null && ae != null && as > ae) throw new Refusal(BAD_REQUEST, "年龄范围有误");
        Integer real = intOrNull(stringField(f, "realHeader"));
        if (real != null && real == 1 && !realPortrait(r.requireUser())) throw new Refusal(NOT_HUMAN, "请先完成真人认证");
        h.filter = f.deepCopy();
        return h.filter.deepCopy();
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int signStreak(HomeData h) {
        java.time.LocalDate day = java.time.LocalDate.now(clock);
        if (!h.signDates.contains(day)) day = day.minusDays(1);
        int n = 0;
        while (h.signDates.contains(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** Today's sign-in record of [u]: signed today, the streak, and the 7 days of the current week of the streak. */
    synchronized JsonObject todaySignInRecord(User u) {
        HomeData h = home(u);
        boolean today = h.signDates.contains(java.time.LocalDate.now(clock));
        int streak = signStreak(h);
        int signed = today ? (streak - 1) % 7 + 1 : streak % 7;
        JsonObject o = new JsonObject();
        o.addProperty("todaySignIn", today ? 1 : 0);
        o.addProperty("activityDesc", "连续签到7天领" + SIGN_REWARDS[6] + "钻石");
        o.addProperty("signDays", String.valueOf(streak));
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("pic", baseUrl + "/static/sign/day" + (i + 1) + ".png");
            d.addProperty("numText", "+" + SIGN_REWARDS[i] + "钻石");
            d.addProperty("isCheckIn", i < signed ? 1 : (i == signed && !today ? 0 : 2));
            days.add(d);
        }
        o.add("signInList", days);
        return o;
    }

    private synchronized JsonElement signInInfo(Request r) throws Refusal {
        return todaySignInRecord(r.requireUser());
    }

    private synchronized JsonElement signInExec(Request r) throws Refusal {
        User u = r.requireUser();
        if (u.state == 7) throw new Refusal(BAD_REQUEST, "账号已被冻结");
        HomeData h = home(u);
        java.time.LocalDate today = java.time.LocalDate.now(clock);
        if (h.signDates.contains(today)) throw new Refusal(ALREADY_SIGNED, "今日已签到，明天再来吧");
        int day = signStreak(h) % 7;
        h.signDates.add(today);
        int reward = SIGN_REWARDS[day];
        u.diamonds += reward;
        logAsset(u.uid, LOG_OTHER, "签到奖励", "+" + reward + "钻石");
        JsonObject o = new JsonObject();
        o.addProperty("title", "签到成功");
        o.addProperty("subTitle", "获得" + reward + "钻石");
        o.addProperty("icon", baseUrl + "/static/sign/day" + (day + 1) + ".png");
        o.addProperty("bottomTitle", "做任务赚更多钻石");
        return o;
    }

    // ---- relations (follow, fans, friends), close friends, call log

    private final Map<String, java.util.LinkedHashSet<String>> follows = new HashMap<>();   // uid -> followed uids, oldest first
    private final Map<String, java.util.Set<String>> closeFriendTop = new HashMap<>();
    private final Map<String, java.util.Set<String>> closeFriendDeleted = new HashMap<>();
    private final List<CallRecord> callLog = new ArrayList<>();
    private int nextCallRecord = 1;

    /** One call between two users: type 1 voice, 2 video, its length in seconds and when it ended. */
    public static final class CallRecord {
        public final int id;
        public final String fromUid;
        public final String toUid;
        public final int type;
        public final int duration;
        public final long time;

        CallRecord(int id, String fromUid, String toUid, int type, int duration, long time) {
            this.id = id;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.type = type;
            this.duration = duration;
            this.time = time;
        }
    }

    private void relationRoutes() {
        route("GET", "/user/relationList", this::relationList);
        route("POST", "/user/follow", this::follow);
        route("POST", "/user/cancelFollow", this::cancelFollow);
        route("GET", "/feed/recommendUserList", this::recommendUsers);
        route("GET", "/user/closefriends", this::closeFriends);
        route("POST", "/user/setCloseFriendTop", this::setCloseFriendTop);
        route("POST", "/user/deleteCloseFriends", this::deleteCloseFriend);
        route("GET", "/zego/calllog", this::callLogList);
        route("GET", "/feed/table", this::entertainTable);
        route("GET", "/home/entertainList", this::entertainList);
    }

    /** The entertainment tab's lists: 0 recommended, 1 newcomers. */
    private static final Object[][] ENTERTAIN_TABS = {{0, "推荐"}, {1, "新人"}};

    private synchronized JsonElement entertainTable(Request r) throws Refusal {
        r.requireUser();
        JsonArray table = new JsonArray();
        for (Object[] t : ENTERTAIN_TABS) {
            JsonObject tab = new JsonObject();
            tab.addProperty("type", (Integer) t[0]);
            tab.addProperty("title", (String) t[1]);
            table.add(tab);
        }
        JsonObject o = new JsonObject();
        o.add("table", table);
        return o;
    }

    /** Users who take video calls (the video call switch on), of the other sex; newcomers newest first. */
    private synchronized JsonElement entertainList(Request r) throws Refusal {
        User u = r.requireUser();
        int type = queryInt(r, "type", 0);
        if (type != 0 && type != 1) throw new Refusal(BAD_REQUEST, "unknown list type " + type);
        List<JsonObject> rows = new ArrayList<>();
        List<User> users = new ArrayList<>(usersByUid.values());
        if (type == 1) java.util.Collections.reverse(users);
        for (User other : users) {
            if (other == u || !other.infoCompleted || other.state != 0) continue;
            if (u.sex != 0 && other.sex == u.sex) continue;
            MineProfile m = mine(other);
            if (m.enableVideoCall != 1) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("age", age(other));
            o.addProperty("sign", home(other).sign);
            o.addProperty("price", priceName(VIDEO_PRICES, m.videoPriceId));
            rows.add(o);
        }
        return page(rows, queryInt(r, "lastId", 0));
    }

    private java.util.LinkedHashSet<String> followed(User u) {
        return follows.computeIfAbsent(u.uid, k -> new java.util.LinkedHashSet<>());
    }

    /** Whether [u] follows [other] (relation lists). */
    private boolean isFollowing(User u, User other) {
        return followed(u).contains(other.uid);
    }

    /** Makes [fromUid] follow [toUid] (as a test or the operator does). */
    public synchronized void setFollow(String fromUid, String toUid, boolean follow) {
        User from = usersByUid.get(fromUid);
        if (from == null || !usersByUid.containsKey(toUid)) return;
        if (follow) followed(from).add(toUid); else followed(from).remove(toUid);
    }

    /** Records a finished call (the call screens' end, a test or the operator). */
    public synchronized void addCallRecord(String fromUid, String toUid, int type, int durationSeconds) {
        callLog.add(new CallRecord(nextCallRecord++, fromUid, toUid, type, durationSeconds, System.currentTimeMillis()));
    }

    /** Users of relation [type] of [u]: 1 followed (newest first), 2 fans, 3 friends (both follow). */
    private List<User> relationUsers(User u, int type) throws Refusal {
        List<User> out = new ArrayList<>();
        switch (type) {
            case 1: {
                List<String> ids = new ArrayList<>(followed(u));
                java.util.Collections.reverse(ids);
                for (String id : ids) out.add(usersByUid.get(id));
                break;
            }
            case 2:
            case 3:
                for (User other : usersByUid.values()) {
                    if (other == u || !isFollowing(other, u)) continue;
                    if (type == 3 && !isFollowing(u, other)) continue;
                    out.add(other);
                }
                break;
            default:
                throw new Refusal(BAD_REQUEST, "unknown relation type " + type);
        }
        return out;
    }

    private int relationUsersCount(User u, int type) {
        try {
            return relationUsers(u, type).size();
        } catch (Refusal e) {
            return 0;
        }
    }

    /** A page of [all] after cursor lastId (the count already sent); lastId 0 in the answer: no more. */
    private JsonObject page(List<JsonObject> all, int lastId) {
        int start = Math.max(0, Math.min(lastId, all.size()));
        int end = Math.min(all.size(), start + HOME_PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(start, end)) list.add(o);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("lastId", end < all.size() ? end : 0);
        return page;
    }

    private synchronized JsonElement relationList(Request r) throws Refusal {
        User u = r.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (User other : relationUsers(u, queryInt(r, "type", 3))) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("sign", home(other).sign);
            o.addProperty("isFollowed", isFollowing(u, other) ? 1 : 0);
            rows.add(o);
        }
        return page(rows, queryInt(r, "lastId", 0));
    }

    private User otherUser(Request r, String param) throws Refusal {
        User other = usersByUid.get(r.query.get(param));
        if (other == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        return other;
    }

    private synchronized JsonElement follow(Request r) throws Refusal {
        User u = r.requireUser();
        User other = otherUser(r, "userId");
        if (other == u) throw new Refusal(BAD_REQUEST, "不能关注自己");
        followed(u).add(other.uid);
        JsonObject o = new JsonObject();
        o.addProperty("isFollowed", 1);
        return o;
    }

    private synchronized JsonElement cancelFollow(Request r) throws Refusal {
        User u = r.requireUser();
        User other = otherUser(r, "userId");
        if (!followed(u).remove(other.uid)) throw new Refusal(BAD_REQUEST, "未关注该用户");
        JsonObject o = new JsonObject();
        o.addProperty("isFollowed", 0);
        return o;
    }

    private synchronized JsonElement recommendUsers(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (User other : usersByUid.values()) {
            if (list.size() >= HOME_PAGE_SIZE) break;
            if (other == u || !other.infoCompleted || isFollowing(u, other)) continue;
            if (u.sex != 0 && other.sex == u.sex) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("sign", home(other).sign);
            o.addProperty("isFollowed", 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Intimacy of [u] with [other]: 5 for following each other, hearts and gifts both ways, a point per call minute. */
    private int intimacy(User u, User other) {
        int degree = isFollowing(u, other) && isFollowing(other, u) ? 5 : 0;
        for (Heart h : hearts) {
            if ((h.fromUid.equals(u.uid) && h.toUid.equals(other.uid)) || (h.fromUid.equals(other.uid) && h.toUid.equals(u.uid))) {
                degree += h.giftId == 0 ? 1 : (int) h.cost;
            }
        }
        for (CallRecord c : callLog) {
            if ((c.fromUid.equals(u.uid) && c.toUid.equals(other.uid)) || (c.fromUid.equals(other.uid) && c.toUid.equals(u.uid))) {
                degree += (c.duration + 59) / 60;
            }
        }
        return degree;
    }

    private synchronized JsonElement closeFriends(Request r) throws Refusal {
        User u = r.requireUser();
        java.util.Set<String> top = closeFriendTop.getOrDefault(u.uid, java.util.Collections.emptySet());
        java.util.Set<String> deleted = closeFriendDeleted.getOrDefault(u.uid, java.util.Collections.emptySet());
        List<Object[]> friends = new ArrayList<>();
        for (User other : usersByUid.values()) {
            if (other == u || deleted.contains(other.uid)) continue;
            int degree = intimacy(u, other);
            if (degree > 0) friends.add(new Object[]{other, degree});
        }
        friends.sort((a, b) -> {
            boolean ta = top.contains(((User) a[0]).uid), tb = top.contains(((User) b[0]).uid);
            if (ta != tb) return ta ? -1 : 1;
            return Integer.compare((Integer) b[1], (Integer) a[1]);
        });
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] f : friends) {
            User other = (User) f[0];
            JsonObject o = new JsonObject();
            o.addProperty("uid", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("degree", String.valueOf(f[1]));
            o.addProperty("isTop", top.contains(other.uid) ? 1 : 0);
            rows.add(o);
        }
        return page(rows, queryInt(r, "lastId", 0));
    }

    private synchronized JsonElement setCloseFriendTop(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String uid = stringField(body, "uid");
        if (uid == null || !usersByUid.containsKey(uid)) throw new Refusal(BAD_REQUEST, "用户不存在");
        java.util.Set<String> top = closeFriendTop.computeIfAbsent(u.uid, k -> new java.util.HashSet<>());
        if (intField(body, "id") == 1) top.add(uid); else top.remove(uid);
        JsonObject o = new JsonObject();
        o.addProperty("isTop", top.contains(uid) ? 1 : 0);
        return o;
    }

    private synchronized JsonElement deleteCloseFriend(Request r) throws Refusal {
        User u = r.requireUser();
        String uid = stringField(r.body(), "uid");
        if (uid == null || !usersByUid.containsKey(uid)) throw new Refusal(BAD_REQUEST, "用户不存在");
        closeFriendDeleted.computeIfAbsent(u.uid, k -> new java.util.HashSet<>()).add(uid);
        java.util.Set<String> top = closeFriendTop.get(u.uid);
        if (top != null) top.remove(uid);
        return new JsonObject();
    }

    private synchronized JsonElement callLogList(Request r) throws Refusal {
        User u = r.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA);
        for (int i = callLog.size() - 1; i >= 0; i--) {
            CallRecord c = callLog.get(i);
            boolean caller = c.fromUid.equals(u.uid);
            if (!caller && !c.toUid.equals(u.uid)) continue;
            User other = usersByUid.get(caller ? c.toUid : c.fromUid);
            if (other == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", other.uid);
            o.addProperty("nickname", other.nickname);
            o.addProperty("avatar", other.avatar);
            o.addProperty("type", c.type);
            o.addProperty("duration", c.duration);
            o.addProperty("createTime", format.format(new java.util.Date(c.time)));
            o.addProperty("isCaller", caller ? 1 : 0);
            rows.add(o);
        }
        return page(rows, queryInt(r, "lastId", 0));
    }

    // ---------------------------------------------------------------- Mine tab and settings
    // (profile, online state, invite code, blacklist, account cancel, password, face and real-name
    // certification, profile edits, message/price/privacy settings, feedback, visitors, uploads)

    private static final int MINE_VIEW_ERROR = 1001;
    private static final int MINE_INVITE_TIMEOUT = 1003;
    private static final int MINE_NOT_HUMAN = 1004;
    private static final int MINE_SEX_ERROR = 1006;
    private static final int MINE_SEX_ERROR_2 = 1007;
    private static final int MINE_SEX_ERROR_3 = 1008;
    private static final int MINE_VIP_SETTING_ERROR = 1009;
    private static final String[] CAREERS = {"学生", "教师", "医生", "护士", "律师", "会计", "设计师", "程序员",
        "工程师", "销售", "厨师", "司机", "模特", "主播", "自由职业", "公务员", "摄影师", "健身教练"};
    /** The price lists of the message, voice and video settings: {id, name, allowChoose}. */
    private static final Object[][] MESSAGE_PRICES = {{1, "免费", 1}, {2, "1钻石/条", 1}, {3, "2钻石/条", 1}, {4, "5钻石/条", 0}};
    private static final Object[][] VOICE_PRICES = {{11, "20钻石/分钟", 1}, {12, "30钻石/分钟", 1}, {13, "50钻石/分钟", 0}};
    private static final Object[][] VIDEO_PRICES = {{21, "40钻石/分钟", 1}, {22, "60钻石/分钟", 1}, {23, "100钻石/分钟", 0}};

    /** What the Mine tab and the settings keep per user. */
    static final class MineProfile {
        String introduce;
        String career;
        int onlineState = 1;
        String boundInviteCode;
        final List<String> blacklist = new ArrayList<>();
        String passwordHash;
        int avatarStatus;       // 0 none, 1 auditing, 2 passed
        int realStatus;         // 0 none, 2 passed
        String idCardName;
        String idCardNumber;
        boolean vip;
        int messagePriceId = 1;
        int voicePriceId = 11;
        int videoPriceId = 21;
        int enableVoiceCall = 1;
        int enableVideoCall = 1;
        int enableFateRecommend = 1;
        int hideLocation;
        int hideNobilityLevel;
        int hideVisitor;
        int hideHome;
        final List<JsonObject> feedback = new ArrayList<>();
        final List<Visit> visits = new ArrayList<>();  // newest last
        int readVisits;
    }

    /** One visit of a profile: who, how often, when. */
    static final class Visit {
        final int id;
        final String visitorUid;
        int times;
        long updatedAt;

        Visit(int id, String visitorUid) {
            this.id = id;
            this.visitorUid = visitorUid;
        }
    }

    /** A face-verification run: its user and whether its result was fetched. */
    static final class Certify {
        final String uid;
        boolean described;

        Certify(String uid) {
            this.uid = uid;
        }
    }

    private final Map<String, MineProfile> mineProfiles = new HashMap<>();
    private final Map<String, Certify> certifies = new HashMap<>();
    private final Map<String, Boolean> vipOrders = new LinkedHashMap<>();   // orderNo -> paid
    private final Map<String, String> vipOrderUid = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextVisit = 1;
    private int nextVipOrder = 1;

    private void mineRoutes() {
        route("GET", "/user/baseInfo", this::mineBaseInfo);
        route("GET", "/v2/getMyInfo", this::myInfo);
        route("POST", "/user/switch", this::switchOnline);
        route("POST", "/user/saveInviteCode", this::saveInviteCode);
        route("GET", "/user/blacklist", this::blacklist);
        route("POST", "/user/removeBlacklist", this::removeBlacklist);
        route("GET", "/user/accountCancelNotice", this::accountCancelNotice);
        route("POST", "/user/accountCancel", this::accountCancel);
        route("POST", "/user/setLoginPassword", this::setLoginPassword);
        route("GET", "/ali/faceVerifyCertifyId", this::faceVerifyCertifyId);
        route("GET", "/ali/faceVerifyDescribe", this::faceVerifyDescribe);
        route("GET", "/ali/idcardVerify", this::idcardVerify);
        route("POST", "/user/setAavatar", this::setAvatar);
        route("POST", "/user/edit", this::editUser);
        route("GET", "/user/career/search", this::careerSearch);
        route("GET", "/userMessageSetting/info", this::messageSetting);
        route("POST", "/userMessageSetting/edit", this::editMessageSetting);
        route("POST", "/user/feedback", this::feedback);
        route("GET", "/user/visitorList", this::visitorList);
        route("POST", "/user/buyVip", this::buyVip);
        server.createContext("/upload/file", this::upload);
        server.createContext("/files/", this::file);
    }

    private MineProfile mine(User u) {
        return mineProfiles.computeIfAbsent(u.uid, k -> new MineProfile());
    }

    /** Records that viewer looked at owner's profile (the profile page's visit). */
    public synchronized void recordVisit(String viewerUid, String ownerUid) {
        User owner = usersByUid.get(ownerUid);
        if (owner == null || viewerUid.equals(ownerUid) || !usersByUid.containsKey(viewerUid)) return;
        MineProfile m = mine(owner);
        Visit visit = null;
        for (Visit v : m.visits) if (v.visitorUid.equals(viewerUid)) visit = v;
        if (visit == null) {
            visit = new Visit(nextVisit++, viewerUid);
        } else {
            m.visits.remove(visit);
        }
        visit.times++;
        visit.updatedAt = System.currentTimeMillis();
        m.visits.add(visit);
    }

    /** Puts other on uid's blacklist (what blocking a user from the profile or chat does). */
    public synchronized void addToBlacklist(String uid, String otherUid) {
        User u = usersByUid.get(uid);
        if (u != null && usersByUid.containsKey(otherUid) && !mine(u).blacklist.contains(otherUid)) mine(u).blacklist.add(otherUid);
    }

    /** uid's blacklist, as uids. */
    public synchronized List<String> blacklistOf(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? new ArrayList<>() : new ArrayList<>(mine(u).blacklist);
    }

    /** The pay platform's notice that a VIP order is paid: its user becomes VIP. False if unknown or paid. */
    public synchronized boolean payVipOrder(String orderNo) {
        Boolean paid = vipOrders.get(orderNo);
        if (paid == null || paid) return false;
        vipOrders.put(orderNo, true);
        User u = usersByUid.get(vipOrderUid.get(orderNo));
        if (u != null) mine(u).vip = true;
        if (u != null) push(u.uid, SOCKET_VIP_PAID, new JsonObject());
        return true;
    }

    /** A user's profile and settings as the server holds them (for tests and the operator). */
    public synchronized JsonObject mineState(String uid) {
        User u = usersByUid.get(uid);
        if (u == null) return null;
        MineProfile m = mine(u);
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        o.remove("passwordHash");
        o.addProperty("hasPassword", m.passwordHash != null);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("canceled", !usersByUid.containsKey(uid) || usersByPhone.get(u.phone) != u);
        return o;
    }

    public synchronized boolean isVip(String uid) {
        User u = usersByUid.get(uid);
        return u != null && mine(u).vip;
    }

    public synchronized void setVip(String uid, boolean vip) {
        User u = usersByUid.get(uid);
        if (u != null) mine(u).vip = vip;
    }

    private synchronized JsonElement mineBaseInfo(Request r) throws Refusal {
        User u = r.requireUser();
        MineProfile m = mine(u);
        JsonObject o = baseInfo(u);
        o.addProperty("isVip", m.vip);
        o.addProperty("ttno", u.uid);
        o.addProperty("avatarStatus", m.avatarStatus);
        o.addProperty("idCardState", m.realStatus == 2 ? 1 : 0);
        o.addProperty("idCardName", m.idCardName);
        o.addProperty("idCardNumber", maskIdNumber(m.idCardNumber));
        o.addProperty("idCardAvatar", m.realStatus == 2 ? u.avatar : null);
        o.addProperty("isRealName", m.realStatus == 2);
        o.addProperty("isRealPortrait", m.avatarStatus == 2);
        o.addProperty("introduce", m.introduce);
        o.addProperty("career", m.career);
        o.addProperty("onlineState", m.onlineState);
        putHomeProfile(u, o);
        putTips(u, o);
        return o;
    }

    private synchronized JsonElement myInfo(Request r) throws Refusal {
        User u = r.requireUser();
        MineProfile m = mine(u);
        JsonObject o = new JsonObject();
        o.add("todaySignInRecord", todaySignInRecord(u));
        o.addProperty("womanLevel", u.sex == 2 ? "Lv.1" : "");
        o.addProperty("feedNum", String.valueOf(momentsOf(u.uid).size()));
        o.addProperty("followNum", String.valueOf(followed(u).size()));
        o.addProperty("fansNum", String.valueOf(relationUsersCount(u, 2)));
        o.addProperty("taskText", "每日任务");
        o.addProperty("taskTypeName", "去完成");
        o.add("banner", new JsonArray());
        o.addProperty("avatarStatus", m.avatarStatus);
        o.addProperty("realStatus", m.realStatus);
        o.addProperty("isShowUserInfoReward", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("explain", m.vip ? "VIP特权生效中" : "开通VIP享专属特权");
        vip.addProperty("button", m.vip ? "续费" : "开通");
        o.add("vip", vip);
        JsonObject unread = new JsonObject();
        unread.addProperty("visitor", Math.max(0, m.visits.size() - m.readVisits));
        o.add("unread", unread);
        o.addProperty("hasRechargeFirst", false);
        o.addProperty("inviteShow", 1);
        o.addProperty("inviteText", "邀请好友");
        o.addProperty("needFillInviteCode", m.boundInviteCode == null ? 1 : 0);
        o.addProperty("hasNewReport", 0);
        return o;
    }

    private synchronized JsonElement switchOnline(Request r) throws Refusal {
        User u = r.requireUser();
        int state;
        try {
            state = Integer.parseInt(r.query.getOrDefault("onlineState", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "onlineState is required");
        }
        if (state < 1 || state > 3) throw new Refusal(BAD_REQUEST, "unknown online state " + state);
        mine(u).onlineState = state;
        JsonObject o = new JsonObject();
        o.addProperty("onlineState", state);
        return o;
    }

    private synchronized JsonElement saveInviteCode(Request r) throws Refusal {
        User u = r.requireUser();
        String code = stringField(r.body(), "code");
        code = code == null ? "" : code.trim();
        MineProfile m = mine(u);
        if (m.boundInviteCode != null) throw new Refusal(MINE_INVITE_TIMEOUT, "已绑定过邀请码");
        if (code.isEmpty()) throw new Refusal(MINE_VIEW_ERROR, "请输入邀请码");
        if (code.equals(u.uid)) throw new Refusal(MINE_VIEW_ERROR, "不能填写自己的邀请码");
        if (!usersByUid.containsKey(code)) throw new Refusal(MINE_VIEW_ERROR, "邀请码不存在，请重新输入");
        m.boundInviteCode = code;
        JsonObject o = new JsonObject();
        o.addProperty("inviter", code);
        return o;
    }

    private synchronized JsonElement blacklist(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (String uid : mine(u).blacklist) {
            User other = usersByUid.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("nickname", other == null ? null : other.nickname);
            o.addProperty("avatar", other == null ? null : other.avatar);
            list.add(o);
        }
        return list;
    }

    private synchronized JsonElement removeBlacklist(Request r) throws Refusal {
        User u = r.requireUser();
        String uid = stringField(r.body(), "uid");
        if (uid == null || !mine(u).blacklist.remove(uid)) throw new Refusal(BAD_REQUEST, "该用户不在黑名单中");
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        return o;
    }

    private synchronized JsonElement accountCancelNotice(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("text", "<p>注销账号 " + u.uid + " 前请确认：</p><p>1. 注销后账号资料、聊天记录、钻石与收益将被清空且无法找回；</p>"
            + "<p>2. 注销后该手机号可重新注册为新账号。</p>");
        return o;
    }

    private synchronized JsonElement accountCancel(Request r) throws Refusal {
        User u = r.requireUser();
        uidByToken.values().removeIf(uid -> uid.equals(u.uid));
        usersByPhone.remove(u.phone, u);
        usersByUid.remove(u.uid);
        mineProfiles.remove(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("text", "账号 " + u.uid + " 已注销");
        return o;
    }

    private synchronized JsonElement setLoginPassword(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String password = stringField(body, "password");
        String code = stringField(body, "code");
        if (password == null || password.length() < 8 || password.length() > 16) throw new Refusal(MINE_VIEW_ERROR, "密码须为8-16位");
        SmsCode sent = codes.get(u.phone);
        if (sent == null || sent.type != 2 || code == null || !sent.code.equals(code)) throw new Refusal(CODE_WRONG, "验证码错误");
        if (sent.expiresAt < System.currentTimeMillis()) throw new Refusal(CODE_EXPIRED, "验证码已过期，请重新获取");
        codes.remove(u.phone);
        mine(u).passwordHash = hmac("password:" + u.uid + ":" + password);
        return new JsonObject();
    }

    /** Whether password is uid's login password. */
    public synchronized boolean checkPassword(String uid, String password) {
        User u = usersByUid.get(uid);
        return u != null && hmac("password:" + uid + ":" + password).equals(mine(u).passwordHash);
    }

    private synchronized JsonElement faceVerifyCertifyId(Request r) throws Refusal {
        User u = r.requireUser();
        if (u.avatar == null || u.avatar.isEmpty()) throw new Refusal(MINE_NOT_HUMAN, "请先上传本人真实头像");
        String id = "CT" + newToken().substring(0, 16);
        certifies.put(id, new Certify(u.uid));
        JsonObject o = new JsonObject();
        o.addProperty("certifyId", id);
        return o;
    }

    private synchronized JsonElement faceVerifyDescribe(Request r) throws Refusal {
        User u = r.requireUser();
        Certify c = certifies.get(r.query.getOrDefault("certifyId", ""));
        if (c == null || !c.uid.equals(u.uid)) throw new Refusal(MINE_VIEW_ERROR, "认证记录不存在");
        if (c.described) throw new Refusal(MINE_VIEW_ERROR, "认证已完成，请勿重复提交");
        c.described = true;
        mine(u).avatarStatus = 2;
        JsonObject o = new JsonObject();
        o.addProperty("avatarStatus", 2);
        return o;
    }

    private synchronized JsonElement idcardVerify(Request r) throws Refusal {
        User u = r.requireUser();
        String name = r.query.getOrDefault("name", "").trim();
        String id = r.query.getOrDefault("idNumber", "").trim().toUpperCase();
        if (name.length() < 2) throw new Refusal(MINE_VIEW_ERROR, "请输入真实姓名");
        if (!validIdNumber(id)) throw new Refusal(MINE_VIEW_ERROR, "身份证号码不正确");
        int idSex = (id.charAt(16) - '0') % 2 == 1 ? 1 : 2;
        if (u.sex == 1 && idSex == 2) throw new Refusal(MINE_SEX_ERROR, "身份信息性别与账号性别不一致");
        if (u.sex == 2 && idSex == 1) throw new Refusal(MINE_SEX_ERROR_2, "身份信息性别与账号性别不一致");
        java.time.LocalDate birth = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        if (birth.plusYears(18).isAfter(java.time.LocalDate.now())) throw new Refusal(MINE_SEX_ERROR_3, "身份信息不满18岁");
        MineProfile m = mine(u);
        m.idCardName = name;
        m.idCardNumber = id;
        m.realStatus = 2;
        String certifyId = "ID" + newToken().substring(0, 16);
        certifies.put(certifyId, new Certify(u.uid));
        JsonObject o = new JsonObject();
        o.addProperty("certifyId", certifyId);
        return o;
    }

    /** An 18-character mainland ID number: a real birth date and the ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) return false;
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String maskIdNumber(String id) {
        return id == null || id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    private synchronized JsonElement setAvatar(Request r) throws Refusal {
        User u = r.requireUser();
        String avatar = stringField(r.body(), "avatar");
        if (avatar == null || avatar.isEmpty()) throw new Refusal(BAD_REQUEST, "请选择头像");
        u.avatar = avatar;
        setImProfile(u);
        mine(u).avatarStatus = 0;
        JsonObject o = new JsonObject();
        o.addProperty("avatar", avatar);
        return o;
    }

    private synchronized JsonElement editUser(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        MineProfile m = mine(u);
        String nickname = stringField(body, "nickname");
        String introduce = stringField(body, "introduce");
        String career = stringField(body, "career");
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.isEmpty()) throw new Refusal(MINE_VIEW_ERROR, "请输入昵称");
            if (nickname.length() > 8) throw new Refusal(MINE_VIEW_ERROR, "昵称最多8个字");
            if (nicknameTaken(nickname, u)) throw new Refusal(MINE_VIEW_ERROR, "昵称已被使用");
        }
        if (introduce != null && introduce.length() > 100) throw new Refusal(MINE_VIEW_ERROR, "简介最多100个字");
        if (career != null && (career.trim().isEmpty() || career.length() > 8)) throw new Refusal(MINE_VIEW_ERROR, "职业须为1-8个字");
        editTips(u, body);
        if (nickname != null) u.nickname = nickname;
        setImProfile(u);
        if (introduce != null) m.introduce = introduce;
        if (career != null) m.career = career.trim();
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("introduce", m.introduce);
        o.addProperty("career", m.career);
        return o;
    }

    private JsonElement careerSearch(Request r) throws Refusal {
        synchronized (this) {
            r.requireUser();
        }
        String keyword = r.query.getOrDefault("keyword", "").trim();
        JsonArray list = new JsonArray();
        for (String c : CAREERS) if (!keyword.isEmpty() && c.contains(keyword)) list.add(c);
        return list;
    }

    private static JsonArray priceDist(Object[][] table) {
        JsonArray list = new JsonArray();
        for (Object[] p : table) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) p[0]);
            o.addProperty("name", (String) p[1]);
            o.addProperty("allowChoose", (Integer) p[2]);
            list.add(o);
        }
        return list;
    }

    private static String priceName(Object[][] table, int id) {
        for (Object[] p : table) if ((Integer) p[0] == id) return (String) p[1];
        return null;
    }

    private synchronized JsonElement messageSetting(Request r) throws Refusal {
        MineProfile m = mine(r.requireUser());
        JsonObject o = new JsonObject();
        o.addProperty("messageChargePrice", priceName(MESSAGE_PRICES, m.messagePriceId));
        o.addProperty("messageChargePriceId", String.valueOf(m.messagePriceId));
        o.add("messagePriceDist", priceDist(MESSAGE_PRICES));
        o.addProperty("voiceCallPrice", priceName(VOICE_PRICES, m.voicePriceId));
        o.addProperty("voiceCallPriceId", String.valueOf(m.voicePriceId));
        o.add("voicePriceDist", priceDist(VOICE_PRICES));
        o.addProperty("videoCallPrice", priceName(VIDEO_PRICES, m.videoPriceId));
        o.addProperty("videoCallPriceId", String.valueOf(m.videoPriceId));
        o.add("videoPriceDist", priceDist(VIDEO_PRICES));
        o.addProperty("isEnableVoiceCall", m.enableVoiceCall);
        o.addProperty("isEnableVideoCall", m.enableVideoCall);
        o.addProperty("isEnableFateRecommend", m.enableFateRecommend);
        o.addProperty("isHideLocation", m.hideLocation);
        o.addProperty("isHideNobilityLevel", m.hideNobilityLevel);
        o.addProperty("isHideVisitor", m.hideVisitor);
        o.addProperty("isHideHome", m.hideHome);
        return o;
    }

    /** The chosen price id of a field, checked against its list; -1 when the field is absent. */
    private static int choosePrice(JsonObject body, String field, Object[][] table) throws Refusal {
        String v = stringField(body, field);
        if (v == null) return -1;
        for (Object[] p : table) {
            if (String.valueOf(p[0]).equals(v)) {
                if ((Integer) p[2] != 1) throw new Refusal(MINE_VIEW_ERROR, "暂不可选择该价格");
                return (Integer) p[0];
            }
        }
        throw new Refusal(BAD_REQUEST, "unknown price " + v);
    }

    private static int flag(JsonObject body, String field, int current) throws Refusal {
        if (!body.has(field) || body.get(field).isJsonNull()) return current;
        int v = intField(body, field);
        if (v != 0 && v != 1) throw new Refusal(BAD_REQUEST, field + " must be 0 or 1");
        return v;
    }

    private synchronized JsonElement editMessageSetting(Request r) throws Refusal {
        MineProfile m = mine(r.requireUser());
        JsonObject body = r.body();
        int message = choosePrice(body, "messageChargePrice", MESSAGE_PRICES);
        int voice = choosePrice(body, "voiceCallPrice", VOICE_PRICES);
        int video = choosePrice(body, "videoCallPrice", VIDEO_PRICES);
        int hideLocation = flag(body, "isHideLocation", m.hideLocation);
        int hideNobility = flag(body, "isHideNobilityLevel", m.hideNobilityLevel);
        int hideVisitor = flag(body, "isHideVisitor", m.hideVisitor);
        int hideHome = flag(body, "isHideHome", m.hideHome);
        boolean privacyChanged = hideLocation != m.hideLocation || hideNobility != m.hideNobilityLevel
            || hideVisitor != m.hideVisitor || hideHome != m.hideHome;
        if (privacyChanged && !m.vip) throw new Refusal(MINE_VIP_SETTING_ERROR, "开通VIP后才能设置");
        m.enableVoiceCall = flag(body, "isEnableVoiceCall", m.enableVoiceCall);
        m.enableVideoCall = flag(body, "isEnableVideoCall", m.enableVideoCall);
        m.enableFateRecommend = flag(body, "enableFateRecommend", m.enableFateRecommend);
        if (message > 0) m.messagePriceId = message;
        if (voice > 0) m.voicePriceId = voice;
        if (video > 0) m.videoPriceId = video;
        m.hideLocation = hideLocation;
        m.hideNobilityLevel = hideNobility;
        m.hideVisitor = hideVisitor;
        m.hideHome = hideHome;
        return messageSetting(r);
    }

    private synchronized JsonElement feedback(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String content = stringField(body, "content");
        if (content == null || content.trim().isEmpty()) throw new Refusal(MINE_VIEW_ERROR, "请输入反馈内容");
        JsonArray pics = body.has("pics") && body.get("pics").isJsonArray() ? body.getAsJsonArray("pics") : new JsonArray();
        if (pics.size() > 4) throw new Refusal(MINE_VIEW_ERROR, "最多上传4张图片");
        JsonObject f = new JsonObject();
        f.addProperty("content", content.trim());
        f.add("pics", pics);
        f.addProperty("time", System.currentTimeMillis());
        mine(u).feedback.add(f);
        JsonObject o = new JsonObject();
        o.addProperty("count", mine(u).feedback.size());
        return o;
    }

    /** The feedback a user sent, oldest first. */
    public synchronized List<JsonObject> feedbackOf(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? new ArrayList<>() : new ArrayList<>(mine(u).feedback);
    }

    private synchronized JsonElement visitorList(Request r) throws Refusal {
        User u = r.requireUser();
        MineProfile m = mine(u);
        int lastId = 0;
        try {
            lastId = Integer.parseInt(r.query.getOrDefault("lastId", "0"));
        } catch (NumberFormatException ignored) {
        }
        List<Visit> newest = new ArrayList<>(m.visits);
        java.util.Collections.reverse(newest);
        int start = 0;
        if (lastId > 0) {
            for (int i = 0; i < newest.size(); i++) if (newest.get(i).id == lastId) start = i + 1;
        }
        int pageSize = 20;
        JsonArray list = new JsonArray();
        int end = Math.min(newest.size(), start + pageSize);
        for (int i = start; i < end; i++) {
            Visit v = newest.get(i);
            User viewer = usersByUid.get(v.visitorUid);
            if (viewer == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", viewer.uid);
            o.addProperty("avatar", viewer.avatar == null ? "" : viewer.avatar);
            o.addProperty("nickname", viewer.nickname == null ? "" : viewer.nickname);
            o.addProperty("age", String.valueOf(age(viewer.birthday)));
            o.addProperty("sex", viewer.sex == 1 ? 1 : 0);
            o.addProperty("profile", mine(viewer).introduce);
            o.addProperty("times", v.times);
            o.addProperty("updateTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(v.updatedAt)));
            o.addProperty("isVip", mine(viewer).vip);
            list.add(o);
        }
        m.readVisits = m.visits.size();
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("lastId", end < newest.size() ? newest.get(end - 1).id : 0);
        o.addProperty("total", newest.size());
        return o;
    }

    private static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private synchronized JsonElement buyVip(Request r) throws Refusal {
        User u = r.requireUser();
        String orderNo = "VIP" + (nextVipOrder++);
        vipOrders.put(orderNo, false);
        vipOrderUid.put(orderNo, u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        o.addProperty("isPaid", false);
        return o;
    }

    /** Stores an uploaded file's bytes (the body) and answers its address in data.url. */
    private void upload(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        byte[] body = ex.getRequestBody().readAllBytes();
        String uid;
        synchronized (this) {
            uid = new Request(ex, "").user() == null ? null : new Request(ex, "").user().uid;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        if (uid == null || body.length == 0) {
            envelope.addProperty("code", uid == null ? UNAUTHORIZED : BAD_REQUEST);
            envelope.addProperty("msg", uid == null ? "请先登录" : "文件为空");
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            String dir = parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("dir", "file").replaceAll("[^\\w]", "");
            String name = dir + "/" + uid + "_" + newToken().substring(0, 12);
            synchronized (this) {
                uploads.put(name, body);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", baseUrl + "/files/" + name);
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
        }
        send(ex, 200, gson.toJson(envelope));
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] body;
        synchronized (this) {
            body = uploads.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** The bytes of an uploaded file by its address, or null. */
    public synchronized byte[] uploaded(String url) {
        return url == null || !url.startsWith(baseUrl + "/files/") ? null : uploads.get(url.substring((baseUrl + "/files/").length()));
    }

    // ---------------------------------------------------------------- tip and voice sign (/tips/edit, through /user/edit
    // and /user/baseInfo): the tip is the sign the home list and the profile page show

    private static final int TIPS_MIN = 5;
    private static final int TIPS_MAX = 50;
    private static final int VOICE_SIGN_MAX_SECONDS = 60;

    /** A user's voice sign: the uploaded file's address and its length in seconds. */
    static final class VoiceSign {
        final String url;
        final int seconds;

        VoiceSign(String url, int seconds) {
            this.url = url;
            this.seconds = seconds;
        }
    }

    private final Map<String, VoiceSign> voiceSigns = new HashMap<>();

    /**
     * The tip fields of a profile edit (sign, voiceSign, voiceSignLength), checked and then stored: a
     * tip of 5 to 50 characters, or an empty one when the user has a voice sign; a voice sign must be
     * a file uploaded here, 1 to 60 seconds long.
     */
    private void editTips(User u, JsonObject body) throws Refusal {
        String sign = stringField(body, "sign");
        String voiceUrl = stringField(body, "voiceSign");
        int seconds = intField(body, "voiceSignLength");
        if (voiceUrl != null) {
            if (uploaded(voiceUrl) == null) throw new Refusal(MINE_VIEW_ERROR, "语音文件不存在，请重新上传");
            if (seconds < 1 || seconds > VOICE_SIGN_MAX_SECONDS) throw new Refusal(MINE_VIEW_ERROR, "语音签名须为1-60秒");
        }
        if (sign != null) {
            boolean hasVoice = voiceUrl != null || voiceSigns.containsKey(u.uid);
            if (sign.length() > TIPS_MAX) throw new Refusal(MINE_VIEW_ERROR, "签名最多50个字");
            if (sign.length() < TIPS_MIN && !(sign.isEmpty() && hasVoice)) throw new Refusal(MINE_VIEW_ERROR, "请至少输入5个字");
        }
        if (voiceUrl != null) voiceSigns.put(u.uid, new VoiceSign(voiceUrl, seconds));
        if (sign != null) home(u).sign = sign;
    }

    /** The tip and voice sign into a profile answer. */
    private void putTips(User u, JsonObject o) {
        VoiceSign v = voiceSigns.get(u.uid);
        o.addProperty("sign", home(u).sign);
        o.addProperty("voiceSign", v == null ? null : v.url);
        o.addProperty("voiceSignLength", v == null ? 0 : v.seconds);
    }

    /** A user's tip, voice sign address and length (for tests and the operator). */
    public synchronized JsonObject tipsOf(String uid) {
        User u = usersByUid.get(uid);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        putTips(u, o);
        return o;
    }

    // ---------------------------------------------------------------- H5 pages (web container) and Alipay binding

    private int nextAliAuth = 1;

    private void webRoutes() {
        server.createContext("/h5/", this::h5Document);
        route("GET", "/ali/authSign", this::aliAuthSign);
    }

    /**
     * The H5 site (CallManager.getBaseUrl() = base + "/h5/"): one document whose script shows the
     * page its hash route names ("#/nav/wallet", "#/nav/kefu?numid=..."), as the URL catalogue
     * (UidEncoder) builds them. Each page calls the app's bridge the way JsBridge reads it:
     * window.android.dealMessage(JSON of an H5Bean), window.android.onBack(),
     * window.android.gotoKfService(); and has the functions the app runs in it: doReloadData(),
     * getAliSign(auth), returnYiDunToken(token), webViewDidFinishLoad(). The recharge pages list the
     * diamond packs on sale now; the mall and the backpack list the user's store items (storeRoutes).
     * /h5/invite.png is the invite poster.
     */
    private void h5Document(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.equals("/h5/invite.png")) {
            byte[] png = Base64.getDecoder().decode(h5Poster());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        if (!"GET".equals(ex.getRequestMethod()) || !(path.equals("/h5/") || path.equals("/h5/index.html"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        JsonObject pages;
        synchronized (this) {
            pages = h5Pages();
        }
        byte[] body = H5_DOCUMENT.replace("__PAGES__", gson.toJson(pages)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The pages of the H5 site by route (without "#/"): title, text, and the bridge calls each offers. */
    private JsonObject h5Pages() {
        String site = baseUrl + "/h5/";
        JsonObject pages = new JsonObject();

        JsonArray recharge = new JsonArray();
        for (Goods g : goods.values()) {
            String label = g.num + "钻石" + (g.award > 0 ? "+" + g.award : "") + " ¥" + formatCents(g.priceCents);
            recharge.add(h5Button(label + " 微信支付", h5Message(5, "goodsId", g.id, "payMethod", 1)));
            recharge.add(h5Button(label + " 支付宝", h5Message(5, "goodsId", g.id, "payMethod", 2)));
        }
        recharge.add(h5Call("联系客服", "gotoKfService"));
        pages.add("nav/recharge", h5Page("充值", "选择充值金额", recharge));
        pages.add("nav/XtyRecharge", h5Page("充值", "选择充值金额", recharge.deepCopy()));

        pages.add("nav/wallet", h5Page("我的钱包", "钻石与收益", h5Buttons(
                h5Button("充值", h5Message(3, "url", site + "#/nav/recharge", "isImmersive", false)),
                h5Button("绑定支付宝", h5Message(3, "url", site + "#/nav/bindAlipay", "isImmersive", false)))));
        JsonObject renew = h5Message(5, "renewVip", true);
        pages.add("nav/vipRecharge", h5Page("VIP会员", "开通VIP，享专属特权", h5Buttons(h5Button("开通/续费VIP", renew))));
        pages.add("nav/currentEquity", h5Page("我的权益", "VIP特权", h5Buttons(h5Button("续费VIP", renew.deepCopy()))));

        String inviteUrl = site + "#/nav/invite";
        JsonObject link = h5Message(2, "title", "邀请你一起来聊天", "subtitle", "注册即送钻石",
                "imageUrl", site + "invite.png", "url", inviteUrl, "copy", inviteUrl);
        JsonObject poster = h5Message(1, "imageBase64", h5Poster(), "copy", inviteUrl);
        pages.add("nav/invite", h5Page("邀请好友", "邀请好友注册，双方得奖励", h5Buttons(
                h5Button("分享链接", link), h5Button("分享海报", poster),
                h5Button("邀请规则", h5Message(3, "url", site + "#/nav/invitationRules", "isImmersive", false)))));
        pages.add("nav/invitationRules", h5Page("邀请规则", "好友通过你的链接注册并完成资料后，你获得奖励。", new JsonArray()));

        pages.add("nav/level", h5Page("我的等级", "等级越高，特权越多", h5Buttons(
                h5Button("等级说明", h5Message(3, "url", site + "#/nav/levelInstruction", "isImmersive", false)))));
        pages.add("nav/levelInstruction", h5Page("等级说明", "聊天、送礼可提升等级。", new JsonArray()));
        pages.add("nav/task", h5Page("任务中心", "完成任务领奖励", h5Buttons(
                h5Button("完善资料", h5Message(0, "route", "/user/edit")),
                h5Button("去签到", h5Message(3, "url", site + "#/nav/maleSignIn", "isImmersive", false)))));
        pages.add("nav/maleSignIn", h5Page("每日签到", "连续签到奖励更多", new JsonArray()));

        // The mall's and the backpack's items are the user's: the script reads them (/store/goods, /store/backpack).
        pages.add("nav/mall", h5Page("商城", "装扮与道具", h5Buttons(
                h5Button("我的背包", h5Message(3, "url", site + "#/nav/backpack", "isImmersive", false)))));
        pages.add("nav/backpack", h5Page("我的背包", "已拥有的道具", h5Buttons(h5Button("使用", h5Message(11)))));

        pages.add("nav/kefu", h5Page("在线客服", "客服在线为你服务", h5Buttons(
                h5Button("上传日志", h5Message(9)),
                h5Button("上传通话日志", h5Message(7)),
                h5Button("上传美颜日志", h5Message(8)))));
        pages.add("nav/feedback", h5Page("意见反馈", "遇到问题？上传日志帮助我们排查", h5Buttons(h5Button("上传日志", h5Message(9)))));
        JsonObject report = new JsonObject();
        report.addProperty("targetUid", "");
        report.addProperty("originId", "");
        report.addProperty("reason", "");
        report.addProperty("content", "");
        JsonObject reportMessage = h5Message(15);
        reportMessage.add("data", report);
        pages.add("nav/reportRecord", h5Page("举报记录", "你的举报与处理结果", h5Buttons(h5Button("我要举报", reportMessage))));
        pages.add("nav/helpCenter", h5Page("帮助中心", "常见问题", h5Buttons(
                h5Call("联系客服", "gotoKfService"),
                h5Button("在浏览器中打开", h5Message(14, "url", site.substring(site.indexOf("://") + 3))))));
        pages.add("nav/certification", h5Page("实名认证", "认证后可提现", h5Buttons(h5Button("开始认证", h5Message(12)))));
        pages.add("nav/bindAlipay", h5Page("绑定支付宝", "用于提现", h5Buttons(h5Button("去授权", h5Message(16)))));

        String[][] texts = {
                {"nav/fortuneList", "财富榜", "本周财富排行"},
                {"nav/intimacy", "亲密度", "亲密度由聊天与送礼累积"},
                {"nav/intimacyGrade", "亲密等级", "亲密等级与特权"},
                {"nav/knighthood", "爵位", "爵位特权"},
                {"nav/recordDetail", "明细详情", "收支明细"},
                {"nav/manifestation", "表现分", "表现分说明"},
                {"nav/sharingEconomy", "共享经济", "共享经济说明"},
                {"nav/preventScam", "防骗指南", "请勿向陌生人转账"},
                {"nav/fePermission", "权限说明", "应用使用的系统权限及用途"},
                {"nav/personalChecklist", "个人信息收集清单", "我们收集的个人信息"},
                {"nav/androidPrivacyPolicy", "隐私政策", "隐私政策全文"},
                {"nav/sdkContent", "第三方SDK清单", "应用使用的第三方SDK"},
                {"nav/userServices", "用户服务协议", "用户服务协议全文"},
                {"androidPrivacyPolicy", "隐私政策", "隐私政策全文"},
                {"sdkContent", "第三方SDK清单", "应用使用的第三方SDK"},
                {"userServices", "用户服务协议", "用户服务协议全文"},
        };
        for (String[] t : texts) pages.add(t[0], h5Page(t[1], t[2], new JsonArray()));
        return pages;
    }

    private static JsonObject h5Page(String title, String text, JsonArray buttons) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("text", text);
        o.add("buttons", buttons);
        return o;
    }

    private static JsonArray h5Buttons(JsonObject... buttons) {
        JsonArray a = new JsonArray();
        for (JsonObject b : buttons) a.add(b);
        return a;
    }

    /** A button that sends message to window.android.dealMessage. */
    private static JsonObject h5Button(String label, JsonObject message) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.add("message", message);
        return o;
    }

    /** A button that calls window.android.<call>() (onBack, gotoKfService). */
    private static JsonObject h5Call(String label, String call) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("call", call);
        return o;
    }

    /** An H5Bean: action and its fields, given as name, value pairs. */
    private JsonObject h5Message(int action, Object... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        for (int i = 0; i + 1 < fields.length; i += 2) o.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        return o;
    }

    /** The invite poster shared as a picture (action 1): a PNG, Base64. */
    private static String h5Poster() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xFF, 0x5A, 0x8C));
        g.fillRect(0, 0, 90, 160);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(15, 100, 60, 40);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * The Alipay auth request for binding the user's account (signContent, and sign: this
     * server's signature of it); the Alipay app answers it with an auth code.
     */
    private synchronized JsonElement aliAuthSign(Request r) throws Refusal {
        User u = r.requireUser();
        // Alipay's auth string also carries app_id and pid, and it is signed with RSA2 or RSA
        // using the merchant's private key. This one has neither id, gives sign_type HMAC and is
        // signed with this server's key.
        String content = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                + "&auth_type=AUTHACCOUNT&scope=kuaijie&product_id=APP_FAST_LOGIN"
                + "&target_id=" + u.uid + "-" + (nextAliAuth++) + "&sign_type=HMAC";
        JsonObject o = new JsonObject();
        o.addProperty("signContent", content);
        o.addProperty("sign", hmac(content));
        return o;
    }

    private static final String H5_DOCUMENT = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title></title>"
            + "<style>body{font-family:sans-serif;margin:0;padding:56px 16px 16px}h1{font-size:20px}"
            + "button{display:block;width:100%;margin:10px 0;padding:12px;font-size:15px}"
            + "#status{color:#888}</style></head><body>\n"
            + "<h1 id=\"title\"></h1><p id=\"text\"></p><div id=\"buttons\"></div>"
            + "<button id=\"back\">返回</button><p id=\"status\"></p>\n"
            + "<script>\n"
            + "var PAGES = __PAGES__;\n"
            + "var loaded = false;\n"
            + "function bridge() { return window.android; }\n"
            + "function send(message) { if (bridge()) bridge().dealMessage(JSON.stringify(message)); }\n"
            + "function current() {\n"
            + "  var hash = location.hash.replace(/^#\\/?/, '');\n"
            + "  var q = hash.indexOf('?');\n"
            + "  return { path: q < 0 ? hash : hash.substring(0, q), params: new URLSearchParams(q < 0 ? '' : hash.substring(q + 1)) };\n"
            + "}\n"
            + "function setStatus(text) { document.getElementById('status').textContent = text; }\n"
            + "function render() {\n"
            + "  var here = current();\n"
            + "  var page = PAGES[here.path] || { title: '页面不存在', text: here.path, buttons: [] };\n"
            + "  document.title = page.title;\n"
            + "  document.getElementById('title').textContent = page.title;\n"
            + "  var text = page.text;\n"
            + "  if (here.params.get('nickname')) text = here.params.get('nickname') + '，' + text;\n"
            + "  document.getElementById('text').textContent = text;\n"
            + "  var box = document.getElementById('buttons');\n"
            + "  box.innerHTML = '';\n"
            + "  page.buttons.forEach(function (b) {\n"
            + "    var button = document.createElement('button');\n"
            + "    button.textContent = b.label;\n"
            + "    button.onclick = function () { if (b.call) { if (bridge()) bridge()[b.call](); } else send(b.message); };\n"
            + "    box.appendChild(button);\n"
            + "  });\n"
            + "  if (here.path === 'nav/vipRecharge' || here.path === 'nav/currentEquity') checkVip(here.params.get('token'));\n"
            + "  if (here.path === 'nav/mall' || here.path === 'nav/backpack') loadStore(here.path, here.params.get('token'));\n"
            + "}\n"
            + "function addButton(label, onclick) {\n"
            + "  var button = document.createElement('button');\n"
            + "  button.textContent = label;\n"
            + "  button.onclick = onclick;\n"
            + "  document.getElementById('buttons').appendChild(button);\n"
            + "}\n"
            + "function storeCall(method, path, token) {\n"
            + "  return fetch(location.origin + path, { method: method, headers: { Authorization: 'Bearer ' + token } })\n"
            + "    .then(function (r) { return r.json(); });\n"
            + "}\n"
            + "function loadStore(path, token) {\n"
            + "  if (!token) return;\n"
            + "  if (path === 'nav/mall') storeCall('GET', '/store/goods', token).then(function (j) {\n"
            + "    (j.data ? j.data.list : []).forEach(function (g) {\n"
            + "      addButton('购买 ' + g.name + ' ' + g.price + '钻石', function () {\n"
            + "        storeCall('POST', '/store/buy?id=' + g.id, token).then(function (b) { setStatus(b.code === 200 ? '已购买' + g.name : b.msg); });\n"
            + "      });\n"
            + "    });\n"
            + "  });\n"
            + "  else storeCall('GET', '/store/backpack', token).then(function (j) {\n"
            + "    (j.data ? j.data.list : []).forEach(function (item) {\n"
            + "      addButton('赠送好友：' + item.name + ' ×' + item.num, function () { send({ action: 10, data: item }); });\n"
            + "    });\n"
            + "  });\n"
            + "}\n"
            + "function checkVip(token) {\n"
            + "  if (!token) return;\n"
            + "  fetch(location.origin + '/user/baseInfo', { headers: { Authorization: 'Bearer ' + token } })\n"
            + "    .then(function (r) { return r.json(); })\n"
            + "    .then(function (j) { if (j.data && j.data.isVip) { setStatus('你已是VIP'); send({ action: 6 }); } });\n"
            + "}\n"
            + "function doReloadData() { render(); }\n"
            + "function getAliSign(auth) { setStatus(auth ? '支付宝授权成功' : '支付宝未授权'); }\n"
            + "function returnYiDunToken(token) { setStatus(token === 'kong' ? '未取得设备标识' : '设备标识已取得'); }\n"
            + "function webViewDidFinishLoad() { loaded = true; }\n"
            + "document.getElementById('back').onclick = function () { if (bridge()) bridge().onBack(); else history.back(); };\n"
            + "window.addEventListener('hashchange', render);\n"
            + "render();\n"
            + "</script></body></html>\n";
    // ---------------------------------------------------------------- store: the H5 mall's items, bought
    // with diamonds, held by each user (the backpack), given to another user (the app's /store/share)

    /** An item of the mall: a coloured nickname (its colours, "#RRGGBB,#RRGGBB"), for price diamonds. */
    static final class StoreItem {
        final String id;
        final String name;
        final String colorNickname;
        final int price;

        StoreItem(String id, String name, String colorNickname, int price) {
            this.id = id;
            this.name = name;
            this.colorNickname = colorNickname;
            this.price = price;
        }
    }

    private final Map<String, StoreItem> storeItems = defaultStoreItems();
    private final Map<String, Map<String, Integer>> storeHeld = new HashMap<>();   // uid -> item id -> count

    private static Map<String, StoreItem> defaultStoreItems() {
        Map<String, StoreItem> m = new LinkedHashMap<>();
        for (StoreItem i : new StoreItem[]{
                new StoreItem("1", "彩色昵称·粉紫", "#FF5A8C,#7B61FF", 100),
                new StoreItem("2", "彩色昵称·金橙", "#FFB300,#FF6D00", 200)}) {
            m.put(i.id, i);
        }
        return m;
    }

    private void storeRoutes() {
        route("GET", "/store/goods", this::storeGoods);
        route("POST", "/store/buy", this::storeBuy);
        route("GET", "/store/backpack", this::storeBackpack);
        route("POST", "/store/send", this::storeSend);
    }

    private Map<String, Integer> held(User u) {
        return storeHeld.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
    }

    /** How many of item itemId uid holds. */
    public synchronized int storeItemCount(String uid, String itemId) {
        Map<String, Integer> m = storeHeld.get(uid);
        return m == null ? 0 : m.getOrDefault(itemId, 0);
    }

    /** The item the request's id names. */
    private StoreItem storeItem(Request r) throws Refusal {
        StoreItem i = storeItems.get(r.query.get("id"));
        if (i == null) throw new Refusal(BAD_REQUEST, "道具不存在");
        return i;
    }

    private JsonObject storeItemJson(StoreItem i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("name", i.name);
        o.addProperty("colorNickname", i.colorNickname);
        return o;
    }

    private synchronized JsonElement storeGoods(Request r) throws Refusal {
        r.requireUser();
        JsonArray list = new JsonArray();
        for (StoreItem i : storeItems.values()) {
            JsonObject o = storeItemJson(i);
            o.addProperty("price", i.price);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** One of item id, charged its price in diamonds; answers the count held now and the balance. */
    private synchronized JsonElement storeBuy(Request r) throws Refusal {
        User u = r.requireUser();
        StoreItem i = storeItem(r);
        if (u.diamonds < i.price) throw new Refusal(CASH_NOT_ENOUGH, "钻石不足，请充值");
        u.diamonds -= i.price;
        logAsset(u.uid, LOG_SPEND, "购买" + i.name, "-" + i.price + "钻石");
        held(u).merge(i.id, 1, Integer::sum);
        JsonObject o = storeItemJson(i);
        o.addProperty("num", held(u).get(i.id));
        o.add("balance", balance(u));
        return o;
    }

    /** The items the user holds (bought or given), each as the app's StoreSendBean reads it. */
    private synchronized JsonElement storeBackpack(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : held(u).entrySet()) {
            if (e.getValue() <= 0) continue;
            JsonObject o = storeItemJson(storeItems.get(e.getKey()));
            o.addProperty("num", e.getValue());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Moves num of item id from the user to toUserId; refused when the user holds fewer. Answers the count left. */
    private synchronized JsonElement storeSend(Request r) throws Refusal {
        User u = r.requireUser();
        StoreItem i = storeItem(r);
        User to = requireTarget(r.query.get("toUserId"));
        if (to == u) throw new Refusal(BAD_REQUEST, "不能赠送给自己");
        int num = queryInt(r, "num", 0);
        if (num <= 0) throw new Refusal(BAD_REQUEST, "赠送数量错误");
        int have = held(u).getOrDefault(i.id, 0);
        if (have < num) throw new Refusal(BAD_REQUEST, "道具数量不足");
        held(u).put(i.id, have - num);
        held(to).merge(i.id, num, Integer::sum);
        JsonObject o = storeItemJson(i);
        o.addProperty("num", have - num);
        return o;
    }

    // ---------------------------------------------------------------- chat: chat info, common words,
    // reply income, block, remark, report, calls from chat, gifts

    /** One of a user's common words; state 1 in review, 2 refused, 3 usable. */
    public static final class CommonWord {
        public final int id;
        public String text;
        public final String audio;
        public final int duration;
        public int state;

        CommonWord(int id, String text, String audio, int duration, int state) {
            this.id = id;
            this.text = text;
            this.audio = audio;
            this.duration = duration;
            this.state = state;
        }
    }

    /** A report as the server received it. */
    public static final class Report {
        public final String fromUid;
        public final JsonObject body;

        Report(String fromUid, JsonObject body) {
            this.fromUid = fromUid;
            this.body = body;
        }
    }

    /** A gift sent from the gift panel and the diamonds it cost. */
    public static final class SentGift {
        public final String fromUid;
        public final String toUid;
        public final int giftId;
        public final int num;
        public final long cost;

        SentGift(String fromUid, String toUid, int giftId, int num, long cost) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.giftId = giftId;
            this.num = num;
            this.cost = cost;
        }
    }

    private static final String[] DAILY_EXPRESSIONS = {"你好呀，很高兴认识你", "在干嘛呢？", "今天过得怎么样？", "可以和你交个朋友吗？"};
    private static final String[] INCOME_RULES = {"1. 对方发来的金币消息，及时回复可获得金币收益", "2. 超过时间未回复，金币将退回给对方", "3. 完成真人认证后才可获得回复收益"};
    private static final int[] GIFT_COUNTS = {1, 10, 66, 188};

    private final Map<String, List<CommonWord>> commonWords = new HashMap<>();   // uid -> words
    private final Map<String, String> dailyExpressionSent = new HashMap<>();      // uid>target -> day
    private final Map<String, String> remarks = new HashMap<>();                  // uid>target -> remark
    private final Map<String, JsonObject> messageIncome = new HashMap<>();        // customerMsgKey -> income
    private final List<Report> reports = new ArrayList<>();
    private final List<SentGift> sentGifts = new ArrayList<>();
    private int nextCommonWord = 1;

    private void chatRoutes() {
        route("GET", "/chat/info", this::chatInfo);
        route("POST", "/commonWords/send", this::sendCommonWords);
        route("POST", "/tecent/getMessageIncome", this::messageIncome);
        route("POST", "/user/addBlacklist", this::addBlacklist);
        route("POST", "/user/setRemark", this::setRemark);
        route("POST", "/user/report", this::report);
        route("GET", "/banner/list", this::bannerList);
        route("GET", "/gift/panel", this::giftPanel);
        route("POST", "/gift/send", this::sendGift);
        route("GET", "/gift/boxIntro", this::giftBoxIntro);
    }

    /** Adds a common word for uid (what /add/commonWords does once reviewed); answers its id. */
    public synchronized int addCommonWord(String uid, String text, String audio, int duration, int state) {
        CommonWord w = new CommonWord(nextCommonWord++, text, audio, duration, state);
        commonWords.computeIfAbsent(uid, k -> new ArrayList<>()).add(w);
        return w.id;
    }

    /** The reports received, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    /** The gifts sent from the gift panel, oldest first. */
    public synchronized List<SentGift> sentGifts() {
        return new ArrayList<>(sentGifts);
    }

    /** uid's remark for target, or null. */
    public synchronized String remarkOf(String uid, String target) {
        return remarks.get(uid + ">" + target);
    }

    /** Sets the diamonds of a user (a test's top-up). */
    public synchronized void setDiamonds(String uid, long diamonds) {
        User u = usersByUid.get(uid);
        if (u != null) u.diamonds = diamonds;
    }

    /** Sets the real-name state of a user (as the face verification would). */
    public synchronized void setRealNameVerified(String uid, boolean verified) {
        User u = usersByUid.get(uid);
        if (u != null) mine(u).realStatus = verified ? 2 : 0;
    }

    /** Sets the per-message price id (MESSAGE_PRICES) a user charges senders. */
    public synchronized void setMessagePrice(String uid, int priceId) {
        User u = usersByUid.get(uid);
        if (u != null) mine(u).messagePriceId = priceId;
    }

    /** Records the reply income of a gold message: incomeState 1 waiting, 3 earned, 4 and 5 refunded. */
    public synchronized void setMessageIncome(String customerMsgKey, int incomeState, String income) {
        JsonObject o = new JsonObject();
        o.addProperty("customerMsgKey", customerMsgKey);
        o.addProperty("incomeState", incomeState);
        o.addProperty("income", income);
        o.addProperty("useCard", 0);
        messageIncome.put(customerMsgKey, o);
    }

    private User requireTarget(String uid) throws Refusal {
        User target = uid == null ? null : usersByUid.get(uid);
        if (target == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        return target;
    }

    private int messagePriceOf(User target) {
        int id = mine(target).messagePriceId;
        if (id <= 1) return 0;
        for (Object[] p : MESSAGE_PRICES) {
            if ((Integer) p[0] == id) {
                String label = (String) p[1];
                try {
                    return Integer.parseInt(label.substring(0, label.indexOf('钻')));
                } catch (RuntimeException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** The chat with targetUid as uid sees it: both sides' block state, what the target allows, the target's card, uid's common words. */
    private synchronized JsonElement chatInfo(Request r) throws Refusal {
        User u = r.requireUser();
        User t = requireTarget(r.query.get("targetUid"));
        MineProfile mt = mine(t);
        boolean meBlack = mine(u).blacklist.contains(t.uid);
        boolean targetBlack = mt.blacklist.contains(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("meBlackTargetUser", meBlack ? 1 : 0);
        o.addProperty("targetUserBlackMe", targetBlack ? 1 : 0);
        o.addProperty("isAllowChat", meBlack || targetBlack ? 0 : 1);
        o.addProperty("messageChargePrice", u.sex == 1 ? messagePriceOf(t) : 0);
        o.addProperty("isEnableVideoCall", mt.enableVideoCall);
        o.addProperty("isEnableVoiceCall", mt.enableVoiceCall);
        o.addProperty("voiceCallPrice", 0);
        o.addProperty("realVerify", mt.realStatus == 2 ? 1 : 0);
        o.addProperty("avatarVerify", mt.avatarStatus == 2 ? 1 : 0);
        o.addProperty("subDetailInfo", t.sex == 1 ? "男" : t.sex == 2 ? "女" : "");
        o.addProperty("detailInfo", "");
        o.addProperty("sign", mt.introduce == null ? "" : mt.introduce);
        o.addProperty("intimacyDegree", "0");
        o.addProperty("intimacyTip", "");
        o.addProperty("degreeIcon", "");
        o.addProperty("degreeImInput", "");
        JsonArray expressions = new JsonArray();
        for (String e : DAILY_EXPRESSIONS) expressions.add(e);
        o.add("manChatDailyExpression", expressions);
        o.addProperty("hasSendChatDailyExpression", today().equals(dailyExpressionSent.get(u.uid + ">" + t.uid)) ? 1 : 0);
        JsonArray words = new JsonArray();
        for (CommonWord w : commonWords.getOrDefault(u.uid, new ArrayList<>())) words.add(commonWordJson(u, w));
        o.add("commonWords", words);
        o.addProperty("uid", t.uid);
        o.addProperty("nickname", t.nickname == null ? "" : t.nickname);
        o.addProperty("avatar", t.avatar == null ? "" : t.avatar);
        // The guide to a video call (shown over the chat for 3 s): only a target who takes video calls.
        o.addProperty("videoCardDesc", mt.enableVideoCall == 1 ? "可视频通话" : "");
        o.addProperty("recommendTitle", "");
        o.addProperty("recommendIconType", 0);
        JsonArray rules = new JsonArray();
        for (String rule : INCOME_RULES) rules.add(rule);
        o.add("imIncomeRuleList", rules);
        o.addProperty("heartBeatStatus", 0);
        String remark = remarks.get(u.uid + ">" + t.uid);
        if (remark != null) o.addProperty("remark", remark);
        JsonArray photos = new JsonArray();
        if (t.avatar != null) photos.add(t.avatar);
        o.add("photos", photos);
        o.addProperty("isOnline", mt.onlineState);
        return o;
    }

    private static JsonObject commonWordJson(User u, CommonWord w) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", 0);
        o.addProperty("text", w.text);
        if (w.audio != null) o.addProperty("audio", w.audio);
        o.addProperty("duration", w.duration);
        o.addProperty("type", w.audio == null ? 0 : 1);
        o.addProperty("state", w.state);
        o.addProperty("id", w.id);
        return o;
    }

    /** Sends one of the user's usable common words to toUserId: answers the word (the app puts it on IM). */
    private synchronized JsonElement sendCommonWords(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        User t = requireTarget(stringField(body, "toUserId"));
        if (mine(u).blacklist.contains(t.uid) || mine(t).blacklist.contains(u.uid)) throw new Refusal(BAD_REQUEST, "对方暂时无法接收你的消息");
        String id = stringField(body, "id");
        CommonWord word = null;
        for (CommonWord w : commonWords.getOrDefault(u.uid, new ArrayList<>())) {
            if (String.valueOf(w.id).equals(id)) word = w;
        }
        if (word == null) throw new Refusal(BAD_REQUEST, "常用语不存在");
        if (word.state != 3) throw new Refusal(SEND_COMMON_WORDS, "常用语审核通过后才能发送");
        dailyExpressionSent.put(u.uid + ">" + t.uid, today());
        return commonWordJson(u, word);
    }

    /** The reply income of the asked gold messages: recorded ones as recorded, others still waiting for a reply (1). */
    private synchronized JsonElement messageIncome(Request r) throws Refusal {
        r.requireUser();
        JsonArray list = new JsonArray();
        JsonElement keys = r.body().get("tencentMsgKeyList");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) {
                String key = k.getAsString();
                JsonObject o = messageIncome.get(key);
                if (o == null) {
                    o = new JsonObject();
                    o.addProperty("customerMsgKey", key);
                    o.addProperty("incomeState", 1);
                    o.addProperty("income", "");
                    o.addProperty("useCard", 0);
                }
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private synchronized JsonElement addBlacklist(Request r) throws Refusal {
        User u = r.requireUser();
        User t = requireTarget(stringField(r.body(), "uid"));
        if (t == u) throw new Refusal(BAD_REQUEST, "不能拉黑自己");
        if (!mine(u).blacklist.contains(t.uid)) mine(u).blacklist.add(t.uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", t.uid);
        return o;
    }

    /** Sets (an empty remark clears) the user's remark for targetUid; answers the name to show. */
    private synchronized JsonElement setRemark(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        User t = requireTarget(stringField(body, "targetUid"));
        String remark = stringField(body, "remark");
        remark = remark == null ? "" : remark.trim();
        if (remark.length() > 16) throw new Refusal(BAD_REQUEST, "备注最多16个字");
        if (remark.isEmpty()) {
            remarks.remove(u.uid + ">" + t.uid);
        } else {
            remarks.put(u.uid + ">" + t.uid, remark);
        }
        JsonObject o = new JsonObject();
        o.addProperty("showName", remark.isEmpty() ? (t.nickname == null ? "" : t.nickname) : remark);
        return o;
    }

    /** A report of targetUid with a reason and a description (pictures and chat log optional); real-name verified users only. */
    private synchronized JsonElement report(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        requireTarget(stringField(body, "targetUid"));
        if (mine(u).realStatus != 2) throw new Refusal(BAD_REQUEST, "完成实名认证后可进行举报");
        String reason = stringField(body, "reason");
        String content = stringField(body, "content");
        if (reason == null || reason.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "请选择举报原因");
        if (content == null || content.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "请填写举报描述");
        reports.add(new Report(u.uid, body));
        JsonObject o = new JsonObject();
        o.addProperty("id", reports.size());
        return o;
    }

    private synchronized JsonElement bannerList(Request r) throws Refusal {
        r.requireUser();
        JsonObject o = new JsonObject();
        o.add("list", new JsonArray());
        return o;
    }

    private JsonObject giftJson(Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("icon", baseUrl + "/static/gift/" + g.id + ".png");
        o.addProperty("price", g.price);
        o.addProperty("name", g.name);
        o.addProperty("allowCombo", 1);
        o.addProperty("svga", baseUrl + "/static/gift/" + g.id + ".svga");
        o.addProperty("svgaLevel", g.price >= 500 ? 2 : 1);
        return o;
    }

    /** The gift panel: one tab with every gift, the counts offered, and the user's balance. */
    private synchronized JsonElement giftPanel(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray gifts = new JsonArray();
        for (Gift g : this.gifts.values()) gifts.add(giftJson(g));
        JsonArray counts = new JsonArray();
        for (int c : GIFT_COUNTS) counts.add(c);
        JsonObject panel = new JsonObject();
        panel.add("numOptions", counts);
        panel.add("gifts", gifts);
        JsonArray panels = new JsonArray();
        panels.add(panel);
        JsonObject o = new JsonObject();
        o.add("panels", panels);
        o.add("balance", balance(u));
        return o;
    }

    /** num of giftId to toUid, charged to the sender's diamonds; answers the gift and the balance left. */
    private synchronized JsonElement sendGift(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        User t = requireTarget(stringField(body, "toUid"));
        if (t == u) throw new Refusal(BAD_REQUEST, "不能给自己送礼物");
        Gift g = gifts.get(intField(body, "giftId"));
        if (g == null) throw new Refusal(BAD_REQUEST, "礼物不存在");
        int num = intField(body, "num");
        if (num <= 0) throw new Refusal(BAD_REQUEST, "礼物数量错误");
        long cost = (long) g.price * num;
        if (u.diamonds < cost) throw new Refusal(CASH_NOT_ENOUGH, "钻石不足，请充值");
        u.diamonds -= cost;
        sentGifts.add(new SentGift(u.uid, t.uid, g.id, num, cost));
        JsonObject o = new JsonObject();
        o.add("gift", giftJson(g));
        o.addProperty("count", num);
        o.add("balance", balance(u));
        return o;
    }

    private synchronized JsonElement giftBoxIntro(Request r) throws Refusal {
        r.requireUser();
        Gift box = gifts.get(queryInt(r, "giftId", 0));
        if (box == null) throw new Refusal(BAD_REQUEST, "礼物不存在");
        JsonArray list = new JsonArray();
        int total = 0;
        for (Gift g : gifts.values()) total += g.price;
        for (Gift g : gifts.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", g.name);
            o.addProperty("price", String.valueOf(g.price));
            // The cheaper the gift, the likelier: weight total - price.
            o.addProperty("rate", String.format("%.1f%%", 100.0 * (total - g.price) / (total * (gifts.size() - 1))));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", box.name);
        o.addProperty("intro", "打开" + box.name + "可随机获得以下礼物");
        o.add("gifts", list);
        return o;
    }

    // ---------------------------------------------------------------- common words: the user's own list
    // (list, add, edit, delete; /commonWords/send is the chat's). The words are the chat group's
    // commonWords; a new or edited word goes into review (state 1), and refused ones (2) take no place.

    static final int COMMON_WORDS_MAX = 3;
    static final int COMMON_WORD_MAX_LENGTH = 50;

    private void commonWordsRoutes() {
        route("GET", "/commonWords/list", this::commonWordsList);
        route("POST", "/commonWords/add", this::addCommonWords);
        route("POST", "/commonWords/update", this::updateCommonWords);
        route("POST", "/commonWords/delete", this::deleteCommonWords);
    }

    private synchronized JsonElement commonWordsList(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (CommonWord w : commonWords.getOrDefault(u.uid, new ArrayList<>())) list.add(commonWordJson(u, w));
        JsonObject o = new JsonObject();
        o.addProperty("max", COMMON_WORDS_MAX);
        o.add("list", list);
        return o;
    }

    private static String commonWordText(JsonObject body) throws Refusal {
        String text = stringField(body, "content");
        text = text == null ? "" : text.trim();
        if (text.isEmpty()) throw new Refusal(BAD_REQUEST, "请输入常用语");
        if (text.length() > COMMON_WORD_MAX_LENGTH) throw new Refusal(BAD_REQUEST, "常用语最多" + COMMON_WORD_MAX_LENGTH + "个字");
        return text;
    }

    private CommonWord ownCommonWord(User u, JsonObject body) throws Refusal {
        int id = intField(body, "id");
        for (CommonWord w : commonWords.getOrDefault(u.uid, new ArrayList<>())) {
            if (w.id == id) return w;
        }
        throw new Refusal(BAD_REQUEST, "常用语不存在");
    }

    private synchronized JsonElement addCommonWords(Request r) throws Refusal {
        User u = r.requireUser();
        String text = commonWordText(r.body());
        int taken = 0;
        for (CommonWord w : commonWords.getOrDefault(u.uid, new ArrayList<>())) {
            if (w.state != 2) taken++;
        }
        if (taken >= COMMON_WORDS_MAX) throw new Refusal(BAD_REQUEST, "最多添加" + COMMON_WORDS_MAX + "条常用语");
        CommonWord w = new CommonWord(nextCommonWord++, text, null, 0, 1);
        commonWords.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(w);
        return commonWordJson(u, w);
    }

    private synchronized JsonElement updateCommonWords(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        CommonWord w = ownCommonWord(u, body);
        w.text = commonWordText(body);
        w.state = 1;
        return commonWordJson(u, w);
    }

    private synchronized JsonElement deleteCommonWords(Request r) throws Refusal {
        User u = r.requireUser();
        CommonWord w = ownCommonWord(u, r.body());
        commonWords.get(u.uid).remove(w);
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        return o;
    }

    // ---------------------------------------------------------------- profile page and feed
    // A user's profile page as a viewer sees it (banner, album, base information, badges, call
    // offers, follow and blacklist state), the blacklist's add side, a user's call offer;
    // moments (paged by lastId, newest first; private ones only for their poster), praise
    // (toggled), comments, delete, visibility, topics, good reviews and love messages with their
    // blessings, the praise log.

    static final int FEED_PAGE_SIZE = 10;

    /** What the profile page shows beyond the base profile: banner pages and album. */
    static final class DetailData {
        final List<String[]> banner = new ArrayList<>();   // {image, video or null}
        final List<String[]> photos = new ArrayList<>();   // {url, "1" video / "0" picture}
    }

    static final class Moment {
        final int id;
        final String uid;
        final String content;
        final List<String> pics;
        final String video;
        final String videoFirst;
        final Integer topicId;
        final long createdAt;
        int allowOtherSee = 1;
        final java.util.LinkedHashSet<String> praisedBy = new java.util.LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();

        Moment(int id, String uid, String content, List<String> pics, String video, String videoFirst,
               Integer topicId, long createdAt) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.pics = pics;
            this.video = video;
            this.videoFirst = videoFirst;
            this.topicId = topicId;
            this.createdAt = createdAt;
        }
    }

    /** One praise of a moment, for its poster's praise log. */
    static final class Praise {
        final int id;
        final int momentId;
        final String fromUid;
        final long at;
        boolean read;

        Praise(int id, int momentId, String fromUid, long at) {
            this.id = id;
            this.momentId = momentId;
            this.fromUid = fromUid;
            this.at = at;
        }
    }

    /** A good review ("hot") or a love message, and who added to or blessed it. */
    static final class Bless {
        final int id;
        final String uid;
        final String targetUid;
        final String title;
        final String content;
        final String review;
        final List<String> images;
        final java.util.LinkedHashSet<String> by = new java.util.LinkedHashSet<>();

        Bless(int id, String uid, String targetUid, String title, String content, String review, List<String> images) {
            this.id = id;
            this.uid = uid;
            this.targetUid = targetUid;
            this.title = title;
            this.content = content;
            this.review = review;
            this.images = images;
        }
    }

    private final Map<String, DetailData> detailData = new HashMap<>();
    private final List<Moment> moments = new ArrayList<>();                                 // oldest first
    private final Map<Integer, JsonObject> topics = new LinkedHashMap<>();
    private final List<Praise> praises = new ArrayList<>();
    private final Map<Integer, Bless> hots = new LinkedHashMap<>();
    private final Map<Integer, Bless> loves = new LinkedHashMap<>();
    private int nextMoment = 1;
    private int nextComment = 1;
    private int nextTopic = 1;
    private int nextPraise = 1;
    private int nextBless = 1;

    private void detailRoutes() {
        route("GET", "/user/detail", this::userDetail);
        route("GET", "/home/entertainInfo", this::entertainInfo);
        route("GET", "/feed/otherlist", this::userFeedList);
        route("GET", "/feed/mylist", this::myFeedList);
        route("GET", "/feed/info", this::feedInfo);
        route("POST", "/feed/praise", this::praise);
        route("POST", "/feed/delete", this::deleteFeed);
        route("POST", "/feed/updateFeedSee", this::updateFeedSee);
        route("POST", "/feed/comment", this::comment);
        route("POST", "/feed/commentdelete", this::deleteComment);
        route("GET", "/feed/commentlist", this::commentList);
        route("GET", "/feed/topics", this::topicList);
        route("GET", "/feed/topicInfo", this::topicInfo);
        route("GET", "/feed/praiseLog", this::praiseLog);
        route("GET", "/feed/praiseNewNum", this::praiseNewNum);
        route("GET", "/feed/hotDetail", this::hotDetail);
        route("POST", "/feed/hotBless", this::hotBless);
        route("GET", "/feed/loveDetail", this::loveDetail);
        route("POST", "/feed/loveBless", this::loveBless);
    }

    private DetailData detail(User u) {
        return detailData.computeIfAbsent(u.uid, k -> new DetailData());
    }

    /** How many users follow uid. */
    synchronized int fansOf(String uid) {
        int n = 0;
        for (java.util.LinkedHashSet<String> set : follows.values()) if (set.contains(uid)) n++;
        return n;
    }

    /** Sets the user's signature (the profile page's and the home list's). */
    public synchronized void setSign(String uid, String sign) {
        User u = usersByUid.get(uid);
        if (u != null) home(u).sign = sign;
    }

    /** Sets the user's avatar. */
    public synchronized void setUserAvatar(String uid, String avatar) {
        User u = usersByUid.get(uid);
        if (u == null) return;
        u.avatar = avatar;
        setImProfile(u);
    }

    /** The IM service's profile of the user (the name and face its conversations show), set as the real backend sets it. */
    private static void setImProfile(User u) {
        ImServer.setProfile(u.uid, u.nickname, u.avatar);
    }

    /** Adds a page to the user's profile banner: an image, or a video (video non-null) with image its first frame. */
    public synchronized void addBanner(String uid, String image, String video) {
        User u = usersByUid.get(uid);
        if (u != null) detail(u).banner.add(new String[]{image, video});
    }

    /** Adds a picture or a video to the user's album. */
    public synchronized void addPhoto(String uid, String url, boolean video) {
        User u = usersByUid.get(uid);
        if (u != null) detail(u).photos.add(new String[]{url, video ? "1" : "0"});
    }

    /** Adds a topic; returns its id. */
    public synchronized int addTopic(String title, String pic, String desc) {
        int id = nextTopic++;
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", title);
        t.addProperty("pic", pic);
        t.addProperty("desc", desc);
        topics.put(id, t);
        return id;
    }

    /**
     * Posts a moment for uid: text, pictures, or a video (video non-null, videoFirst its first
     * frame), under a topic (null for none). Returns its id.
     */
    public synchronized int addMoment(String uid, String content, List<String> pics, String video, String videoFirst,
                                      Integer topicId) {
        if (!usersByUid.containsKey(uid)) throw new IllegalArgumentException("no user " + uid);
        int id = nextMoment++;
        moments.add(new Moment(id, uid, content == null ? "" : content, pics == null ? new ArrayList<>() : new ArrayList<>(pics),
            video, videoFirst, topicId, clock.millis()));
        return id;
    }

    /** The ids of uid's moments, newest first. */
    public synchronized List<Integer> momentsOf(String uid) {
        List<Integer> ids = new ArrayList<>();
        for (int i = moments.size() - 1; i >= 0; i--) if (moments.get(i).uid.equals(uid)) ids.add(moments.get(i).id);
        return ids;
    }

    /** Who praised the moment (uids), or null when it does not exist. */
    public synchronized List<String> praisesOf(int momentId) {
        Moment m = moment(momentId);
        return m == null ? null : new ArrayList<>(m.praisedBy);
    }

    /** The texts of the moment's comments, oldest first. */
    public synchronized List<String> commentsOf(int momentId) {
        Moment m = moment(momentId);
        List<String> out = new ArrayList<>();
        if (m != null) for (JsonObject c : m.comments) out.add(c.get("content").getAsString());
        return out;
    }

    /** Whether the moment is visible to others (1) or private (0); -1 when it does not exist. */
    public synchronized int visibilityOf(int momentId) {
        Moment m = moment(momentId);
        return m == null ? -1 : m.allowOtherSee;
    }

    /** Adds a good review by uid: title, content, review text and images. Returns its id. */
    public synchronized int addHot(String uid, String title, String content, String review, List<String> images) {
        int id = nextBless++;
        hots.put(id, new Bless(id, uid, null, title, content, review, images));
        return id;
    }

    /** Adds a love message from uid to targetUid with its text and pictures. Returns its id. */
    public synchronized int addLove(String uid, String targetUid, String content, List<String> images) {
        int id = nextBless++;
        loves.put(id, new Bless(id, uid, targetUid, null, content, null, images));
        return id;
    }

    private Moment moment(int id) {
        for (Moment m : moments) if (m.id == id) return m;
        return null;
    }

    private User requireOther(String uid) throws Refusal {
        User other = uid == null ? null : usersByUid.get(uid);
        if (other == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        return other;
    }

    private boolean visibleTo(Moment m, User viewer) {
        return m.allowOtherSee == 1 || (viewer != null && viewer.uid.equals(m.uid));
    }

    private String timeText(long at) {
        long minutes = (clock.millis() - at) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return (minutes / 60) + "小时前";
        return (minutes / (24 * 60)) + "天前";
    }

    private JsonObject decorationOf(User u) {
        JsonObject d = new JsonObject();
        d.add("avatarFrame", JsonNull.INSTANCE);
        d.add("colorNickname", JsonNull.INSTANCE);
        return d;
    }

    private JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    private synchronized JsonElement userDetail(Request r) throws Refusal {
        User viewer = r.requireUser();
        String userId = r.query.get("userId");
        if (userId == null || userId.isEmpty()) userId = r.query.get("ttNo");  // the ttno is the uid
        User u = requireOther(userId);
        HomeData h = home(u);
        MineProfile m = mine(u);
        DetailData d = detail(u);
        recordVisit(viewer.uid, u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("ttno", u.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sex", u.sex);
        o.addProperty("age", age(u));
        o.addProperty("isMale", u.sex == 1);
        o.addProperty("isSelf", u == viewer);
        o.addProperty("sign", h.sign != null ? h.sign : m.introduce != null ? m.introduce : "");
        JsonArray baseinfo = new JsonArray();
        String[][] lines = {{"身高", h.height == null ? null : h.height + "cm"}, {"家乡", h.homeProvinceId == 0 ? null : provinceName(h.homeProvinceId)},
            {"职业", m.career}, {"交友目的", h.purpose}, {"资产", h.assets}};
        for (String[] line : lines) {
            if (line[1] == null) continue;
            JsonObject info = new JsonObject();
            info.addProperty("title", line[0]);
            info.addProperty("info", line[1]);
            baseinfo.add(info);
        }
        o.add("baseinfo", baseinfo);
        o.add("bodyPartSatisfied", new JsonArray());
        o.add("bodyPartExpected", new JsonArray());
        JsonArray banner = new JsonArray();
        if (u.avatar != null) {
            JsonObject b = new JsonObject();
            b.addProperty("image", u.avatar);
            banner.add(b);
        }
        for (String[] page : d.banner) {
            JsonObject b = new JsonObject();
            b.addProperty("image", page[0]);
            b.addProperty("bgVideo", page[1]);
            banner.add(b);
        }
        o.add("banner", banner);
        JsonArray photos = new JsonArray();
        for (String[] p : d.photos) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", p[0]);
            pic.addProperty("isVideo", Integer.parseInt(p[1]));
            photos.add(pic);
        }
        o.add("photos", photos);
        JsonArray feedPics = new JsonArray();
        int feedNum = 0;
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment mo = moments.get(i);
            if (!mo.uid.equals(u.uid) || !visibleTo(mo, viewer)) continue;
            feedNum++;
            String first = !mo.pics.isEmpty() ? mo.pics.get(0) : mo.videoFirst;
            if (first != null && feedPics.size() < 4) feedPics.add(first);
        }
        o.add("feedPics", feedPics);
        o.addProperty("newFeedNum", feedNum);
        o.addProperty("isRealName", m.realStatus == 2);
        o.addProperty("isRealPortrait", m.avatarStatus == 2 || h.realPortrait);
        o.addProperty("isAudioCall", m.enableVoiceCall == 1);
        o.addProperty("isVideoCall", m.enableVideoCall == 1);
        o.addProperty("voiceCallPrice", priceName(VOICE_PRICES, m.voicePriceId));
        o.addProperty("videoCallPrice", priceName(VIDEO_PRICES, m.videoPriceId));
        o.addProperty("isFollow", isFollowing(viewer, u));
        o.addProperty("isBlack", mine(viewer).blacklist.contains(u.uid));
        return o;
    }

    private synchronized JsonElement entertainInfo(Request r) throws Refusal {
        r.requireUser();
        User u = requireOther(r.query.get("userId"));
        MineProfile m = mine(u);
        JsonObject info = new JsonObject();
        info.addProperty("price", m.enableVideoCall == 1 ? priceName(VIDEO_PRICES, m.videoPriceId)
            : m.enableVoiceCall == 1 ? priceName(VOICE_PRICES, m.voicePriceId) : null);
        info.addProperty("videoCardDesc", m.enableVideoCall == 1 ? "可视频通话" : null);
        JsonObject o = new JsonObject();
        o.add("info", info);
        return o;
    }

    private JsonObject momentJson(Moment m, User viewer) {
        User poster = usersByUid.get(m.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("uid", m.uid);
        o.addProperty("isAllowOtherSee", m.allowOtherSee);
        o.addProperty("avatar", poster == null ? null : poster.avatar);
        o.addProperty("nickname", poster == null ? null : poster.nickname);
        if (poster != null) o.add("decoration", decorationOf(poster));
        o.addProperty("time", timeText(m.createdAt));
        o.addProperty("content", m.content);
        o.add("pic", strings(m.pics));
        o.addProperty("type", m.video != null ? 2 : 1);
        o.addProperty("video", m.video);
        o.addProperty("videoFirst", m.videoFirst);
        o.addProperty("praiseState", viewer != null && m.praisedBy.contains(viewer.uid) ? 1 : 0);
        o.addProperty("praiseCount", m.praisedBy.size());
        o.addProperty("commentNum", m.comments.size());
        o.addProperty("greet", viewer != null && poster != null && hearted(viewer, poster) ? 1 : 0);
        o.addProperty("sex", poster == null ? 0 : poster.sex);
        o.addProperty("age", poster == null ? 0 : age(poster));
        o.addProperty("isVip", poster != null && mine(poster).vip);
        o.addProperty("isOnline", poster != null && mine(poster).onlineState == 1 ? 1 : 0);
        o.addProperty("isRecommend", 0);
        o.addProperty("avatarStatus", poster != null && mine(poster).avatarStatus == 2 ? 1 : 0);
        if (m.topicId != null && topics.containsKey(m.topicId)) o.add("topic", topicJson(m.topicId));
        o.addProperty("isShowTips", 1);
        return o;
    }

    private JsonObject topicJson(int id) {
        JsonObject t = topics.get(id).deepCopy();
        int n = 0;
        for (Moment m : moments) if (m.topicId != null && m.topicId == id && m.allowOtherSee == 1) n++;
        t.addProperty("feedNum", n);
        return t;
    }

    /** One page of uid's moments visible to viewer, newest first, before lastId (0: from the newest). */
    private JsonObject feedPage(String uid, User viewer, int lastId) {
        JsonArray list = new JsonArray();
        int last = 0;
        boolean more = false;
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment m = moments.get(i);
            if (!m.uid.equals(uid) || !visibleTo(m, viewer) || (lastId != 0 && m.id >= lastId)) continue;
            if (list.size() == FEED_PAGE_SIZE) {
                more = true;
                break;
            }
            list.add(momentJson(m, viewer));
            last = m.id;
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("lastId", more ? last : 0);
        return page;
    }

    private synchronized JsonElement userFeedList(Request r) throws Refusal {
        User viewer = r.requireUser();
        User u = requireOther(r.query.get("uid"));
        return feedPage(u.uid, viewer, queryInt(r, "lastId", 0));
    }

    private synchronized JsonElement myFeedList(Request r) throws Refusal {
        User u = r.requireUser();
        return feedPage(u.uid, u, queryInt(r, "lastId", 0));
    }

    private Moment requireMoment(User viewer, int id) throws Refusal {
        Moment m = moment(id);
        if (m == null || !visibleTo(m, viewer)) throw new Refusal(BAD_REQUEST, "动态不存在或已删除");
        return m;
    }

    private synchronized JsonElement feedInfo(Request r) throws Refusal {
        User u = r.requireUser();
        return momentJson(requireMoment(u, queryInt(r, "id", 0)), u);
    }

    /** Praises the moment, or takes the praise back when the viewer already praised it. */
    private synchronized JsonElement praise(Request r) throws Refusal {
        User u = r.requireUser();
        Moment m = requireMoment(u, intField(r.body(), "id"));
        if (!m.praisedBy.remove(u.uid)) {
            m.praisedBy.add(u.uid);
            if (!m.uid.equals(u.uid)) praises.add(new Praise(nextPraise++, m.id, u.uid, clock.millis()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("praiseState", m.praisedBy.contains(u.uid) ? 1 : 0);
        o.addProperty("praiseCount", m.praisedBy.size());
        return o;
    }

    private synchronized JsonElement deleteFeed(Request r) throws Refusal {
        User u = r.requireUser();
        Moment m = requireMoment(u, queryInt(r, "id", 0));
        if (!m.uid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "只能删除自己的动态");
        moments.remove(m);
        praises.removeIf(p -> p.momentId == m.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        return o;
    }

    private synchronized JsonElement updateFeedSee(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        Moment m = requireMoment(u, intField(body, "id"));
        if (!m.uid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "只能修改自己的动态");
        int see = intField(body, "isAllowOtherSee");
        if (see != 0 && see != 1) throw new Refusal(BAD_REQUEST, "isAllowOtherSee must be 0 or 1");
        m.allowOtherSee = see;
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("isAllowOtherSee", see);
        return o;
    }

    private synchronized JsonElement comment(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        Moment m = requireMoment(u, intField(body, "id"));
        String content = stringField(body, "content");
        if (content == null || content.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "请输入评论内容");
        if (content.length() > 200) throw new Refusal(BAD_REQUEST, "评论最多200个字");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextComment++);
        c.addProperty("uid", u.uid);
        c.addProperty("content", content.trim());
        c.addProperty("createdAt", clock.millis());
        m.comments.add(c);
        JsonObject o = new JsonObject();
        o.addProperty("commentNum", m.comments.size());
        return o;
    }

    /** Deletes a comment (id): its writer or the moment's poster may. */
    private synchronized JsonElement deleteComment(Request r) throws Refusal {
        User u = r.requireUser();
        int id = intField(r.body(), "id");
        for (Moment m : moments) {
            for (JsonObject c : m.comments) {
                if (c.get("id").getAsInt() != id) continue;
                if (!c.get("uid").getAsString().equals(u.uid) && !m.uid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不能删除他人的评论");
                m.comments.remove(c);
                JsonObject o = new JsonObject();
                o.addProperty("commentNum", m.comments.size());
                return o;
            }
        }
        throw new Refusal(BAD_REQUEST, "评论不存在");
    }

    private synchronized JsonElement commentList(Request r) throws Refusal {
        User u = r.requireUser();
        Moment m = requireMoment(u, queryInt(r, "id", 0));
        JsonArray list = new JsonArray();
        for (JsonObject c : m.comments) {
            User writer = usersByUid.get(c.get("uid").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("uid", c.get("uid").getAsString());
            o.addProperty("nickname", writer == null ? null : writer.nickname);
            o.addProperty("avatar", writer == null ? null : writer.avatar);
            o.addProperty("content", c.get("content").getAsString());
            o.addProperty("time", timeText(c.get("createdAt").getAsLong()));
            list.add(o);
        }
        return list;
    }

    private synchronized JsonElement topicList(Request r) throws Refusal {
        r.requireUser();
        JsonArray list = new JsonArray();
        for (int id : topics.keySet()) list.add(topicJson(id));
        return list;
    }

    private synchronized JsonElement topicInfo(Request r) throws Refusal {
        r.requireUser();
        int id = queryInt(r, "feedTopicId", 0);
        if (!topics.containsKey(id)) throw new Refusal(BAD_REQUEST, "话题不存在");
        return topicJson(id);
    }

    /** Praises of the viewer's moments by others, newest first; reading a page marks it read. */
    private synchronized JsonElement praiseLog(Request r) throws Refusal {
        User u = r.requireUser();
        int lastId = queryInt(r, "lastId", 0);
        JsonArray list = new JsonArray();
        int last = 0;
        boolean more = false;
        for (int i = praises.size() - 1; i >= 0; i--) {
            Praise p = praises.get(i);
            Moment m = moment(p.momentId);
            if (m == null || !m.uid.equals(u.uid) || (lastId != 0 && p.id >= lastId)) continue;
            if (list.size() == FEED_PAGE_SIZE) {
                more = true;
                break;
            }
            User from = usersByUid.get(p.fromUid);
            JsonObject o = new JsonObject();
            o.addProperty("uid", p.fromUid);
            o.addProperty("avatar", from == null ? null : from.avatar);
            o.addProperty("nickname", from == null ? null : from.nickname);
            o.addProperty("time", timeText(p.at));
            o.addProperty("feedId", String.valueOf(m.id));
            o.addProperty("feedFirstPic", !m.pics.isEmpty() ? m.pics.get(0) : m.videoFirst);
            o.addProperty("content", m.content);
            o.addProperty("sex", from == null ? 0 : from.sex);
            o.addProperty("age", from == null ? 0 : age(from));
            o.addProperty("isRead", p.read ? 1 : 0);
            o.addProperty("isVideo", m.video != null ? 1 : 0);
            o.addProperty("isVip", from != null && mine(from).vip);
            list.add(o);
            p.read = true;
            last = p.id;
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("lastId", more ? last : 0);
        return page;
    }

    private synchronized JsonElement praiseNewNum(Request r) throws Refusal {
        User u = r.requireUser();
        int n = 0;
        for (Praise p : praises) {
            Moment m = moment(p.momentId);
            if (!p.read && m != null && m.uid.equals(u.uid)) n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        return o;
    }

    private Bless requireBless(Map<Integer, Bless> table, int id) throws Refusal {
        Bless b = table.get(id);
        if (b == null) throw new Refusal(BAD_REQUEST, "内容不存在");
        return b;
    }

    private JsonObject hotJson(Bless b, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("hotId", b.id);
        o.addProperty("hotTitle", b.title);
        o.addProperty("hotContent", b.content);
        o.addProperty("reviewContent", b.review);
        o.add("hotImages", strings(b.images));
        o.addProperty("hotCount", String.valueOf(b.by.size()));
        o.addProperty("haveAddHot", b.by.contains(viewer.uid) ? 1 : 0);
        return o;
    }

    private JsonObject loveJson(Bless b, User viewer) {
        User from = usersByUid.get(b.uid);
        User to = usersByUid.get(b.targetUid);
        JsonObject o = new JsonObject();
        o.addProperty("loveId", b.id);
        o.addProperty("loveUserAvatar", from == null ? null : from.avatar);
        o.addProperty("loveUserNickname", from == null ? null : from.nickname);
        o.addProperty("loveTargetUserAvatar", to == null ? null : to.avatar);
        o.addProperty("loveTargetUserNickname", to == null ? null : to.nickname);
        o.addProperty("loveContent", b.content);
        o.add("lovePicList", strings(b.images));
        o.addProperty("loveHotNum", String.valueOf(b.by.size()));
        o.addProperty("bless", b.by.contains(viewer.uid) ? 1 : 0);
        return o;
    }

    private synchronized JsonElement hotDetail(Request r) throws Refusal {
        User u = r.requireUser();
        return hotJson(requireBless(hots, queryInt(r, "id", 0)), u);
    }

    private synchronized JsonElement loveDetail(Request r) throws Refusal {
        User u = r.requireUser();
        return loveJson(requireBless(loves, queryInt(r, "id", 0)), u);
    }

    /** Adds the viewer to a good review (once); answers its count and the viewer's state. */
    private synchronized JsonElement hotBless(Request r) throws Refusal {
        User u = r.requireUser();
        Bless b = requireBless(hots, intField(r.body(), "id"));
        b.by.add(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("hotId", b.id);
        o.addProperty("hotCount", String.valueOf(b.by.size()));
        o.addProperty("status", 1);
        return o;
    }

    /** Blesses a love message (once); answers its count and the viewer's state. */
    private synchronized JsonElement loveBless(Request r) throws Refusal {
        User u = r.requireUser();
        Bless b = requireBless(loves, intField(r.body(), "id"));
        b.by.add(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("loveId", b.id);
        o.addProperty("loveHotNum", String.valueOf(b.by.size()));
        o.addProperty("status", 1);
        return o;
    }

    // ---------------------------------------------------------------- wallet: balance, records, coupons, top-up, VIP
    // The wallet screen's balance, the asset log (every change of diamonds or earnings, paged by
    // lastId, filtered by category and time range), coupons (each runs out at its time; checked
    // before use), the top-up screen (money packs, gold-coin exchange of earnings), and the VIP shop
    // (plans, pay types, orders paid only through payVipOrder, exchange for diamonds or earnings,
    // refused when the balance is short). Earnings ("gold coins") are amountCents: 1 gold coin = 1 yuan.

    static final int ASSET_PAGE_SIZE = 20;
    /** Asset log categories, as the record screen's titles number them (0 = all). */
    public static final int LOG_WITHDRAW = 1, LOG_RECHARGE = 2, LOG_SPEND = 3, LOG_INCOME = 4, LOG_OTHER = 5;

    /** One change of a user's wallet. */
    public static final class AssetEntry {
        public final int id;
        public final String uid;
        public final int category;
        public final String title;
        public final String change;
        public final long time;

        AssetEntry(int id, String uid, int category, String title, String change, long time) {
            this.id = id;
            this.uid = uid;
            this.category = category;
            this.title = title;
            this.change = change;
            this.time = time;
        }
    }

    /** A coupon given to a user: it takes amountCents off and can be used until expireAt. */
    static final class Coupon {
        final int id;
        final String uid;
        final String name;
        final long amountCents;
        final long expireAt;
        boolean used;

        Coupon(int id, String uid, String name, long amountCents, long expireAt) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.amountCents = amountCents;
            this.expireAt = expireAt;
        }
    }

    /** A VIP plan: days of VIP for priceCents of money, or diamond diamonds, or amountCents of earnings. */
    static final class VipPlan {
        final int id;
        final String name;
        final int days;
        final long priceCents;
        final long discountCents;
        final long diamond;
        final long amountCents;

        VipPlan(int id, String name, int days, long priceCents, long discountCents, long diamond, long amountCents) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.priceCents = priceCents;
            this.discountCents = discountCents;
            this.diamond = diamond;
            this.amountCents = amountCents;
        }
    }

    private final List<AssetEntry> assetLog = new ArrayList<>();      // oldest first
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<Integer, VipPlan> vipPlans = defaultVipPlans();
    private final Map<String, Integer> vipOrderPlan = new HashMap<>();   // VIP orderNo -> plan id
    private int nextAssetEntry = 1;
    private int nextCoupon = 1;

    private void walletRoutes() {
        route("GET", "/wallet/balance", this::walletBalance);
        route("GET", "/wallet/assetLog", this::walletAssetLog);
        route("GET", "/coupon/list", this::couponList);
        route("POST", "/coupon/check", this::couponCheck);
        route("GET", "/pay/topupInfo", this::topupInfo);
        route("POST", "/pay/exchange", this::goldCoinExchange);
        route("GET", "/vip/info", this::vipInfo);
        route("POST", "/vip/createOrder", this::vipCreateOrder);
        route("POST", "/vip/exchange", this::vipExchange);
    }

    /** Writes one line of uid's asset log (what the wallet's record screen lists). */
    private void logAsset(String uid, int category, String title, String change) {
        assetLog.add(new AssetEntry(nextAssetEntry++, uid, category, title, change, clock.millis()));
    }

    /** Earnings credited to uid (chat and call income, which other parts of the server pay): logged as income. */
    public synchronized void addIncome(String uid, long cents, String title) {
        User u = usersByUid.get(uid);
        if (u == null || cents <= 0) return;
        u.amountCents += cents;
        logAsset(uid, LOG_INCOME, title, "+" + formatCents(cents) + "金币");
    }

    /** The user's earnings in cents (1 gold coin = 100), or -1 for an unknown uid. */
    public synchronized long amountCents(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? -1 : u.amountCents;
    }

    /** uid's asset log, newest first. */
    public synchronized List<AssetEntry> assetLogOf(String uid) {
        List<AssetEntry> list = new ArrayList<>();
        for (int i = assetLog.size() - 1; i >= 0; i--) if (assetLog.get(i).uid.equals(uid)) list.add(assetLog.get(i));
        return list;
    }

    /** Gives uid a coupon taking amountCents off, usable for validMillis from now; answers its id. */
    public synchronized int giveCoupon(String uid, String name, long amountCents, long validMillis) {
        if (!usersByUid.containsKey(uid)) return 0;
        Coupon c = new Coupon(nextCoupon++, uid, name, amountCents, clock.millis() + validMillis);
        coupons.put(c.id, c);
        JsonObject gift = new JsonObject();
        gift.addProperty("tip", "送你一张钻石券");
        gift.addProperty("title", name);
        gift.addProperty("explain", "充值钻石立减" + formatCents(amountCents) + "元");
        gift.addProperty("validityText", "有效期至" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(c.expireAt)));
        push(uid, SOCKET_DIAMOND_GIFT, gift);
        return c.id;
    }

    /** Marks a coupon used (what an order paid with it does); false if unknown or used. */
    public synchronized boolean useCoupon(int couponId) {
        Coupon c = coupons.get(couponId);
        if (c == null || c.used) return false;
        c.used = true;
        return true;
    }

    /** The VIP order numbers created for uid, oldest first, and whether each is paid. */
    public synchronized Map<String, Boolean> vipOrders(String uid) {
        Map<String, Boolean> m = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> e : vipOrders.entrySet()) {
            if (uid.equals(vipOrderUid.get(e.getKey()))) m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private synchronized JsonElement walletBalance(Request r) throws Refusal {
        return balance(r.requireUser());
    }

    /** One page of the asset log: category (0 all), timeType (0 all, 1 today, 2 last 7 days, 3 last 30 days), after lastId. */
    private synchronized JsonElement walletAssetLog(Request r) throws Refusal {
        User u = r.requireUser();
        int category = queryInt(r, "category", 0);
        if (category < 0 || category > LOG_OTHER) throw new Refusal(BAD_REQUEST, "unknown category " + category);
        int timeType = queryInt(r, "timeType", 0);
        java.time.LocalDate today = java.time.LocalDate.now(clock);
        java.time.LocalDate from;
        switch (timeType) {
            case 0: from = null; break;
            case 1: from = today; break;
            case 2: from = today.minusDays(6); break;
            case 3: from = today.minusDays(29); break;
            default: throw new Refusal(BAD_REQUEST, "unknown timeType " + timeType);
        }
        long fromMillis = from == null ? Long.MIN_VALUE : from.atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        int lastId = queryInt(r, "lastId", 0);
        List<AssetEntry> matching = new ArrayList<>();
        for (AssetEntry e : assetLogOf(u.uid)) {
            if (category != 0 && e.category != category) continue;
            if (e.time < fromMillis) continue;
            if (lastId > 0 && e.id >= lastId) continue;
            matching.add(e);
        }
        int end = Math.min(ASSET_PAGE_SIZE, matching.size());
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        JsonArray list = new JsonArray();
        for (AssetEntry e : matching.subList(0, end)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("title", e.title);
            o.addProperty("change", e.change);
            o.addProperty("createTime", java.time.Instant.ofEpochMilli(e.time).atZone(clock.getZone()).format(format));
            o.addProperty("category", e.category);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("lastId", end < matching.size() ? matching.get(end - 1).id : 0);
        return o;
    }

    /** The user's coupons that are neither used nor run out, soonest to run out first. */
    private synchronized JsonElement couponList(Request r) throws Refusal {
        User u = r.requireUser();
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) if (c.uid.equals(u.uid) && !c.used && c.expireAt > clock.millis()) list.add(c);
        list.sort((a, b) -> Long.compare(a.expireAt, b.expireAt));
        JsonArray array = new JsonArray();
        for (Coupon c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("amount", formatCents(c.amountCents) + "元");
            o.addProperty("condition", "充值时可用");
            o.addProperty("expireTime", c.expireAt);
            array.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", array);
        o.addProperty("lastId", 0);
        return o;
    }

    /** Whether couponId may be used now: the user's own, not used, not run out (isValid 1), else 0. */
    private synchronized JsonElement couponCheck(Request r) throws Refusal {
        User u = r.requireUser();
        Coupon c = coupons.get(queryInt(r, "couponId", 0));
        if (c == null || !c.uid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "优惠券不存在");
        JsonObject o = new JsonObject();
        o.addProperty("isValid", !c.used && c.expireAt > clock.millis() ? 1 : 0);
        return o;
    }

    /** The top-up screen: money packs (the diamond shop's goods), gold-coin exchange packs, platforms, balance. */
    private synchronized JsonElement topupInfo(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray products = new JsonArray();
        JsonArray exchange = new JsonArray();
        for (Goods g : goods.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("id", g.id);
            p.addProperty("amount", formatCents(g.priceCents));
            p.addProperty("goldCoin", g.num + g.award);
            if (g.bottomTip != null) p.addProperty("tag", g.bottomTip);
            products.add(p);
            JsonObject e = new JsonObject();
            e.addProperty("id", g.id);
            e.addProperty("num", g.num);
            e.addProperty("awardDiamond", g.award);
            e.addProperty("price", formatCents(g.priceCents));
            if (g.bottomTip != null) e.addProperty("tag", g.bottomTip);
            exchange.add(e);
        }
        JsonArray platforms = new JsonArray();
        String[][] table = {{"1", "alipay", "支付宝"}, {"2", "wxpay", "微信支付"}, {"3", "goldCoinExchange", "金币兑换"}};
        for (String[] t : table) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(t[0]));
            p.addProperty("type", t[1]);
            p.addProperty("platformName", t[2]);
            if (t[1].equals("goldCoinExchange")) p.addProperty("name", "可用金币 " + formatCents(u.amountCents));
            platforms.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        o.add("goods", exchange);
        o.add("platforms", platforms);
        o.addProperty("diamond", String.valueOf(u.diamonds));
        o.addProperty("goldCoin", formatCents(u.amountCents));
        return o;
    }

    /** Exchanges earnings for a pack's diamonds; refused when the earnings are short. */
    private synchronized JsonElement goldCoinExchange(Request r) throws Refusal {
        User u = r.requireUser();
        Goods g = goods.get(queryInt(r, "goodsId", 0));
        if (g == null) throw new Refusal(BAD_REQUEST, "商品不存在");
        if (u.amountCents < g.priceCents) throw new Refusal(CASH_NOT_ENOUGH, "金币不足");
        u.amountCents -= g.priceCents;
        u.diamonds += g.num + g.award;
        logAsset(u.uid, LOG_RECHARGE, "金币兑换钻石", "+" + (g.num + g.award) + "钻石");
        logAsset(u.uid, LOG_SPEND, "兑换钻石", "-" + formatCents(g.priceCents) + "金币");
        return balance(u);
    }

    /** The VIP shop: plans (the first selected), pay types, the user's balance and VIP status. */
    private synchronized JsonElement vipInfo(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray price = new JsonArray();
        boolean first = true;
        String[][] privileges = {{"专属标识", "尊贵VIP身份标识"}, {"查看访客", "看看谁来看过你"}, {"隐身设置", "隐藏位置与访问记录"}};
        for (VipPlan p : vipPlans.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("price", "¥" + formatCents(p.priceCents));
            o.addProperty("discountPrice", "¥" + formatCents(p.discountCents));
            o.addProperty("diamond", p.diamond);
            o.addProperty("amount", formatCents(p.amountCents));
            o.addProperty("isSelected", first);
            first = false;
            JsonArray list = new JsonArray();
            for (String[] pv : privileges) {
                JsonObject b = new JsonObject();
                b.addProperty("title", pv[0]);
                b.addProperty("desc", p.days + "天" + pv[1]);
                list.add(b);
            }
            o.add("privilege", list);
            price.add(o);
        }
        JsonArray platforms = new JsonArray();
        String[][] table = {{"alipay", "支付宝"}, {"wxpay", "微信支付"}, {"amountExchange", "余额兑换"}, {"diamondExchange", "钻石兑换"}};
        for (String[] t : table) {
            JsonObject p = new JsonObject();
            p.addProperty("type", t[0]);
            p.addProperty("name", t[1]);
            platforms.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("diamond", String.valueOf(u.diamonds));
        info.addProperty("amount", formatCents(u.amountCents));
        info.addProperty("status", mine(u).vip ? 2 : 1);
        JsonObject o = new JsonObject();
        o.add("price", price);
        o.add("platforms", platforms);
        o.add("info", info);
        return o;
    }

    /** An unpaid VIP order for priceId, paid in the platform's app (payMode 1 WeChat, 2 Alipay); payVipOrder pays it. */
    private synchronized JsonElement vipCreateOrder(Request r) throws Refusal {
        User u = r.requireUser();
        VipPlan plan = vipPlans.get(queryInt(r, "priceId", 0));
        if (plan == null) throw new Refusal(BAD_REQUEST, "套餐不存在");
        int payMode = queryInt(r, "payMode", 0);
        if (payMode != 1 && payMode != 2) throw new Refusal(BAD_REQUEST, "不支持的支付方式");
        String orderNo = "VIP" + (nextVipOrder++);
        vipOrders.put(orderNo, false);
        vipOrderUid.put(orderNo, u.uid);
        vipOrderPlan.put(orderNo, plan.id);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        o.addProperty("payChannel", 1);
        if (payMode == 2) {
            // This Alipay string has the same shape as the diamond order's: bare parameters and an
            // HMAC sign, where Alipay expects biz_content and an RSA2 or RSA signature by the
            // merchant.
            String content = "out_trade_no=" + orderNo + "&total_amount=" + formatCents(plan.discountCents) + "&subject=VIP" + plan.name;
            o.addProperty("payInfo", content + "&sign=" + hmac(content));
        } else {
            JsonObject w = new JsonObject();
            w.addProperty("partnerId", "1900000109");
            w.addProperty("prepayId", "wx" + orderNo);
            w.addProperty("nonceStr", newToken().substring(0, 16));
            w.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("sign", hmac(orderNo));
            o.addProperty("payInfo", gson.toJson(w));
        }
        return o;
    }

    /** VIP for the plan's earnings (payMode 1) or diamonds (payMode 2); refused when the balance is short. */
    private synchronized JsonElement vipExchange(Request r) throws Refusal {
        User u = r.requireUser();
        VipPlan plan = vipPlans.get(queryInt(r, "priceId", 0));
        if (plan == null) throw new Refusal(BAD_REQUEST, "套餐不存在");
        int payMode = queryInt(r, "payMode", 0);
        if (payMode == 2) {
            if (u.diamonds < plan.diamond) throw new Refusal(CASH_NOT_ENOUGH, "钻石不足，请充值");
            u.diamonds -= plan.diamond;
            logAsset(u.uid, LOG_SPEND, "兑换VIP" + plan.name, "-" + plan.diamond + "钻石");
        } else if (payMode == 1) {
            if (u.amountCents < plan.amountCents) throw new Refusal(CASH_NOT_ENOUGH, "余额不足");
            u.amountCents -= plan.amountCents;
            logAsset(u.uid, LOG_SPEND, "兑换VIP" + plan.name, "-" + formatCents(plan.amountCents) + "金币");
        } else {
            throw new Refusal(BAD_REQUEST, "不支持的兑换方式");
        }
        mine(u).vip = true;
        return balance(u);
    }

    private static Map<Integer, VipPlan> defaultVipPlans() {
        Map<Integer, VipPlan> m = new LinkedHashMap<>();
        VipPlan[] list = {
            new VipPlan(1, "1个月", 30, 3000, 2800, 280, 2800),
            new VipPlan(2, "3个月", 90, 8800, 6800, 680, 6800),
            new VipPlan(3, "12个月", 365, 29800, 19800, 1980, 19800),
        };
        for (VipPlan p : list) m.put(p.id, p);
        return m;
    }

    // ---------------------------------------------------------------- calls
    // A call is a room the caller opens for the callee (/zego/createRoom); the callee sees it
    // (/chat/checkHasCall), joins it (/zego/createRoom with its roomId), may answer (/zego/answerCheck,
    // then /zego/answerOrHangup type 1) or refuse (/zego/refuseCall); either side hangs up
    // (/zego/answerOrHangup type 2); an unanswered call ends after CALL_RING_MS (/zego/callTimeout
    // or on its next look-up). Each side publishes its own stream in the room. One side pays the
    // other's per-minute price (the man when a woman calls a man, else the caller): each started
    // minute of a connected call is charged to the payer's diamonds, and the call ends when they
    // do not cover the next minute. The call and its end go to both chats as IM messages from the
    // caller to the callee (sendCallMessage), as the server sends them through IM.

    /** Refusal code of a call the payer's diamonds do not cover (the call screens compare it). */
    public static final int CALL_BALANCE_LOW = 1995;
    /** An unanswered call ends after this long. */
    public static final long CALL_RING_MS = 60_000L;
    static final int ROOM_VOICE = 1;
    static final int ROOM_VIDEO = 2;

    public static final class CallRoom {
        public final String roomId;
        public final String callerUid;
        public final String calleeUid;
        public final int type;              // ROOM_VOICE or ROOM_VIDEO
        public final String payerUid;
        public final long pricePerMinute;   // diamonds
        final String callerStream;
        final String calleeStream;
        final int source;
        final long createdAt;
        public String state = "calling";    // calling, connected, ended
        public String endReason;            // cancel, refuse, timeout, hangup, balance
        public boolean calleeJoined;
        long answeredAt;
        long endedAt;
        public long charged;                // diamonds charged so far
        public final List<String> reports = new ArrayList<>();  // uids that reported the call

        CallRoom(String roomId, User caller, User callee, int type, String payerUid, long price, int source, long now) {
            this.roomId = roomId;
            this.callerUid = caller.uid;
            this.calleeUid = callee.uid;
            this.type = type;
            this.payerUid = payerUid;
            this.pricePerMinute = price;
            this.callerStream = roomId + "_" + caller.uid;
            this.calleeStream = roomId + "_" + callee.uid;
            this.source = source;
            this.createdAt = now;
        }

        /** Length of the connected call in seconds at now (0 before it was answered). */
        public long durationSeconds(long now) {
            if (answeredAt == 0) return 0;
            return ((endedAt != 0 ? endedAt : now) - answeredAt) / 1000;
        }
    }

    private final Map<String, CallRoom> callRooms = new LinkedHashMap<>();
    private int nextRoom = 1;

    private void callRoutes() {
        route("GET", "/chat/checkBeforeCall", this::checkBeforeCall);
        route("GET", "/chat/checkHasCall", this::checkHasCall);
        route("POST", "/zego/createRoom", this::createCallRoom);
        route("POST", "/zego/answerCheck", this::answerCheck);
        route("POST", "/zego/answerOrHangup", this::answerOrHangup);
        route("POST", "/zego/refuseCall", this::refuseCall);
        route("POST", "/zego/callTimeout", this::callTimeout);
        route("POST", "/zego/report", this::reportCall);
        route("POST", "/fastMatch/closeDialog", this::closeMatchOffer);
    }

    /** uid -> the match offers (fastMatchLogId) the user closed, in order. */
    private final Map<String, List<String>> closedMatchOffers = new LinkedHashMap<>();

    /** The match offers (fastMatchLogId) the user closed. */
    public synchronized List<String> closedMatchOffers(String uid) {
        return new ArrayList<>(closedMatchOffers.getOrDefault(uid, new ArrayList<>()));
    }

    /** The user closed the match offer of query fastMatchLogId. */
    private synchronized JsonElement closeMatchOffer(Request r) throws Refusal {
        User u = r.requireUser();
        String id = r.query.get("fastMatchLogId");
        if (id == null || id.isEmpty()) throw new Refusal(BAD_REQUEST, "fastMatchLogId required");
        closedMatchOffers.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(id);
        return new JsonObject();
    }

    /** A call room as it stands now (charges and time-outs brought up to date), or null. */
    public synchronized CallRoom callRoom(String roomId) {
        CallRoom room = callRooms.get(roomId);
        if (room != null) settle(room);
        return room;
    }

    /** The newest call room the user takes part in, or null. */
    public synchronized CallRoom lastCallRoom(String uid) {
        CallRoom last = null;
        for (CallRoom room : callRooms.values()) {
            if (room.callerUid.equals(uid) || room.calleeUid.equals(uid)) last = room;
        }
        if (last != null) settle(last);
        return last;
    }

    /** Adds diamonds to the user's wallet (as a paid recharge would). */
    public synchronized void grantDiamonds(String uid, long diamonds) {
        User u = usersByUid.get(uid);
        if (u != null) u.diamonds += diamonds;
    }

    /** The per-minute price of a call of type to callee, from its price settings. */
    private long callPrice(User earner, int type) {
        MineProfile m = mine(earner);
        String name = type == ROOM_VIDEO ? priceName(VIDEO_PRICES, m.videoPriceId) : priceName(VOICE_PRICES, m.voicePriceId);
        if (name == null) return 0;
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(name.substring(0, end));
    }

    private static int roomType(String type) throws Refusal {
        if ("1".equals(type)) return ROOM_VOICE;
        if ("2".equals(type)) return ROOM_VIDEO;
        throw new Refusal(BAD_REQUEST, "type must be 1 (voice) or 2 (video)");
    }

    /** Who pays a call from caller to callee: the man when a woman calls a man, else the caller. */
    private static User payerOf(User caller, User callee) {
        return caller.sex == 2 && callee.sex == 1 ? callee : caller;
    }

    private boolean inCall(User u) {
        for (CallRoom room : callRooms.values()) {
            settle(room);
            if (!"ended".equals(room.state) && (room.callerUid.equals(u.uid) || room.calleeUid.equals(u.uid))) return true;
        }
        return false;
    }

    /** The checks before u calls target (type 1 voice, 2 video); answers the callee. */
    private User checkCallable(User u, String targetUid, int type) throws Refusal {
        User target = targetUid == null ? null : usersByUid.get(targetUid);
        if (target == null) throw new Refusal(BAD_REQUEST, "用户不存在");
        if (target == u) throw new Refusal(BAD_REQUEST, "不能呼叫自己");
        MineProfile m = mine(target);
        if ((type == ROOM_VIDEO ? m.enableVideoCall : m.enableVoiceCall) == 0 || m.blacklist.contains(u.uid)) {
            throw new Refusal(BAD_REQUEST, "对方暂时不方便接听");
        }
        if (inCall(target)) throw new Refusal(BAD_REQUEST, "对方正在通话中，请稍后再试");
        if (inCall(u)) throw new Refusal(BAD_REQUEST, "你正在通话中");
        User payer = payerOf(u, target);
        if (payer == u && u.diamonds < callPrice(target, type)) {
            throw new Refusal(CALL_BALANCE_LOW, "余额不足，充值后可以与TA通话哦～");
        }
        return target;
    }

    private synchronized JsonElement checkBeforeCall(Request r) throws Refusal {
        User u = r.requireUser();
        int type = queryInt(r, "type", 0);
        if (type != ROOM_VOICE && type != ROOM_VIDEO) throw new Refusal(BAD_REQUEST, "type must be 1 (voice) or 2 (video)");
        User target = checkCallable(u, r.query.get("targetUid"), type);
        JsonObject o = new JsonObject();
        o.addProperty("price", callPrice(target, type));
        return o;
    }

    /** The call waiting for the user to answer; a document with empty fields when there is none. */
    private synchronized JsonElement checkHasCall(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject o = new JsonObject();
        CallRoom waiting = null;
        for (CallRoom room : callRooms.values()) {
            settle(room);
            if ("calling".equals(room.state) && room.calleeUid.equals(u.uid)) waiting = room;
        }
        if (waiting == null) {
            o.addProperty("callTime", 0);
            o.addProperty("type", 0);
            return o;
        }
        User caller = usersByUid.get(waiting.callerUid);
        o.addProperty("uid", caller.uid);
        o.addProperty("avatar", caller.avatar);
        o.addProperty("nickName", caller.nickname);
        o.addProperty("roomId", waiting.roomId);
        o.addProperty("streamId", waiting.calleeStream);
        o.addProperty("callTime", (clock.millis() - waiting.createdAt) / 1000);
        o.addProperty("type", waiting.type);
        o.addProperty("needRecharge", waiting.payerUid.equals(u.uid) && u.diamonds < waiting.pricePerMinute);
        o.addProperty("callContent", callContent(waiting));
        return o;
    }

    /** The caller opens a room (body targetUid, type, source); the callee joins one (body roomId, type). */
    private synchronized JsonElement createCallRoom(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        String roomId = stringField(body, "roomId");
        if (roomId != null && !roomId.isEmpty()) {
            CallRoom room = participantRoom(u, roomId);
            if (!room.calleeUid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不是被叫方");
            if (!"calling".equals(room.state)) throw new Refusal(BAD_REQUEST, "通话已结束");
            room.calleeJoined = true;
            return roomJson(room, u);
        }
        int type = roomType(stringField(body, "type"));
        User target = checkCallable(u, stringField(body, "targetUid"), type);
        User payer = payerOf(u, target);
        CallRoom room = new CallRoom("room" + (nextRoom++), u, target, type, payer.uid,
                callPrice(payer == u ? target : u, type), intField(body, "source"), clock.millis());
        callRooms.put(room.roomId, room);
        sendCallMessage(room, 1, null);
        return roomJson(room, u);
    }

    private synchronized JsonElement answerCheck(Request r) throws Refusal {
        User u = r.requireUser();
        CallRoom room = participantRoom(u, stringField(r.body(), "roomId"));
        if (!room.calleeUid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不是被叫方");
        if (!"calling".equals(room.state)) throw new Refusal(BAD_REQUEST, "通话已结束");
        if (room.payerUid.equals(u.uid) && u.diamonds < room.pricePerMinute) {
            throw new Refusal(CALL_BALANCE_LOW, "余额不足，充值后可以与TA通话哦～");
        }
        return new JsonObject();
    }

    /** type 1: the callee answers (the first minute is charged); type 2: a side hangs up. */
    private synchronized JsonElement answerOrHangup(Request r) throws Refusal {
        User u = r.requireUser();
        JsonObject body = r.body();
        CallRoom room = participantRoom(u, stringField(body, "roomId"));
        int type = intField(body, "type");
        long now = clock.millis();
        if (type == 1) {
            if (!room.calleeUid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不是被叫方");
            if ("calling".equals(room.state)) {
                room.state = "connected";
                room.answeredAt = now;
                settle(room);
            }
            if ("ended".equals(room.state)) throw new Refusal(BAD_REQUEST, "通话已结束");
        } else if (type == 2) {
            if ("calling".equals(room.state)) {
                end(room, room.callerUid.equals(u.uid) ? "cancel" : "refuse", now);
            } else if ("connected".equals(room.state)) {
                end(room, "hangup", now);
            }
        } else {
            throw new Refusal(BAD_REQUEST, "type must be 1 (answer) or 2 (hang up)");
        }
        return callJson(room);
    }

    private synchronized JsonElement refuseCall(Request r) throws Refusal {
        User u = r.requireUser();
        CallRoom room = participantRoom(u, stringField(r.body(), "roomId"));
        if (!room.calleeUid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不是被叫方");
        if ("calling".equals(room.state)) end(room, "refuse", clock.millis());
        return callJson(room);
    }

    private synchronized JsonElement callTimeout(Request r) throws Refusal {
        User u = r.requireUser();
        CallRoom room = participantRoom(u, stringField(r.body(), "roomId"));
        if ("calling".equals(room.state)) end(room, "timeout", clock.millis());
        return callJson(room);
    }

    private synchronized JsonElement reportCall(Request r) throws Refusal {
        User u = r.requireUser();
        CallRoom room = participantRoom(u, stringField(r.body(), "roomId"));
        room.reports.add(u.uid);
        return new JsonObject();
    }

    /** The room of roomId with u in it, brought up to date. */
    private CallRoom participantRoom(User u, String roomId) throws Refusal {
        CallRoom room = roomId == null ? null : callRooms.get(roomId);
        if (room == null) throw new Refusal(BAD_REQUEST, "房间不存在");
        if (!room.callerUid.equals(u.uid) && !room.calleeUid.equals(u.uid)) throw new Refusal(BAD_REQUEST, "不在该通话中");
        settle(room);
        return room;
    }

    /** Ends unanswered calls after CALL_RING_MS and charges the started minutes of connected ones. */
    private void settle(CallRoom room) {
        long now = clock.millis();
        if ("calling".equals(room.state) && now - room.createdAt >= CALL_RING_MS) {
            end(room, "timeout", room.createdAt + CALL_RING_MS);
        } else if ("connected".equals(room.state)) {
            charge(room, now);
        }
    }

    /** Charges each started minute up to at; a minute the payer cannot cover ends the call when it starts. */
    private void charge(CallRoom room, long at) {
        if (room.pricePerMinute <= 0) return;
        User payer = usersByUid.get(room.payerUid);
        long minutes = Math.max(1, (at - room.answeredAt + 59_999) / 60_000);
        long paidMinutes = room.charged / room.pricePerMinute;
        while (paidMinutes < minutes) {
            if (payer == null || payer.diamonds < room.pricePerMinute) {
                closeCall(room, "balance", room.answeredAt + paidMinutes * 60_000);
                return;
            }
            payer.diamonds -= room.pricePerMinute;
            room.charged += room.pricePerMinute;
            paidMinutes++;
        }
    }

    private void end(CallRoom room, String reason, long at) {
        if ("connected".equals(room.state)) charge(room, at);
        if ("ended".equals(room.state)) return;
        closeCall(room, reason, at);
    }

    /** The call ends at at: it goes into both users' call records (/zego/calllog). */
    private void closeCall(CallRoom room, String reason, long at) {
        room.state = "ended";
        room.endReason = reason;
        room.endedAt = at;
        callLog.add(new CallRecord(nextCallRecord++, room.callerUid, room.calleeUid, room.type,
                (int) room.durationSeconds(at), at));
        switch (reason) {
            case "cancel": sendCallMessage(room, 4, room.callerUid); break;
            case "refuse": sendCallMessage(room, 3, room.calleeUid); break;
            case "timeout": sendCallMessage(room, 5, null); break;
            default: sendCallMessage(room, 2, null); // hangup, balance: the connected call's length
        }
    }

    /**
     * The call's IM message (custom type 6 video, 3 voice; subtype 1 the call, 2 ended with its
     * duration, 3 refused, 4 cancelled, 5 unanswered; the operator who refused or cancelled; the
     * room), from the caller to the callee. The IM replacement runs in the app's process: a backend
     * run on its own has no IM to send to.
     */
    private void sendCallMessage(CallRoom room, int subtype, String operatorUid) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", room.type == ROOM_VIDEO ? 6 : 3);
        bean.addProperty("subtype", subtype);
        bean.addProperty("title", room.type == ROOM_VIDEO ? "视频通话" : "语音通话");
        bean.addProperty("roomId", room.roomId);
        bean.addProperty("operatorId", operatorUid);
        bean.addProperty("duration", room.durationSeconds(room.endedAt));
        try {
            ImServer.sendFromServer(room.callerUid, room.calleeUid, bean.toString().getBytes(StandardCharsets.UTF_8));
        } catch (LinkageError noAndroid) {
            // Run on its own (main()), without the Android classes the IM replacement needs.
        }
    }

    private String callContent(CallRoom room) {
        return (room.type == ROOM_VIDEO ? "视频通话 " : "语音通话 ") + room.pricePerMinute + "钻石/分钟";
    }

    /** The room as side u sees it (CreateRoomResponse): its own stream, the other's nickname. */
    private JsonObject roomJson(CallRoom room, User u) {
        boolean caller = room.callerUid.equals(u.uid);
        User other = usersByUid.get(caller ? room.calleeUid : room.callerUid);
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        o.addProperty("streamId", caller ? room.callerStream : room.calleeStream);
        o.addProperty("targetNickname", other.nickname);
        o.addProperty("callContent", callContent(room));
        JsonArray tips = new JsonArray();
        tips.add("请文明通话，禁止传播违规内容");
        o.add("tipList", tips);
        return o;
    }

    private JsonObject callJson(CallRoom room) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        o.addProperty("state", room.state);
        o.addProperty("endReason", room.endReason);
        o.addProperty("duration", room.durationSeconds(clock.millis()));
        o.addProperty("charged", room.charged);
        return o;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler {
        JsonElement handle(Request r) throws Refusal;
    }

    /** One API request: its query, its JSON body and the user its token names. */
    final class Request {
        final HttpExchange exchange;
        final Map<String, String> query;
        private final String rawBody;

        Request(HttpExchange exchange, String rawBody) {
            this.exchange = exchange;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.rawBody = rawBody;
        }

        JsonObject body() throws Refusal {
            if (rawBody == null || rawBody.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (!e.isJsonObject()) throw new Refusal(BAD_REQUEST, "body must be a JSON object");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal(BAD_REQUEST, "body is not JSON");
            }
        }

        /** The user of the request's bearer token, or null. Call while holding the server's lock. */
        User user() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            String uid = uidByToken.get(auth.substring("Bearer ".length()).trim());
            return uid == null ? null : usersByUid.get(uid);
        }

        User requireUser() throws Refusal {
            User u = user();
            if (u == null) throw new Refusal(UNAUTHORIZED, "请先登录");
            return u;
        }
    }

    // ---------------------------------------------------------------- realtime socket
    // The app's Socket.IO channel (HomeViewModel), served by netty-socketio on a port of its own on
    // 127.0.0.1; the API address sends /socket.io/ there (307), so the socket lives at the same
    // address as the API (the domains' socketUrl). A client connects with its login token in the
    // query (an unknown token is refused) and tells whether the app is in front with
    // userOnlineNotice {"type": 0 in front, 1 in the back}, which the server answers (ack) with the
    // state it took. Each user's clients get "message" events {"code", "data"} for what the server
    // did: 1001 the account was banned (setPunished), 1004 a diamond coupon was given (giveCoupon),
    // 1008 a match was offered (offerMatch), 1020 a VIP order was paid (payVipOrder); notify() sends
    // any other code, as the operators' console does.

    public static final int SOCKET_BANNED = 1001;
    public static final int SOCKET_DIAMOND_GIFT = 1004;
    public static final int SOCKET_MATCH_OFFER = 1008;
    public static final int SOCKET_VIP_PAID = 1020;

    private com.corundumstudio.socketio.SocketIOServer socketServer;
    /** uid -> the online notices the user's app sent (types, oldest first). */
    private final Map<String, List<Integer>> onlineNotices = new HashMap<>();
    /** uid -> how many socket clients the user has connected. */
    private final Map<String, Integer> socketClients = new HashMap<>();
    /** The operations popup of /home/activeDialog, or null for none. */
    private JsonObject activeDialog;
    private int nextMatchOffer = 1;

    private void socketRoutes() throws IOException {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        com.corundumstudio.socketio.Configuration config = new com.corundumstudio.socketio.Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAuthorizationListener(data -> uidOfToken(data.getSingleUrlParam("token")) != null
            ? com.corundumstudio.socketio.AuthorizationResult.SUCCESSFUL_AUTHORIZATION
            : com.corundumstudio.socketio.AuthorizationResult.FAILED_AUTHORIZATION);
        socketServer = new com.corundumstudio.socketio.SocketIOServer(config);
        socketServer.addConnectListener(client -> {
            String uid = uidOfToken(client.getHandshakeData().getSingleUrlParam("token"));
            if (uid == null) {
                client.disconnect();
                return;
            }
            client.joinRoom(uid);
            synchronized (this) {
                socketClients.merge(uid, 1, Integer::sum);
            }
        });
        socketServer.addDisconnectListener(client -> {
            String uid = uidOfToken(client.getHandshakeData().getSingleUrlParam("token"));
            if (uid == null) return;
            synchronized (this) {
                socketClients.computeIfPresent(uid, (k, n) -> n > 1 ? n - 1 : null);
            }
        });
        socketServer.addEventListener("userOnlineNotice", Map.class, (client, data, ack) -> {
            String uid = uidOfToken(client.getHandshakeData().getSingleUrlParam("token"));
            Object type = data == null ? null : data.get("type");
            if (uid == null || !(type instanceof Number)) return;
            int t = ((Number) type).intValue();
            synchronized (this) {
                onlineNotices.computeIfAbsent(uid, k -> new ArrayList<>()).add(t);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("type", t);
            if (ack.isAckRequested()) ack.sendAckData(answer);
        });
        socketServer.start();
        String socketAddress = "http://127.0.0.1:" + port;
        server.createContext("/socket.io/", ex -> {
            ex.getResponseHeaders().set("Location", socketAddress + ex.getRequestURI());
            ex.sendResponseHeaders(307, -1);
            ex.close();
        });
        route("GET", "/home/activeDialog", this::activeDialog);
        route("GET", "/user/onlineList", this::onlineList);
    }

    /** Sends user uid's connected apps the socket message code with data. */
    public void notify(String uid, int code, JsonObject data) {
        push(uid, code, data);
    }

    private void push(String uid, int code, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.add("data", data);
        Map<?, ?> event = gson.fromJson(message, Map.class);
        socketServer.getRoomOperations(uid).sendEvent("message", event);
    }

    /** The online notices (0 in front, 1 in the back) user uid's app sent, oldest first. */
    public synchronized List<Integer> onlineNotices(String uid) {
        return new ArrayList<>(onlineNotices.getOrDefault(uid, new ArrayList<>()));
    }

    /** Whether user uid has an app connected to the socket. */
    public synchronized boolean socketConnected(String uid) {
        return socketClients.containsKey(uid);
    }

    /**
     * The match service pairs uid with peerUid (type 1 video, 2 voice) and offers uid the call: the
     * offer (its fastMatchLogId is answered) shows the peer and the peer's price.
     */
    public synchronized String offerMatch(String uid, String peerUid, int type) {
        User peer = usersByUid.get(peerUid);
        if (peer == null || !usersByUid.containsKey(uid)) return null;
        String id = String.valueOf(nextMatchOffer++);
        JsonObject offer = new JsonObject();
        offer.addProperty("fastMatchType", type);
        offer.addProperty("fastMatchLogId", id);
        offer.addProperty("userId", peer.uid);
        offer.addProperty("nickname", peer.nickname);
        offer.addProperty("avatar", peer.avatar);
        offer.addProperty("price", callPrice(peer, type == 2 ? ROOM_VOICE : ROOM_VIDEO) + "钻石/分钟");
        push(uid, SOCKET_MATCH_OFFER, offer);
        return id;
    }

    /** Sets the operations popup the main screen shows (router: the link of its button), or null for none. */
    public synchronized void setActiveDialog(String title, String subTitle, String imageUrl, String router, String jumpTxt) {
        if (title == null) {
            activeDialog = null;
            return;
        }
        activeDialog = new JsonObject();
        activeDialog.addProperty("title", title);
        activeDialog.addProperty("subTitle", subTitle);
        activeDialog.addProperty("imageUrl", imageUrl);
        activeDialog.addProperty("router", router);
        activeDialog.addProperty("jumpTxt", jumpTxt);
    }

    /** The operations popup; refused (404) while there is none. */
    private synchronized JsonElement activeDialog(Request r) throws Refusal {
        r.requireUser();
        if (activeDialog == null) throw new Refusal(404, "no active dialog");
        return activeDialog.deepCopy();
    }

    /** For each uid of query uids: online (1) while its app is connected and in front, else 0, and the asker's remark. */
    private synchronized JsonElement onlineList(Request r) throws Refusal {
        User u = r.requireUser();
        JsonArray list = new JsonArray();
        for (String uid : r.query.getOrDefault("uids", "").split(",")) {
            if (!usersByUid.containsKey(uid)) continue;
            List<Integer> notices = onlineNotices.getOrDefault(uid, new ArrayList<>());
            boolean inFront = socketClients.containsKey(uid) && !notices.isEmpty() && notices.get(notices.size() - 1) == 0;
            JsonObject o = new JsonObject();
            o.addProperty("userId", uid);
            o.addProperty("onlineState", inFront ? 1 : 0);
            o.addProperty("remark", remarks.get(u.uid + ">" + uid));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private void route(String method, String path, Handler handler) {
        server.createContext(path, ex -> {
            try {
                if (!ex.getRequestURI().getPath().equals(path)) {
                    send(ex, 404, "{\"error\":\"not found\"}");
                    return;
                }
                if (!method.equals(ex.getRequestMethod())) {
                    send(ex, 405, "{\"error\":\"method not allowed\"}");
                    return;
                }
                String body = readAll(ex.getRequestBody());
                JsonObject envelope = new JsonObject();
                try {
                    JsonElement data = handler.handle(new Request(ex, body));
                    envelope.addProperty("code", OK);
                    envelope.addProperty("msg", "success");
                    envelope.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (Refusal refusal) {
                    envelope.addProperty("code", refusal.code);
                    envelope.addProperty("msg", refusal.getMessage());
                    envelope.add("data", JsonNull.INSTANCE);
                }
                send(ex, 200, gson.toJson(envelope));
            } catch (RuntimeException e) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", String.valueOf(e));
                send(ex, 500, gson.toJson(envelope));
            }
        });
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /**
     * Runs the server until the process ends. Port: the first argument, else the system property
     * backend.port, else 8099 (the app's default base URL, see config.ApiConfig); 0 = a free port.
     * Prints the base URL, and each SMS code it generates (it stands in for the SMS gateway too;
     * in process, smsCode() gives the code).
     */
    public static void main(String[] args) throws Exception {
        String p = args.length > 0 ? args[0] : System.getProperty("backend.port", String.valueOf(DEFAULT_PORT));
        BackendServer s = start(Integer.parseInt(p));
        s.printCodes = true;
        System.out.println("Backend replacement at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
