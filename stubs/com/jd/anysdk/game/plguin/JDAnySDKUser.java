// Stand-in of the JD channel framework: front of the user plug-in, created by class name.
package com.jd.anysdk.game.plguin;

import android.app.Activity;

import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.JDAnySDKUserAdapter;
import com.jd.anysdk.game.models.UserExtraData;

public class JDAnySDKUser {

    private static final String PLUGIN = "com.jd.sdk.CommonUser";
    private static JDAnySDKUser instance;

    private JDAnySDKUserAdapter plugin;

    public static synchronized JDAnySDKUser getInstance() {
        if (instance == null) {
            instance = new JDAnySDKUser();
        }
        return instance;
    }

    public void init(Activity activity) {
        plugin = (JDAnySDKUserAdapter) JDAnySDK.newPlugin(PLUGIN, activity);
    }

    private boolean supports(String method) {
        return plugin != null && plugin.isSupportMethod(method);
    }

    public void login() {
        if (supports("login")) {
            plugin.login();
        }
    }

    public void logout() {
        if (supports("logout")) {
            plugin.logout();
        }
    }

    public void exit() {
        if (supports("exit")) {
            plugin.exit();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (supports("submitExtraData")) {
            plugin.submitExtraData(extraData);
        }
    }
}
