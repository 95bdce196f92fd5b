// Stand-in of the JD channel framework: the game's listener for the framework's results.
package com.jd.anysdk.game.impl;

import com.jd.anysdk.game.models.InitResult;
import com.jd.anysdk.game.models.PayResult;
import com.jd.anysdk.game.verify.UToken;

public interface IJDAnySDKListener {

    void onResult(int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onAuthResult(UToken token);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onPayResult(PayResult result);
}
