/*
 * Drives a game's side of the JD AnySDK framework, or of CSMasterSDK when the starting intent
 * carries the boolean extra cs. onCreate first points the static URLs in ApiConfig, SdkTypeUtil
 * and PayResultUtil at server, then gives the framework its parameters, and only after that starts
 * one of the two SDKs. Every public action (login, pay, logout, exit) branches on whether cs is
 * set, so cs is the single switch between the two paths. Results from either SDK arrive as
 * callbacks and are appended as short strings to events; the framework's auth token is also kept
 * in token.
 */
package com.sl.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.SDKParams;
import com.jd.anysdk.game.impl.IJDAnySDKListener;
import com.jd.anysdk.game.models.InitResult;
import com.jd.anysdk.game.models.PayParams;
import com.jd.anysdk.game.models.PayResult;
import com.jd.anysdk.game.models.UserExtraData;
import com.jd.anysdk.game.plguin.JDAnySDKPay;
import com.jd.anysdk.game.plguin.JDAnySDKUser;
import com.jd.anysdk.game.verify.UToken;
import com.jd.sdk.PayResultUtil;
import com.jd.sdk.SdkTypeUtil;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.sl.sdk.api.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The example channel game: does a game's part with the JD channel framework stand-in, or (intent
 * extra "cs") with the CS-master one over it. The framework's settings point at the stand-in server
 * at {@link #server}; what the framework tells the game is kept in {@link #events}.
 */
public class ExampleChannelGame extends Activity implements IJDAnySDKListener {
    public static final String APP_KEY = "example-jd-app-key";
    /**
     * Mutable and read by onCreate when it builds every URL, so it must be set before the activity
     * is created for the URLs to use it.
     */
    public static String server = "http://127.0.0.1:8080";

    /**
     * Appended to by the SDK callbacks in arrival order; the prefix of each entry shows which
     * callback wrote it, e.g. "cs paid" or "auth".
     */
    public final List<String> events = new ArrayList<>();
    public UToken token;
    /**
     * Null in framework mode; onCreate sets it only when the cs extra is true, and every branch
     * below tests it.
     */
    public CSMasterSDK cs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each endpoint is server plus a fixed path, e.g. server plus /auth.php for AuthURL; all
        // of them are assigned before either SDK is started below.
        ApiConfig.apiUrl = server + "/api.php";
        SdkTypeUtil.CHECK_URL = server + "/cpm.php";
        PayResultUtil.CHECK_ORDER_URL = server + "/finishOrderId.php";
        // SLGameId and SLPayKey come from ExampleGameActivity, so both examples send the same game
        // id and pay key; Ratio 10 matches the ratio that the cs pay path sets.
        JDAnySDK.getInstance().setSDKParams(new SDKParams().put("AppID", "2001").put("AppKey", APP_KEY)
                .put("Channel", "7").put("SubID", "1").put("LogicChannel", "7").put("VersionCode", "1")
                .put("AuthURL", server + "/auth.php").put("Ratio", "10")
                .put("SLGameId", ExampleGameActivity.GAME_ID).put("SLPayKey", ExampleGameActivity.PAY_KEY));
        // In cs mode the JD listener is never registered here, so the IJDAnySDKListener callbacks
        // below serve only framework mode; csUser also receives account switches from the float
        // view.
        if (getIntent().getBooleanExtra("cs", false)) {
            cs = new CSMasterSDK();
            cs.initGameActivity(this);
            cs.setFloatViewSwitchAccountListener(this, csUser);
        } else {
            JDAnySDK.getInstance().setSDKListener(this);
            JDAnySDK.getInstance().init(this);
            JDAnySDK.getInstance().onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cs != null) cs.onResume(this);
        else JDAnySDK.getInstance().onResume();
    }

    /**
     * Shared by login and the float-view account switch, so both write "cs user" entries to
     * events.
     */
    private final CSMasterCallBack<CSMasterGotUserInfo> csUser = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo info) {
            events.add("cs user " + info.getUserId() + " " + info.getToken());
        }

        @Override
        public void onFailed(CSMasterErrorInfo error) {
            events.add("cs user failed: " + error.getMsg());
        }
    };

    /**
     * Framework login answers through onLoginResult and onAuthResult; cs login answers through
     * csUser.
     */
    public void login() {
        if (cs != null) cs.login(this, csUser);
        else JDAnySDKUser.getInstance().login();
    }

    /** Pays the amount in yuan for product p1. */
    public void pay(int yuan) {
        // Framework path: the price is in fen, e.g. pay(6) sends 600, and the result comes back
        // later through onPayResult.
        if (cs == null) {
            PayParams p = new PayParams();
            p.setProductId("p1");
            p.setProductName("Gems");
            p.setProductDesc("60 gems");
            p.setPrice(yuan * 100);
            p.setBuyNum(1);
            p.setServerId("1");
            p.setRoleId("r1");
            p.setRoleName("Hero");
            p.setExtension("extra");
            JDAnySDKPay.getInstance().orderAndPay(p);
            return;
        }
        // CS path: the amount stays in yuan as text, e.g. pay(6) sends "6", with ratio 10, and the
        // role is attached through the user info.
        CSMasterCpUserInfo user = new CSMasterCpUserInfo();
        user.setRoleId("r1");
        user.setRoleName("Hero");
        user.setGameLevel("1");
        user.setVipLevel("0");
        CSMasterCpPayInfo info = new CSMasterCpPayInfo();
        info.setProductId("p1");
        info.setProductName("Gems");
        info.setAmount(String.valueOf(yuan));
        info.setRatio(10);
        info.setZoneId("1");
        info.setZoneName("s1");
        info.setCpUserInfo(user);
        // On success the bundle's key_order_id is recorded; on failure the SDK's message is
        // recorded.
        cs.doPayBySDK(this, info, new CSMasterCallBack<Bundle>() {
            @Override
            public void onSuccess(Bundle result) {
                events.add("cs paid " + result.getString("key_order_id"));
            }

            @Override
            public void onFailed(CSMasterErrorInfo error) {
                events.add("cs pay failed: " + error.getMsg());
            }
        });
    }

    /** Role data of type 1 login, 2 create role, 3 enter server, 4 level up, 5 exit. */
    public void submitRole(int type) {
        // Always goes to JDAnySDKUser, whatever cs is, so this overload serves the framework path
        // only.
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("1");
        data.setServerID(1);
        data.setServerName("s1");
        JDAnySDKUser.getInstance().submitExtraData(data);
    }

    /**
     * Dereferences cs without a check, so it may be called only in cs mode, after onCreate has set
     * cs.
     */
    public void submitRole(CSMasterGameAction action) {
        CSMasterPlatformSubUserInfo info = new CSMasterPlatformSubUserInfo();
        info.setRoleCTime(1500000000);
        info.setBalance("0");
        info.setRoleId("r1");
        info.setGameLevel("1");
        info.setRoleName("Hero");
        info.setZoneId("1");
        info.setZoneName("s1");
        info.setVipLevel("0");
        cs.submitUserInfo(this, action, info);
    }

    public void logout() {
        // The cs logout and quit get null callbacks, so they record no event; in framework mode
        // logout is reported through onLogout.
        if (cs != null) cs.logout(this, null);
        else JDAnySDKUser.getInstance().logout();
    }

    public void exit() {
        if (cs != null) cs.quit(this, null);
        else JDAnySDKUser.getInstance().exit();
    }

    @Override
    public void onResult(int code, String msg) {
        events.add("result " + code + " " + msg);
    }

    @Override
    public void onInitResult(InitResult result) {
        events.add("init");
    }

    @Override
    public void onLoginResult(String result) {
        events.add("login " + result);
    }

    /**
     * Keeps the framework's token in the public field, where callers can read it; events gets only
     * isSuc().
     */
    @Override
    public void onAuthResult(UToken token) {
        this.token = token;
        events.add("auth " + token.isSuc());
    }

    /**
     * Both switch-account callbacks do nothing and record no event.
     */
    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onSwitchAccount(String result) {
    }

    @Override
    public void onLogout() {
        events.add("logout");
    }

    /**
     * Records the pay extension, which pay sets to "extra" in framework mode.
     */
    @Override
    public void onPayResult(PayResult result) {
        events.add("paid " + result.getExtension());
    }
}
