package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.ActionListener;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;

/**
 * Toolbar callback for the phone registration screens; completing it opens the login screen.
 */
class OpenLoginListener implements ActionListener {

    /** Holder */
    final SlBaseActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    OpenLoginListener(SlBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 开启登录页面
     */
    @Override
    public void onComplete() {
        activity.startActivity(activity.instance, SlLoginActivity.class);
    }
}
