// Stand-in for the SL backend (api.php) and the channel framework's cpm/finishOrderId/auth calls: in-memory, for tests and the example.
package com.sl.stubs;

import com.jd.anysdk.game.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Serves POST /api.php (dispatch on "method"), GET /pay.php?orderid=, and the channel framework's
 * POST /cpm.php, /finishOrderId.php and /auth.php on 127.0.0.1. Orders stay unpaid until a test
 * calls markPaid. SMS codes are printed to stdout and kept for lastCode. auth.php takes an SL session,
 * or a YSDK sign-in that the YSDK stand-in in this process handed out.
 */
public class SdkServer {

    /** PKCS#8 private key matching src/main/assets/sl_public_key.pem (RSA 4096). */
    private static final String PRIVATE_KEY = ""
            + "MIIJQgIBADANBgkqhkiG9w0BAQEFAASCCSwwggkoAgEAAoICAQCdted+5P100DodKwviIEqqNnjTAG1QHyKa0CFh1dq90IJ+"
            + "EvD9SaVpcNZrU6lmr94ltq53Ias71i+hCCuZ0YQ3MErJzVALP0qCsAe9eXCu3jHZmEux7HES0AGHZ8LKhJ3+xw9DYYhmc+OR"
            + "4JQZRY7+iOdGz7Pk/LwXNDgNTDgsgADPzWB0C9mhTDPOXDewwzgQnkq2vZwLYzbxNIBKtyJ8IdVDt62fOf6Hw/9jB76thgJT"
            + "wOWAS6oWX4lbv3Aj+zmGZ13FJHB0nl59ORdeaUEWzZKBjfXsTRC7FPz7I763hv2OU1beVo7yIPaCHZy9VbMZsYmXmCll6YNU"
            + "FWGhAmzgJyZQq+jZ5948WNHCKgrYlyyzqJtCR1vBPN+cUdktSSoyd/AkhqkBC2BkN7zkWOeDS5Bk7YWSdBnFG8X5xtyvw8ZQ"
            + "GURd/CY1cd0xKXic+Yd04EQLv8vW7OMgTorg8XSXKQ9t6is2ugO0/houiHjzBQMMeCx6PS1xDxUWZoeV+p1uI/ABP/Zmevw+"
            + "RnRcLCxuptQnl24pfO2dwr0aig8g78GZNFVSY+pzVnNignKuTcGi3bpHQ36dqVv5kg6KUPDmAq2zW8fsFLN3L//823Lb69hq"
            + "f6ZDkxTTWx5S2N2qckJ/7mNaaGWDG+krh5ApSjJwr7VPP4M7WnNMuayRmhSMvQIDAQABAoICACQNAecC52E9fBtQzL2bDhZM"
            + "r1/kWBiZlWp4KzlXDlKXiEzTfZ0YqaQptAoCrNWZXBmY4da/ronWEzsnR/g4aZXIB0CMG0EG7bxkCtDoIrcGebS42IzKdKqN"
            + "O9w8/s0WdZtY24dWkzyAP0QIZzJDsUVD/EI2lnPAxiozuKBpjOm3NPhLhUHht5Tke28vq1dPuNArrv6I51O/ET8f9jeeF1by"
            + "0PJS2XBtbF6Skh2MFq1J1dxZWtzx7uaAXkDHyRWghuzPUiMPillOHmFXnJzrSIKy6UuOLOogT7PEP3QVHrKLPAi9yjy24qQ8"
            + "nrztkffB0FgOOlqZ4NS4BVpCLPgGOubCcRdoPVklLdD1ZA5R0cprPzj9YOCqOQtpPD2EHlWdxfcOIngIfvwyYQQwOuw7t+2g"
            + "EMrVhL2gV4LKUXYtoY0OnznjoN7Cra6+uXoEX9n9XtyBLMkHHAztYVFiQsnly14ZWZ3JWOnf/FjVhgi+3dnJyNF0BhIbyG2E"
            + "52Nm1dTx8UjWTQynZdkJNdc5K7TnzR4lDXmA1TIyWqbQrSgfwzHf6B9jtT2VILW5mv2CHvDfw6GsajQ8MNVAzuSBvNMQXO+y"
            + "2UgkqU2viPLAYekAoLykUWn3ry/c+V/U+GCm3Q/PA2/ZAV67b4OWpzv4TrXBn9j8Vm8oouSR2PF4S6jjaKBBAoIBAQDTYNl6"
            + "yB43XLxf5N5K4hbmE08OcyAfLnXS2uI/K/OCZcbdKnHYU8KhFrqViGcJ5Y4aeBZYTl8htMBafOBtL0elJdm0dCLTZWurgqAv"
            + "wgyO3cImDra/usqM2vW5RtqaK2UK+JrRf8G3HWhZXyvOdPUWjr6sq00UEQNTqq3fwIVtSqe/WfHEaXwP/Kh3+uAw0Xv5pTVy"
            + "D051YxWQdu+2Y0xapDx+A9+jSF40TqJ+kYxzKEXDBB7Px3zLJBZMAIJNi76Hp3MqhmRypTxLLZkRfXJrUapM1z60yl6kKtFc"
            + "bLlswN2rU6fSZ9zzZcHuq0CUM1/KP8Sh7VXpdjdyyvzuLiSNAoIBAQC/AMgd0n8NF0su2xbMCRaAHPXcEZN8IwOAcbzIq3P6"
            + "NdJAmvltXOeVT/4hj/SOlyrDhH6qAJVxCBcPPPU0+e76Rm65QDijSSmq3zovu0Y3JOgyMo9tT5Lnb3x+mopJdPpUOtPMMAY/"
            + "IdIw218OdLH66x1nTo7+YZAS7S4QRCNEgZEIf8uQ5vsT/J8aNg1yK36geeceZ1S0t3issfsZvrO8rJdhFoXVdXNNOmHFblmi"
            + "m+/BZJ5ayEcISYjdn1qL7kUQaSh1LKRYGodbvsQOJTzZb5dbEOtV7Ava2aP7uEYRmcgwwYpHJCGrcm7ipx3ZkFuEj62YGWvl"
            + "igoHWDjE9bTxAoIBAA8ZBs+fRZE8vXO3/CyrE2mhjW8ByBSSE/ZYjfpnIEB7FoYrhvAlo2wwHGmb0YhCbjDzzNzH1EGrEGYm"
            + "Lz19OAfSuUcLWIVy5ArfDKP8nzsBGeHwARuWsur2pMB0EB8c5F2xPhWio2p53j8r7gwUDIFs9q+MmLfLM0qhkUO/E4in4W1o"
            + "dj1KL4NQz5OqRqMWA13kb/nSoA8AYcTsydhkJUsAGhYCHtIh1CC2USLrMHX1NW5ld/HtVLuJu1H4Y1Y4mgZEbpRl/vy1UqYn"
            + "/pviMu75aUmNwjvVjIb7S/LnDSN4bxzSn9UGeCCmbwCmGLm9JaVjgp7yPcWsHO/FEeXNQ+0CggEATGqXpbbNtgMXxUtKN597"
            + "LQ5pHv65LvUjNYRLr01JPVXDJK3cFPEShh5W4j6h7Vp1dXvQ4VsSbwJ5l1MgF23XOrJrIhqbjlh7Hy3oLaiTUwSlEVBBKc6o"
            + "S4fDGzPhF7qBXKmcixi7pw509a8OvM3bVzQxs18uvn9yEOBriX55TbM4v1nBq9t9oGV1khsGDiNwqeubmAJnVVYCJbWfbJFr"
            + "f5Tdi65jJR+0XbV54G9h1TjmF02WPWPbZ2lkJKbYpxtQ7lvkH90Yc1dJyF7uOWqUibmnqHuAbAPgSlLA1LjI78nC2h7Un9nI"
            + "zrsdufh6bMzgkIybOzsQe+laUc3uCH71QQKCAQEAhXiKCntj/sTaXSIqkJeS73BiLtkp+yRqigGlaZ8Ja0uwO90+TK4mQkwJ"
            + "04zr6+ZFtKSrQ0Fs8VCgNFzVCGneaCrrkLM8pSRtMQRi/D5Mi7yLHecNCfe8Q5/4y42HwI2ycE8YuQD61AuUOsgpcvCKHYln"
            + "76awteIarfd5FwFGVgz5LTYP3jNXfoDUCMmiidBClFSpxAGs89MOEWmoWRAPQPVLlGZ0jYHKbJ1+Wf6q0/Ayav4wGoQlu9BM"
            + "aPx1kavWYcNwjUon+QoaSY0RzNryDGOU+d4mKKi+CCYqu87X7Gyc5gfyGHestGiw7uhol6CeQawU2KMMWBdKA43/kKo+UQ=="
            ;

    /** An account; tests read and may change its fields. */
    public static class Account {
        public String userId, username, password, nickName, phone, idName, idNumber, token;
        public int identity;
    }

    private static final String TOKEN_MSG = "登录已失效，请重新登录";
    private static final String CODE_MSG = "验证码错误";
    private static final String PW_MSG = "密码须为6-32位";

    private final HttpServer http;
    private final PrivateKey key;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> openIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> registerVerified = new HashSet<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> roles = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Map<String, String>> last = new HashMap<>();
    private final Map<Integer, Map<String, Object>> notices = new HashMap<>();
    private String appKey = "", jdAppKey = "", servicePhone = "400-000-0000", serviceQq = "10000", updateUrl, payType;
    private boolean heartbeatFails, realNameMandatory, realNameSkippable;
    private int loginType = 2, nextId = 10000;

    private SdkServer(int port) throws IOException {
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = any free port). */
    public static SdkServer start(int port) throws IOException {
        return new SdkServer(port);
    }

    public static void main(String[] args) throws IOException {
        SdkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) s.setAppKey(args[1]);
        if (args.length > 2) s.setJdAppKey(args[2]);
        System.out.println("SdkServer listening at " + s.url());
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String url() {
        return base() + "/api.php";
    }

    public void stop() {
        http.stop(0);
    }

    /** The game's pay key (SLPayKey), appended for paySign. */
    public synchronized void setAppKey(String k) {
        appKey = k;
    }

    /** The channel framework's app key for the cpm/finishOrderId/auth signs. */
    public synchronized void setJdAppKey(String k) {
        jdAppKey = k;
    }

    public synchronized void setLoginType(int t) {
        loginType = t;
    }

    public synchronized void setRealNamePolicy(boolean mandatory, boolean skippable) {
        realNameMandatory = mandatory;
        realNameSkippable = skippable;
    }

    public synchronized void setServiceInfo(String phone, String qq) {
        servicePhone = phone;
        serviceQq = qq;
    }

    /** kind: 0 close-service, 1 open-service, 2 exit; type: 1 text, 2 image, 0 removes the notice. */
    public synchronized void setNotice(int kind, int type, String content, String img, String url) {
        if (type == 0) notices.remove(kind);
        else notices.put(kind, map("type", type, "content", content, "img", img, "url", url));
    }

    /** A download URL makes mandatoryUpdating answer a mandatory update; null means none. */
    public synchronized void setUpdate(String downloadUrl) {
        updateUrl = downloadUrl;
    }

    /** The pay type addOrderInfo answers with; null leaves it out (the order page in a web view). */
    public synchronized void setPayType(String type) {
        payType = type;
    }

    public synchronized void setHeartbeatFails(boolean fails) {
        heartbeatFails = fails;
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized Account addUser(String username, String password, String phone) {
        Account a = new Account();
        a.userId = String.valueOf(++nextId);
        a.username = a.nickName = username;
        a.password = password;
        a.phone = phone;
        accounts.add(a);
        return a;
    }

    /** The account with this username or phone, or null. */
    public synchronized Account account(String name) {
        for (Account a : accounts) if (name != null && (name.equals(a.username) || name.equals(a.phone))) return a;
        return null;
    }

    /** Stored orders, oldest first: orderid, uid, orderId, customInfo, amount, pay_money, subject, payWay, order_status, ... */
    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** Marks the order (stand-in orderid or the game's orderId) paid; delivered also sets game_status. */
    public synchronized boolean markPaid(String orderId, boolean delivered) {
        Map<String, String> o = order(orderId);
        if (o == null) return false;
        o.put("order_status", "1");
        if (delivered) o.put("game_status", "1");
        return true;
    }

    /** The saveRole forms received, oldest first. */
    public synchronized List<Map<String, String>> roles() {
        return new ArrayList<>(roles);
    }

    /** Requests received per api method (signed ones only), or per path such as "cpm.php". */
    public synchronized int count(String name) {
        Integer n = counts.get(name);
        return n == null ? 0 : n;
    }

    /** The last form received for an api method (signed ones only) or path. */
    public synchronized Map<String, String> last(String name) {
        return last.get(name);
    }

    private void handle(HttpExchange ex) throws IOException {
        String type = "application/json; charset=utf-8", body;
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            Map<String, String> f = parse(ex.getRequestURI().getRawQuery());
            f.putAll(parse(bo.toString("UTF-8")));
            synchronized (this) {
                if (name.equals("api.php")) {
                    body = api(f);
                } else {
                    counts.put(name, count(name) + 1);
                    last.put(name, f);
                    log(name);
                    if (name.equals("pay.php")) {
                        type = "text/html; charset=utf-8";
                        body = payPage(f.get("orderid"));
                    } else if (name.equals("cpm.php")) {
                        body = EncryptUtils.md5(signString(f, false) + jdAppKey).equals(f.get("sign")) ? ok(map("login_type", loginType)) : fail("签名错误");
                    } else if (name.equals("finishOrderId.php")) {
                        body = finishOrder(f);
                    } else if (name.equals("auth.php")) {
                        body = auth(f);
                    } else {
                        body = fail("未知地址");
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = fail("服务器异常");
        }
        byte[] b = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private String api(Map<String, String> f) {
        String m = String.valueOf(f.get("method"));
        String s = signString(f, m.equals("addOrderInfo"));
        if (!s.equals(decrypt(f.get("sign"))) || m.equals("addOrderInfo") && !EncryptUtils.md5(s + appKey).equals(f.get("paySign"))) {
            log(m + ": bad sign for " + s);
            return fail("签名错误");
        }
        log(m);
        counts.put(m, count(m) + 1);
        last.put(m, f);
        Account a = null, o;
        for (Account x : accounts) if (x.userId.equals(f.get("uid"))) a = x;
        boolean authed = a != null && a.token != null && a.token.equals(f.get("token"));
        String phone = f.get("phone"), code = f.get("code"), pw = f.get("password");
        switch (m) {
            case "install":
                return ok(null);
            case "getServiceInfo":
                return ok(map("phone", servicePhone, "qq", serviceQq));
            case "getNotice":
                Map<String, Object> n = notices.get(num(f.get("type"), -1));
                return n == null ? fail("暂无公告") : ok(n);
            case "isRealName":
                return ok(map("isMandatory", realNameMandatory ? 1 : 0, "isSkipMandatory", realNameSkippable ? 1 : 0));
            case "mandatoryUpdating":
                return ok(updateUrl == null ? map() : map("downloadUrl", updateUrl, "fileName", updateUrl.substring(updateUrl.lastIndexOf('/') + 1).replaceFirst("\\.apk$", "")));
            case "phonelLoginSendCode":
                return byPhone(phone) == null ? fail("该手机号未注册") : sendCode("login", phone);
            case "getVerificationCodeToRegister":
                return account(phone) != null ? fail("该手机号已注册") : sendCode("register", phone);
            case "getVerificationCodeToResetPassword":
                return byPhone(phone) == null ? fail("该手机号未绑定账号") : sendCode("reset", phone);
            case "getVerificationCode":
                if (!authed) return fail(TOKEN_MSG);
                o = byPhone(phone);
                return o != null && o != a ? fail("该手机号已绑定其他账号") : sendCode("bind", phone);
            case "quickRegister":
                String q;
                do {
                    q = String.valueOf(10000000 + random.nextInt(90000000));
                } while (account("Sl" + q) != null);
                return ok(map("username", q));
            case "register":
                String u = f.get("username");
                if (u == null || !u.matches("[A-Za-z0-9_]{6,16}")) return fail("账号须为6-16位字母、数字或下划线");
                if (badPassword(pw)) return fail(PW_MSG);
                if (account(u) != null) return fail("该账号已存在");
                return user(addUser(u, pw, null));
            case "login":
                o = account(f.get("username"));
                return o == null || !o.password.equals(pw) ? fail("账号或密码错误") : user(o);
            case "phonelLogin":
                o = byPhone(phone);
                return o == null || !useCode("login", phone, code, true) ? fail(CODE_MSG) : user(o);
            case "verifyCodeToPhoneRegister":
                if (account(phone) != null) return fail("该手机号已注册");
                if (!useCode("register", phone, code, true)) return fail(CODE_MSG);
                registerVerified.add(phone);
                return ok(null);
            case "phoneRegister":
                if (!registerVerified.contains(phone) || account(phone) != null) return fail("请先验证手机号");
                if (badPassword(pw)) return fail(PW_MSG);
                registerVerified.remove(phone);
                return user(addUser(phone, pw, phone));
            case "verifyCodeToResetPassword":
                o = byPhone(phone);
                return o == null || !useCode("reset", phone, code, false) ? fail(CODE_MSG) : ok(map("username", o.username));
            case "resetPassword":
                o = byPhone(phone);
                if (badPassword(pw)) return fail(PW_MSG);
                if (o == null || !useCode("reset", phone, code, true)) return fail(CODE_MSG);
                o.password = pw;
                return ok(null);
            case "updatePassword":
                if (!authed) return fail(TOKEN_MSG);
                if (!a.password.equals(f.get("oldPassword"))) return fail("原密码错误");
                if (badPassword(pw)) return fail(PW_MSG);
                a.password = pw;
                return ok(null);
            case "changeUserNickName":
                String nick = f.get("nickName");
                if (a == null) return fail("用户不存在");
                if (nick == null || nick.trim().isEmpty()) return fail("昵称不能为空");
                a.nickName = nick;
                return ok(null);
            case "verifyCodeToBindPhone":
                if (!authed) return fail(TOKEN_MSG);
                o = byPhone(phone);
                if (o != null && o != a) return fail("该手机号已绑定其他账号");
                if (!useCode("bind", phone, code, true)) return fail(CODE_MSG);
                a.phone = phone;
                return ok(null);
            case "getUserInfo":
                return authed ? ok(bean(a)) : fail(TOKEN_MSG);
            case "idRegister":
                if (!authed) return fail(TOKEN_MSG);
                String idName = f.get("idName"), idNumber = f.get("idNumber");
                boolean valid = idName != null && idName.matches("[\\u4e00-\\u9fa5]{2,9}") && idValid(idNumber);
                if (valid) {
                    a.identity = 1;
                    a.idName = idName;
                    a.idNumber = idNumber;
                }
                return ok(map("flag", valid ? 1 : 0));
            case "getOrderInfo":
                if (!authed) return fail(TOKEN_MSG);
                List<Object> list = new ArrayList<>();
                int page = num(f.get("page"), 0), seen = 0;
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (a.userId.equals(orders.get(i).get("uid")) && seen++ / 10 == page) list.add(orders.get(i));
                }
                return ok(list);
            case "addOrderInfo":
                if (f.get("uid") != null && !authed) return fail(TOKEN_MSG);
                double amount;
                try {
                    amount = Double.parseDouble(f.get("amount"));
                } catch (RuntimeException e) {
                    amount = 0;
                }
                if (!(amount > 0)) return fail("订单金额错误");
                Map<String, String> order = new LinkedHashMap<>();
                String id = "SL" + System.currentTimeMillis() + orders.size();
                order.put("orderid", id);
                for (String k : new String[]{"uid", "orderId", "customInfo", "amount", "serverId", "roleId", "roleName", "productId", "productName", "productDescription", "payWay"}) {
                    order.put(k, f.get(k));
                }
                order.put("subject", f.get("productName"));
                order.put("pay_money", f.get("amount"));
                order.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                order.put("order_status", "0");
                order.put("game_status", "0");
                orders.add(order);
                return ok(payType == null ? map("orderInfo", base() + "/pay.php?orderid=" + id) : map("orderInfo", id, "payType", payType));
            case "saveRole":
                if (!authed) return fail(TOKEN_MSG);
                roles.add(f);
                return ok(null);
            case "sendHeartbeat":
                if (!authed) return fail(TOKEN_MSG);
                return heartbeatFails ? fail("心跳失败") : ok(null);
            default:
                return fail("未知方法");
        }
    }

    private String finishOrder(Map<String, String> f) {
        String s = "appID=" + f.get("appID") + "&channelID=" + f.get("channelID") + "&orderID=" + f.get("orderID");
        if (!EncryptUtils.md5(s + jdAppKey).equals(f.get("sign"))) return fail("签名错误");
        Map<String, String> o = order(f.get("orderID"));
        return o != null && "1".equals(o.get("order_status")) ? ok(null) : fail("订单未支付");
    }

    private String auth(Map<String, String> f) {
        String ext = f.get("extension");
        String s = "appID=" + f.get("appID") + "&channelID=" + f.get("channelID") + "&extension=" + ext;
        if (ext == null || !EncryptUtils.md5(s + jdAppKey).equals(f.get("sign"))) return fail("签名错误");
        String plain = decode(ext);
        Map<String, String> p = parse(plain);
        Account a = null;
        if ("1".equals(p.get("login_type"))) {
            // A YSDK sign-in: only one that the YSDK stand-in handed out; the same openid is the same user.
            String openId = p.get("openid");
            if (YSDKApi.handedOut(openId, p.get("openkey"))) {
                a = openIds.get(openId);
                if (a == null) {
                    a = new Account();
                    a.userId = String.valueOf(++nextId);
                    a.username = openId;
                    openIds.put(openId, a);
                }
                newToken(a);
            }
        } else {
            for (Account x : accounts) if (x.token != null && x.token.equals(p.get("sessionId"))) a = x;
        }
        return a == null ? fail("token无效")
                : ok(map("userID", Integer.valueOf(a.userId), "sdkUserID", a.userId, "sdkUserName", a.username, "token", a.token, "extension", plain));
    }

    private String payPage(String id) {
        Map<String, String> o = order(id);
        String text = o == null ? "订单不存在" : "订单 " + id + "<br>" + o.get("subject") + " " + o.get("pay_money") + "元<br>"
                + ("1".equals(o.get("order_status")) ? "已支付" : "未支付");
        return "<html><head><meta charset=\"utf-8\"></head><body>" + text.replace("<br>", "\n").replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</body></html>";
    }

    private Map<String, String> order(String id) {
        for (Map<String, String> o : orders) if (id != null && (id.equals(o.get("orderid")) || id.equals(o.get("orderId")))) return o;
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts) if (phone != null && phone.equals(a.phone)) return a;
        return null;
    }

    private String user(Account a) {
        newToken(a);
        return ok(bean(a));
    }

    private void newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        a.token = hex(b);
    }

    private static Map<String, Object> bean(Account a) {
        return map("userId", a.userId, "username", a.username, "nickName", a.nickName, "token", a.token, "phone", a.phone == null ? "" : a.phone,
                "identity", a.identity, "idName", a.idName == null ? "" : a.idName, "idNumber", a.idNumber == null ? "" : a.idNumber);
    }

    private String sendCode(String purpose, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式错误");
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, c);
        lastCodes.put(phone, c);
        log("SMS code for " + phone + " (" + purpose + "): " + c);
        return reply(0, "验证码已发送", null);
    }

    private boolean useCode(String purpose, String phone, String code, boolean consume) {
        String k = purpose + ":" + phone;
        if (code == null || !code.equals(codes.get(k))) return false;
        if (consume) codes.remove(k);
        return true;
    }

    private static boolean badPassword(String pw) {
        return pw == null || pw.length() < 6 || pw.length() > 32;
    }

    private static boolean idValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The sorted k=v&... string the client signs, without sign, paySign and (for orders) customInfo. */
    private static String signString(Map<String, String> f, boolean noCustomInfo) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
            String k = e.getKey();
            if (k.equals("sign") || k.equals("paySign") || noCustomInfo && k.equals("customInfo")) continue;
            sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private String decrypt(String sign) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(sign)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (!p.isEmpty()) m.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
        }
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String ok(Object data) {
        return reply(0, "ok", data);
    }

    private static String fail(String msg) {
        return reply(1, msg, null);
    }

    private static String reply(int code, String msg, Object data) {
        return json(map("errorCode", code, "errorMsg", msg, "data", data == null ? map() : data));
    }

    private static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 0 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return "{" + sb + "}";
        }
        if (o instanceof List) {
            for (Object x : (List<?>) o) sb.append(sb.length() > 0 ? "," : "").append(json(x));
            return "[" + sb + "]";
        }
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return "\"" + sb + "\"";
    }

    private static void log(String msg) {
        System.out.println("[SdkServer] " + msg);
    }
}
