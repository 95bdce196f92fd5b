/*
 * Wraps SlSdk for CommonSDK. initSDK builds an SlSdkConfig from the game ID, pay key and current
 * channel and registers init and logout callbacks, and each later call maps a JDAnySDK model onto
 * the SlSdk one. Init and login results go back to CommonSDK, while a logout started by SlSdk goes
 * straight to JDAnySDK.onLogout. The last UserExtraData passed in is kept so that exitGame can
 * resubmit it as an exit record before it finishes the activity and ends the process.
 */
package com.jd.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Keep;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.models.PayParams;
import com.jd.anysdk.game.models.UserExtraData;
import com.sl.sdk.SlSdk;
import com.sl.sdk.SlSdkConfig;
import com.sl.sdk.api.impl.sdk.ISlSdkInitCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLoginCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLogoutCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlSdkUser;
import com.sl.sdk.models.SlUserExtraData;

public class JdShaLouSDK {

    private static JdShaLouSDK instance = null;

    private Activity mActivity;

    // 用于记录扩展角色信息
    private UserExtraData mUserExtraData = null;

    /**
     * Set only by exitGame, so a dataType 5 record is passed to SlSdk only while exiting.
     */
    private boolean isExit = false;// 退出状态

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized JdShaLouSDK getInstance() {
        if (instance == null) {
            instance = new JdShaLouSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, String gameId, String payKey) {
        LogUtil.info("initSDK()");
        mActivity = activity;

        LogUtil.info("initSDK()>>>>初始化sdk");

        SlSdkConfig config = new SlSdkConfig();
        config.setDebug(false);// 是否debug模式
        config.setGameId(gameId);// 游戏id
        config.setPayKey(payKey);// 支付秘钥
        config.setActivity(mActivity);
        config.setInitCallback(initSdkCallback());// 初始化回调监听
        config.setLogoutCallback(initLogoutCallback());// 注销回调监听
        config.setShutDownLogout(false);// 游戏内注销时，关闭用户中心
        // The channel comes from JDAnySDK's current channel, not from the JDChannelID value that
        // CommonSDK reads.
        config.setSdkChannelId("" + JDAnySDK.getInstance().getCurrChannel());

        SlSdk.getInstance().initSDK(config);
    }

    private ISlSdkInitCallback initSdkCallback() {
        return new ISlSdkInitCallback() {
            // 成功回调
            @Keep
            @Override
            public void onSuccess() {
                LogUtil.info("initSdkCallback>>>>initSuccessed");

                // 通知SDK管理类初始化完毕
                CommonSDK.getInstance().onInitFinish(true);
            }

            // 失败回调
            @Keep
            @Override
            public void onFailed(String msg) {
                LogUtil.warning("initSdkCallback>>>>initFailed>>>msg=" + msg);

                // 通知SDK管理类初始化失败
                CommonSDK.getInstance().onInitFinish(false);
            }
        };
    }

    private ISlSdkLogoutCallback initLogoutCallback() {
        return new ISlSdkLogoutCallback() {
            @Override
            public void logout() {
                // 注销游戏内账号
                LogUtil.info("initLogoutCallback>>>>>logout");
                logoutGame();
            }
        };
    }

    // 登出游戏
    private void logoutGame() {
        LogUtil.info("initLogoutCallback>>>>>游戏内注销");
        // Reported directly to JDAnySDK; CommonSDK's sdkState is left unchanged.
        JDAnySDK.getInstance().onLogout();
    }

    public void login() {
        // A new callback is made on each call, and both of its outcomes report to CommonSDK with
        // isSL set to true.
        SlSdk.getInstance().login(initLoginCallback());

        LogUtil.info("login(final Activity context)>>>end");
    }

    private ISlSdkLoginCallback initLoginCallback() {
        return new ISlSdkLoginCallback() {
            // 成功回调
            @Override
            public void onSuccess(SlSdkUser user) {
                LogUtil.info("initLoginCallback>>>>loginSuccessed>>>" + user.toString());
                // Only the session ID is passed on, and CommonSDK appends its extendData to it.
                String result = "sessionId=" + user.getSessionID();
                // 通知SDK管理类登录结果
                CommonSDK.getInstance().onLoginFinish(true, true, result);
            }

            // 失败回调
            @Override
            public void onFailed(String error) {
                LogUtil.warning("initLoginCallback>>>>>loginFailed>>>>>error = " + error);
                // 通知SDK管理类登录结果
                CommonSDK.getInstance().onLoginFinish(false, true, error);
            }
        };
    }

    public void pay(PayParams params) {

        SlSdkOrder orderModel = new SlSdkOrder();
        // 计费金额
        // PayParams:getPrice 单位为分，计费单位为元，两者转换
        orderModel.setAmount(params.getPrice() * params.getBuyNum() / 100.0);
        orderModel.setServerId(params.getServerId()); // 服务器编号
        orderModel.setRoleId(params.getRoleId()); // 角色编号
        orderModel.setRoleName(params.getRoleName()); // 角色名称
        // 商品ID
        orderModel.setProductId(params.getProductId());

        // 商品名称
        orderModel.setProductName(params.getProductName());
        // 商品描述
        orderModel.setProductDescription(params.getProductDesc());

        // 自定义信息，传入订单号
        orderModel.setCustomInfo(params.getOrderID());

        // 订单号
        orderModel.setOrderId(params.getOrderID());

        // 调用支付接口
        SlSdk.getInstance().pay(orderModel);

        LogUtil.info("pay>>>" + orderModel.getProductDescription());
        LogUtil.info("pay(final Activity context)>>>done");
    }

    public void logout() {
        LogUtil.info("logout");
        SlSdk.getInstance().logout();
    }

    public void submitExtraData(UserExtraData extraData) {
        LogUtil.info("submitExtraData>>>>" + "UserExtraData [dataType=" + extraData.getDataType()
                + ", roleID=" + extraData.getRoleID() + ", roleName=" + extraData.getRoleName() + ", roleLevel="
                + extraData.getRoleLevel() + ", serverID=" + extraData.getServerID() + ", serverName="
                + extraData.getServerName() + ", moneyNum=" + extraData.getMoneyNum() + ", vipLv="
                + extraData.getVipLv() + ", unionName=" + extraData.getUnionName() + ", createTime="
                + extraData.getCreateTime() + "]");
        // Stored before the type filter, so every call replaces the record that exitGame will
        // resubmit, even a call whose type is not forwarded.
        mUserExtraData = extraData;
        int type = 0;
        // dataType 3 is always forwarded and 5 only while exiting. Every other type leaves type at
        // 0 and sends nothing; for example, dataType 2 is logged and stored but not submitted.
        switch (extraData.getDataType()) {
            case 3:
                type = 3;
                break;
            case 5:

                // 仅在退出游戏时提交
                if (isExit) {
                    type = 5;
                }
                break;
            default:
                break;
        }

        if (type != 0) {
            // Only role, server and creation-time fields are copied. moneyNum, vipLv and unionName
            // appear in the log but are not sent.
            final SlUserExtraData data = new SlUserExtraData();
            data.setDataType(type);
            // 角色id
            data.setRoleID(extraData.getRoleID());
            // 角色等级
            data.setRoleLevel(extraData.getRoleLevel());
            // 角色名称
            data.setRoleName(extraData.getRoleName());
            // 区服id
            data.setServerID(extraData.getServerID());
            // 区服名称
            data.setServerName(extraData.getServerName());
            // 角色创建时间
            data.setCreateTime(extraData.getCreateTime());
            // 提交扩展数据，在主线程中执行

            JDAnySDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The outcome is only logged and is neither retried nor reported to CommonSDK.
                    SlSdk.getInstance().submitExtraData(data, new ISlSdkSubmitExtraDataCallback() {
                        @Keep
                        @Override
                        public void onSuccess() {
                            LogUtil.info("游戏信息提交成功");
                        }

                        @Keep
                        @Override
                        public void onFailed(String msg) {
                            LogUtil.info("游戏信息提交失败");
                        }
                    });
                }
            });
        }
    }

    public void exit() {
        LogUtil.info("exit(Activity context)");

        // Exiting needs confirmation: only the positive button calls exitGame, and the neutral
        // button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("是否退出游戏");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                exitGame();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.show();

    }

    private void exitGame() {

        LogUtil.info("exitGame>>>>>>>>>>>>>");
        // With no stored role data the exit record is skipped. Otherwise the stored object is
        // changed to type 5 and isExit is set before resubmitting, so that the case 5 branch
        // forwards it.
        if (mUserExtraData != null) {
            mUserExtraData.setDataType(5);
            isExit = true;
            // 记录退出时的角色信息
            submitExtraData(mUserExtraData);
        }
        // Finishes the activity, then ends the whole process with status 0, so no statement after
        // System.exit runs.
        mActivity.finish();
        System.exit(0);
        LogUtil.info("exit>>>done");
    }

}
