// Stand-in of the Tencent YSDK (应用宝 QQ/WeChat sign-in and game-coin recharge) so the YSDK path runs without it: sign-in succeeds and is kept for the auth stand-in, a recharge answers unpaid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class YSDKApi {

    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WX = "wx";

    public interface UserListener {
        void onLoginNotify(UserLoginRet ret);
    }

    public interface PayListener {
        void onPayNotify(PayRet ret);
    }

    /** flag 0 means signed in. */
    public static class UserLoginRet {
        public int flag;
        public String msg;
        public String platform;
        public String openId;
        public String accessToken;
        public String pf;
        public String pfKey;
    }

    /** ret 0 means paid. */
    public static class PayRet {
        public int ret;
        public String msg;
    }

    private static Activity activity;
    private static boolean nextPaid;
    private static final Set<String> signIns = Collections.synchronizedSet(new HashSet<String>());

    public static void onCreate(Activity a) {
        activity = a;
    }

    /**
     * Does nothing in this stub, while the real YSDK reads the launch intent that QQ or WeChat
     * sends back.
     */
    public static void handleIntent(Intent intent) {
    }

    public static void onResume(Activity a) {
    }

    public static void onPause(Activity a) {
    }

    /**
     * Answers at once on the calling thread with a made-up openid and random tokens, while the
     * real YSDK sends the player to QQ or WeChat to sign in.
     */
    public static void login(String platform, UserListener listener) {
        UserLoginRet ret = new UserLoginRet();
        if (activity == null) {
            ret.flag = -1;
            ret.msg = "YSDK未初始化";
        } else {
            ret.platform = platform;
            ret.openId = platform + "_openid";
            ret.accessToken = UUID.randomUUID().toString();
            ret.pf = "yyb_" + platform;
            ret.pfKey = UUID.randomUUID().toString();
            signIns.add(ret.openId + "&" + ret.accessToken);
        }
        listener.onLoginNotify(ret);
    }

    /** Whether login handed out this openid with this access token (the auth stand-in checks a YSDK sign-in here). */
    public static boolean handedOut(String openId, String accessToken) {
        return signIns.contains(openId + "&" + accessToken);
    }

    public static void logout() {
    }

    /** Recharges saveValue game coins in the zone: unpaid unless a test called markNextPaid() first. */
    public static void recharge(String zoneId, String saveValue, PayListener listener) {
        PayRet ret = new PayRet();
        if (nextPaid) {
            nextPaid = false;
        } else {
            ret.ret = 1;
            ret.msg = "未支付";
        }
        listener.onPayNotify(ret);
    }

    /** For tests only: the next recharge answers paid. */
    public static void markNextPaid() {
        nextPaid = true;
    }
}
