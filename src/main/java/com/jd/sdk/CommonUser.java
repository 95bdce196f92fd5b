/*
 * A user adapter driven by JDAnySDK. Constructing it starts CommonSDK.initSDK with the given
 * activity, and login, logout, submitExtraData and exit are passed straight to the CommonSDK
 * singleton.
 */
package com.jd.sdk;

import android.app.Activity;

import com.jd.anysdk.game.JDAnySDKUserAdapter;
import com.jd.anysdk.game.models.UserExtraData;
import com.jd.anysdk.game.utils.Arrays;

public class CommonUser extends JDAnySDKUserAdapter {

    /**
     * isSupportMethod answers from this list, so a name not listed here, such as pay, reports as
     * unsupported.
     */
    private final String[] supportedMethods = { "login", "logout", "submitExtraData", "exit" };

    public CommonUser(Activity context) {
        CommonSDK.getInstance().initSDK(context);
    }

    @Override
    public void login() {
        CommonSDK.getInstance().login();
    }

    @Override
    public void exit() {
        CommonSDK.getInstance().exit();
    }

    @Override
    public void logout() {
        CommonSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        CommonSDK.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

}
