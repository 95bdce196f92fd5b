/*
 * Wraps the AppLog analytics library behind a singleton. init stores nothing of its own except the
 * initialized flag, and every event method checks that flag first. Until init succeeds, onPause,
 * onResume, addOrder, login and register do nothing at all, not even logging.
 */
package com.sl.sdk.tracking.platform;

import android.content.Context;
import android.text.TextUtils;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.EventUtils;
import com.ss.android.common.util.EventsSender;

/**
 * TT Tracker
 */
public class AppLogTracker implements LogCallback {


    private static AppLogTracker instance;

    @Override
    public void error(Throwable tr, String content) {
        LogManager.getInstance().getLogger(AppLogTracker.class.getSimpleName()).error(tr, content);
    }

    @Override
    public void log(String tag, Object content) {
        LogManager.getInstance().getLogger(AppLogTracker.class.getSimpleName()).log(tag, content);
    }

    public static synchronized AppLogTracker getInstance() {
        if (instance == null) {
            instance = new AppLogTracker();
        }
        return instance;
    }

    /**
     * Set only at the end of a successful init and never reset.
     */
    private boolean initialized = false;

    /**
     * Call together with onResume from the same activity lifecycle so AppLog sees matching pause
     * and resume pairs.
     */
    public void onPause(Context context) {
        if (initialized) {
            log("onPause", "");
            AppLog.onPause(context);
        }
    }

    public void init(Context context, String appName, String channel, int aid, boolean isDebug) {
        // The check here is aid != 0, not aid > 0, so a negative aid passes when this is called
        // directly rather than through TrackerManager.
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(channel) && aid != 0) {
            AppLog.init(context,
                    new AppLogConfig(this, appName, channel, aid));
            log("init", "isDebug:" + isDebug);
            // In debug mode the event sender is pointed at a fixed host, sending is enabled and
            // AppLog debug output is switched on.
            if (isDebug) {
                EventsSender.inst().setHost("192.168.1.56:10304");
                EventsSender.inst().setSenderEnable(isDebug);
                AppLog.setDebug(isDebug);
            }
            // Set after AppLog.init returns, so an exception from init leaves the tracker
            // disabled.
            initialized = true;
        }
    }

    /**
     * 添加订单
     *
     * @param transactionId 订单ID
     * @param currency      货币种类，比如usd,cny
     * @param payType       支付类型
     * @param amount        交易金额
     * @param isSuccess          交易是否成功
     * @param productName   商品名称
     * @param productId     商品ID
     * @param isFirst       是否第一次下单
     */
    public void addOrder(String transactionId, String currency, String payType, int amount, boolean isSuccess, String productName, String productId, boolean isFirst) {
        // Before init this returns silently, so early orders are dropped rather than queued.
        if (initialized) {
            log("addOrder", "");
            EventUtils.setCheckout(transactionId, currency, payType, amount, isSuccess, productName, productId, isFirst);
        }

    }

    public void login(String method, boolean isSuccess) {
        if (initialized) {
            log("login", "");
            EventUtils.setLogin(method, isSuccess);
        }
    }

    public void onResume(Context context) {
        if (initialized) {
            log("onResume", "");
            AppLog.onResume(context);
        }
    }

    public void register(String method, boolean isSuccess) {
        if (initialized) {
            log("register", "");
            EventUtils.setRegister(method, isSuccess);
        }
    }
}
