/*
 * Countdown callback for the auto-login screen. Ticks are ignored, and when the countdown ends it
 * logs in the stored user, unless the activity is already switching away.
 */
package com.sl.sdk.ui.main.login;

import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.utils.TimerCallback;

class AutoLoginCountdownListener implements TimerCallback {
    final SlAutoLoginActivity activity;
    final SlUser userInfo;

    AutoLoginCountdownListener(SlAutoLoginActivity activity, SlUser userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onTick(long remaining) {
    }

    @Override
    public void onFinish() {
        // isSwitching is set when an auto-login fails, so a countdown that finishes later does not
        // start a second login.
        if (activity.isSwitching) {
            return;
        }
        activity.loginUser(userInfo);
    }
}
