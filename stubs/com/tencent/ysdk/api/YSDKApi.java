// Stand-in of the Tencent YSDK (应用宝 QQ/WeChat sign-in and game-coin recharge) so the YSDK path runs without it: sign-in succeeds, a recharge answers unpaid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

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

    public static void onCreate(Activity a) {
        activity = a;
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onResume(Activity a) {
    }

    public static void onPause(Activity a) {
    }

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
        }
        listener.onLoginNotify(ret);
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
