/*
 * Reacts to leaving the phone-binding screen by checking which exit view is shown.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.ActionListener;

class MobileBindBackCallback implements ActionListener {
    final SlMobilePhoneBindActivity activity;

    MobileBindBackCallback(SlMobilePhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // A visible skip view continues to checkNotice, and otherwise a visible close view closes
        // the screen. If neither is visible, nothing happens.
        if (activity.skipView.getVisibility() == android.view.View.VISIBLE) {
            activity.checkNotice(activity.instance, activity.sessionBean);
        } else if (activity.closeView.getVisibility() == android.view.View.VISIBLE) {
            activity.closeActivity(activity.instance);
        }
    }
}
