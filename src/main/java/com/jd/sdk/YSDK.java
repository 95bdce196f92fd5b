/*
 * Adapts YSDK to the JD framework as a lazily created singleton. initSDK must run first: it stores
 * the activity that login and exit build their dialogs on, sets the coin ratio, and registers
 * lifecycle forwarding with JDAnySDK. login lets the player pick QQ or WeChat and reports to
 * CommonSDK.onLoginFinish; a success also stores the credential string in loginData, which
 * getOrderExtension returns and logout clears. payWithYyb recharges game coins and reports the
 * outcome to JDAnySDK.
 */
package com.jd.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jd.anysdk.game.ActivityCallbackAdapter;
import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.models.PayParams;
import com.jd.anysdk.game.models.PayResult;
import com.jd.anysdk.game.models.UserExtraData;
import com.tencent.ysdk.api.YSDKApi;

/**
 * Wraps the YSDK (应用宝). Login results go to CommonSDK, pay results to JDAnySDK.
 */
public class YSDK {

    private static YSDK instance = null;

    private Activity mActivity;
    private int ratio = 1;// 应用宝比例
    private String loginData = "";// 登录凭证 k=v&...

    public static synchronized YSDK getInstance() {
        if (instance == null) {
            instance = new YSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, int ratio) {
        LogUtil.info("YSDK initSDK()");
        mActivity = activity;
        this.ratio = ratio;
        YSDKApi.onCreate(activity);
        YSDKApi.handleIntent(activity.getIntent());
        // Forwards the framework activity's resume, pause and new intents to YSDK, always with the
        // activity stored here.
        JDAnySDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onResume() {
                YSDKApi.onResume(mActivity);
            }

            @Override
            public void onPause() {
                YSDKApi.onPause(mActivity);
            }

            @Override
            public void onNewIntent(Intent intent) {
                YSDKApi.handleIntent(intent);
            }
        });
    }

    public void login() {
        // 选择QQ或微信登录
        final String[] platforms = { YSDKApi.PLATFORM_QQ, YSDKApi.PLATFORM_WX };
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // which is the tapped row, so row 0 maps to PLATFORM_QQ and row 1 to PLATFORM_WX; the
        // label array and platforms must keep the same order.
        builder.setItems(new String[] { "QQ登录", "微信登录" }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                YSDKApi.login(platforms[which], new YSDKApi.UserListener() {
                    @Override
                    public void onLoginNotify(YSDKApi.UserLoginRet ret) {
                        // flag 0 is success: loginData becomes openid, openkey, pf, pfkey and
                        // platform as k=v pairs joined by &, and it is the payload passed to
                        // CommonSDK. On failure ret.msg is passed instead and loginData keeps its
                        // old value.
                        if (ret.flag == 0) {
                            loginData = "openid=" + ret.openId + "&openkey=" + ret.accessToken + "&pf=" + ret.pf
                                    + "&pfkey=" + ret.pfKey + "&platform=" + ret.platform;
                            CommonSDK.getInstance().onLoginFinish(true, false, loginData);
                        } else {
                            CommonSDK.getInstance().onLoginFinish(false, false, ret.msg);
                        }
                    }
                });
            }
        });
        // Closing the chooser without a pick still ends the login, reported to CommonSDK as a
        // failure.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CommonSDK.getInstance().onLoginFinish(false, false, "取消登录");
            }
        });
        builder.show();
    }

    public void payWithYyb(final PayParams params) {
        // 分转元，再按比例换算游戏币
        int coins = params.getPrice() * params.getBuyNum() / 100 * ratio;
        YSDKApi.recharge(params.getServerId(), String.valueOf(coins), new YSDKApi.PayListener() {
            @Override
            public void onPayNotify(YSDKApi.PayRet ret) {
                // ret 0 is success: the order is first confirmed through PayResultUtil.check, then
                // the framework gets a PayResult with the product and extension. Any other ret is
                // reported as result code 11.
                if (ret.ret == 0) {
                    // 通知服务器扣除余额并完成订单
                    PayResultUtil.check(params.getOrderID(), CommonSDK.getInstance().getOrderExtension());
                    JDAnySDK.getInstance().onPayResult(
                            new PayResult(params.getProductId(), params.getProductName(), params.getExtension()));
                } else {
                    LogUtil.warning("payWithYyb>>>" + ret.msg);
                    JDAnySDK.getInstance().onResult(11, "pay fail");
                }
            }
        });
    }

    public String getOrderExtension() {
        return loginData;
    }

    public void logout() {
        YSDKApi.logout();
        // Cleared so that getOrderExtension returns an empty string until the next login succeeds.
        loginData = "";
        JDAnySDK.getInstance().onLogout();
    }

    /**
     * Only logs the data type; nothing is sent to YSDK.
     */
    public void submitExtraData(UserExtraData extraData) {
        LogUtil.info("YSDK submitExtraData>>>dataType=" + extraData.getDataType());
    }

    /**
     * Only the confirm button finishes the stored activity; the neutral button just closes the
     * dialog, and no framework callback is sent either way.
     */
    public void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("是否退出游戏");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mActivity.finish();
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();
    }
}
