// Stand-in of the JD channel framework: front of the pay plug-in, created by class name; gives each order its id, then pays through the plug-in.
package com.jd.anysdk.game.plguin;

import android.app.Activity;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.JDAnySDKPayAdapter;
import com.jd.anysdk.game.models.PayParams;

public class JDAnySDKPay {

    private static final String PLUGIN = "com.jd.sdk.CommonPay";
    private static JDAnySDKPay instance;

    private JDAnySDKPayAdapter plugin;
    private long lastOrderId;

    public static synchronized JDAnySDKPay getInstance() {
        if (instance == null) {
            instance = new JDAnySDKPay();
        }
        return instance;
    }

    public void init(Activity activity) {
        plugin = (JDAnySDKPayAdapter) JDAnySDK.newPlugin(PLUGIN, activity);
    }

    public void orderAndPay(final PayParams params) {
        if (plugin == null) {
            JDAnySDK.getInstance().onResult(11, "pay plug-in missing");
            return;
        }
        synchronized (this) {
            lastOrderId = Math.max(lastOrderId + 1, System.currentTimeMillis());
            params.setOrderID(String.valueOf(lastOrderId));
        }
        JDAnySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin.pay(params);
            }
        });
    }
}
