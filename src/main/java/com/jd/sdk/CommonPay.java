/*
 * Framework pay plug-in that hands every pay request to CommonSDK.getInstance().pay.
 */
package com.jd.sdk;

import android.app.Activity;

import com.jd.anysdk.game.JDAnySDKPayAdapter;
import com.jd.anysdk.game.models.PayParams;

/**
 * Pay plug-in: forwards the framework's pay to the CommonSDK singleton.
 */
public class CommonPay extends JDAnySDKPayAdapter {

    /**
     * The activity is not kept.
     */
    public CommonPay(Activity context) {
    }

    @Override
    public void pay(PayParams params) {
        CommonSDK.getInstance().pay(params);
    }
}
