/*
 * A process-wide singleton that routes each user action to one of two wrappers, YSDK or
 * JdShaLouSDK. initSDK(Activity) reads config and channel, starts a background lookup of the login
 * type and initializes both wrappers. Their callbacks report back through onInitFinish and
 * onLoginFinish. sdkState gates the flow: login needs state 2 or higher and pay needs state 4. A
 * call made below its level starts the earlier step instead. Once the lookup returns type 2,
 * isSlSdk sends every later action to JdShaLouSDK; until then, or for any other type, actions go
 * to YSDK.
 */
package com.jd.sdk;

import android.app.Activity;

import com.jd.anysdk.game.ActivityCallbackAdapter;
import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.SDKParams;
import com.jd.anysdk.game.models.InitResult;
import com.jd.anysdk.game.models.PayParams;
import com.jd.anysdk.game.models.UserExtraData;
import com.jd.anysdk.game.utils.JdDeviceUtils;
import com.jd.anysdk.game.utils.SDKTools;

import org.json.JSONObject;

public class CommonSDK {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static CommonSDK instance = null;

    private YSDK mYsdk;// 应用宝
    private JdShaLouSDK mShaLouSDK;// 杀楼

    private Activity mActivity;
    /**
     * Only onInitFinish moves it to 2 or back to 0, and only a successful onLoginFinish from the
     * active SDK moves it to 4.
     */
    private int sdkState = 0;// 0：未初始化。1：正在初始化。2：初始化成功。4：登录成功
    /**
     * Set only on the JdShaLouSDK login path. It is cleared by onLoginFinish or by the activity's
     * onResume, so login is blocked only until the next callback or resume.
     */
    private boolean isLogining = false;
    private String sdk_channelid = "0";
    private String gameId;
    private String payKey;

    private boolean isSlSdk = false;
    /**
     * parseSDKParams builds it ending in login_type=, and the background lookup completes it by
     * appending the type number. The result is added to login results and order extensions.
     */
    private String extendData = "";
    /**
     * Volatile because the lookup thread writes it while login reads it on the caller's thread.
     */
    private volatile int login_type = 0;// sdk登录类型：0 尚未查询到，2 使用杀楼sdk

    private int ratio = 1;// 应用宝比例

    private CommonSDK() {
        // 是否调试模式
        LogUtil.setDebug(false);
    }

    public static CommonSDK getInstance() {
        if (instance == null) {
            instance = new CommonSDK();
        }
        return instance;
    }

    /**
     * The order matters. checkSdkType reads sdk_channelid and appends to extendData, both set by
     * parseSDKParams. The check runs on its own thread, so initSDK() starts before login_type is
     * known.
     */
    public void initSDK(Activity activity) {

        mActivity = activity;
        // 解析SDK配置参数
        parseSDKParams();
        // 根据渠道号 检查SDK的登录类型
        checkSdkType();
        // 初始化SDK
        initSDK();
    }

    private void parseSDKParams() {
        LogUtil.info("parseSDKParams(SDKParams params)");

        SDKParams sdkParams = JDAnySDK.getInstance().getSDKParams();
        // 获取配置的应用宝比例
        ratio = sdkParams.getInt("Ratio");
        // 获取渠道号，以及配置的杀楼ID，PayKey
        sdk_channelid = JDChannelUtils.getChannelId(mActivity);
        gameId = sdkParams.getString("SLGameId");
        payKey = sdkParams.getString("SLPayKey");

        // 拼接渠道ID，获取IMEI
        String imei = JdDeviceUtils.getImei(mActivity);
        // For example, channel 1024 gives sdk_channelid=1024&imei=<imei>&login_type=, which
        // checkSdkType later completes with the type.
        extendData = "sdk_channelid=" + sdk_channelid + "&imei=" + imei + "&login_type=";

        LogUtil.info("sdk_channelid=" + sdk_channelid);
    }

    public void initSDK() {
        LogUtil.info("initSDK()");
        // A second call while state is 1 is ignored. Any other state, including 2 or 4,
        // reinitializes both wrappers and resets state to 1 until the init callback arrives.
        if (sdkState == 1) {
            LogUtil.info("initSDK()>>>sdk 正在初始化");
        } else {
            LogUtil.info("initSDK()>>>>初始化sdk");
            sdkState = 1;

            mYsdk = YSDK.getInstance();
            mShaLouSDK = JdShaLouSDK.getInstance();

            // Both wrappers are initialized whatever the login type is, because the type may still
            // be unknown at this point.
            mYsdk.initSDK(mActivity, ratio);
            mShaLouSDK.initSDK(mActivity, gameId, payKey);
            initActivityCallback();
        }
        LogUtil.info("initSDK()>>>end");
    }

    private void initActivityCallback() {
        // Clearing isLogining on resume lets login be called again after the login screen is left
        // without a result.
        ActivityCallbackAdapter adapter = new ActivityCallbackAdapter() {
            @Override
            public void onResume() {
                LogUtil.info("initActivityCallback>>>>>onResume");
                isLogining = false;
            }
        };

        JDAnySDK.getInstance().setActivityCallback(adapter);
    }

    public void onInitFinish(boolean isSuccess) {
        if (isSuccess) {
            LogUtil.info("initSdkCallback>>>>initSuccessed");

            // Reports code 1 and an InitResult built with false, then marks state 2 so that login
            // can proceed.
            JDAnySDK.getInstance().onResult(1, "sdk init success");
            InitResult result = new InitResult(false);
            JDAnySDK.getInstance().onInitResult(result);
            sdkState = 2;

        } else {
            LogUtil.warning("initSdkCallback>>>>initFailed");
            // Dropping to 0 makes the next login call start initSDK again.
            sdkState = 0;
        }
    }

    public void login() {
        LogUtil.info("login(final Activity context)>>>state=" + sdkState);

        // The checks run in order: login in progress, not initialized, no network, login type
        // unknown. Only the first that applies acts. While the type lookup is pending, login only
        // logs, so the caller has to call it again.
        if (isLogining) {
            LogUtil.info("login>>>正在登录");
        } else if (sdkState < 2) {
            LogUtil.info("login>>>sdk未初始化");
            initSDK();
        } else if (!SDKTools.isNetworkAvailable(mActivity)) {
            LogUtil.info("login>>>网络不可用");
            JDAnySDK.getInstance().onResult(0, "The network now is unavailable");
        } else if (login_type == 0) {
            // 登录类型尚未查询到
            LogUtil.warning("正在查询服务器...");
        } else {
            LogUtil.info("login>>>>调起登录");

            // Only the JdShaLouSDK path sets isLogining, so the YSDK path can be called again
            // before its result arrives.
            if (isSlSdk) {
                isLogining = true;
                mShaLouSDK.login();
            } else {
                mYsdk.login();
            }
        }

        LogUtil.info("login(final Activity context)>>>end");
    }

    /**
     * 登录状态返回
     */
    public void onLoginFinish(boolean isSuccess, boolean isSL, String result) {
        LogUtil.info("onLoginFinish>>>>isSuccess=" + isSuccess + ",isSL=" + isSL + ",result=" + result);

        isLogining = false;

        // For example, sessionId=s1 with extendData ending in login_type=2 gives
        // sessionId=s1&sdk_channelid=...&imei=...&login_type=2.
        String loginResult = result + "&" + extendData;

        LogUtil.info("onLoginFinish>>>>>>>>>result=" + loginResult);
        if (isSuccess) {
            // A success from the SDK that is not the active one is dropped without any report, and
            // sdkState keeps its value.
            if (isSL == isSlSdk) {
                JDAnySDK.getInstance().onResult(4, loginResult);
                JDAnySDK.getInstance().onLoginResult(loginResult);
                sdkState = 4;
            } else {
                LogUtil.info("非当前所需SDK回调");
            }
        } else {
            // Failure reports code 5 whichever SDK sent it, and sdkState is left unchanged.
            JDAnySDK.getInstance().onResult(5, "sdk login fail");
        }
    }

    public void pay(PayParams payParams) {
        LogUtil.info("pay(final Activity context)");
        // Any state other than 4 turns the call into a login attempt. The payment is not kept, so
        // pay must be called again after login.
        if (sdkState != 4) {
            LogUtil.info("pay>>>>用户未登录");
            login();
        } else if (!SDKTools.isNetworkAvailable(mActivity)) {
            LogUtil.info("pay>>>>网络不可用");
            JDAnySDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            LogUtil.info("pay>>>>start");
            // A way of 1 goes to payWithYyb and 2 goes to JdShaLouSDK. Any other value, such as 0
            // or 3, does nothing.
            int way = getPayWay(payParams.getExtension());

            switch (way) {
                case 1:
                    mYsdk.payWithYyb(payParams);
                    break;
                case 2:
                    mShaLouSDK.pay(payParams);
                    break;
                default:
                    break;
            }
        }

        LogUtil.info("pay(final Activity context)>>>end");
    }

    /**
     * On the JdShaLouSDK path the result is always 2. Otherwise it reads the integer payWay from
     * the extension JSON. Non-JSON data or a missing key is caught and leaves the default 1. For
     * example, {"payWay":3} gives 3, which pay then ignores.
     */
    private int getPayWay(String data) {
        int way = 1;
        if (isSlSdk) {
            way = 2;
        } else {
            try {
                JSONObject json = new JSONObject(data);
                way = json.getInt("payWay");

                LogUtil.info("way=====" + way);
                if (way == 0) {
                    LogUtil.info("支付成功");
                } else if (way == 3) {
                    LogUtil.info("查询余额失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return way;

    }

    public void logout() {
        LogUtil.info("logout");

        if (isSlSdk) {
            mShaLouSDK.logout();
        } else {
            mYsdk.logout();
        }
    }

    public String getOrderExtension() {
        String orderExtension;

        if (isSlSdk) {
            orderExtension = extendData;
        } else {
            // YSDK orders put YSDK's own extension first, then extendData, joined by &.
            orderExtension = mYsdk.getOrderExtension() + "&" + extendData;
        }

        LogUtil.info("getOrderExtension=====orderExtension=" + orderExtension);
        return orderExtension;
    }

    public void submitExtraData(UserExtraData extraData) {

        LogUtil.info("submitExtraData");
        if (isSlSdk) {
            mShaLouSDK.submitExtraData(extraData);
        } else {
            mYsdk.submitExtraData(extraData);
        }
    }

    public void exit() {
        LogUtil.info("exit(Activity context)");
        if (isSlSdk) {
            mShaLouSDK.exit();
        } else {
            mYsdk.exit();
        }

    }

    /**
     * The lookup runs on a new thread so that SdkTypeUtil.checkSdkType does not hold up initSDK.
     * Nothing waits for the thread, and login_type stays 0 until it finishes.
     */
    private void checkSdkType() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int type = SdkTypeUtil.checkSdkType(sdk_channelid);
                LogUtil.info("checkSdkType>>>login_type=" + type);
                // Completes extendData; for example, type 2 makes it end in login_type=2.
                extendData += type;
                LogUtil.info("checkSdkType>>>extendData=" + extendData);
                if (type == 2) {
                    isSlSdk = true;
                }
                // Set last, so a login() that sees it also sees isSlSdk and extendData.
                login_type = type;
            }
        });
        thread.start();

    }

}
