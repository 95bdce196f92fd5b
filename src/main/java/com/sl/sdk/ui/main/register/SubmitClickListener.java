/*
 * Toolbar callback for the registration success screen: completing it logs in through registerUser
 * with the username and password currently shown on that screen's text views.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.ActionListener;

class SubmitClickListener implements ActionListener {

    /** Holder */
    final SlRegisterSuccessActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    SubmitClickListener(SlRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.registerUser(activity.usernameTv.getText().toString(), activity.passwordTv.getText().toString());
    }
}
