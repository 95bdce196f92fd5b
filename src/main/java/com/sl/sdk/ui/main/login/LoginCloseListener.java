/*
 * Closes the login activity when the action it is passed to completes.
 */
package com.sl.sdk.ui.main.login;

import com.sl.sdk.api.impl.ActionListener;

class LoginCloseListener implements ActionListener {
    final SlLoginActivity activity;

    LoginCloseListener(SlLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.closeActivity(activity.instance);
    }

}
