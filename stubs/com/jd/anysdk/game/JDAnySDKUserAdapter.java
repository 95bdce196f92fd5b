// Stand-in of the JD channel framework: base of the user plug-in; defaults do nothing and support no method.
package com.jd.anysdk.game;

import com.jd.anysdk.game.models.UserExtraData;

public class JDAnySDKUserAdapter {

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public boolean isSupportMethod(String method) {
        return false;
    }
}
