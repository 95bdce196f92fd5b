/*
 * Routes the back action on the real-name screen to the activity's close handling. The setting is
 * read each time back is pressed, not when the callback is built.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.api.impl.ActionListener;

/**
 * The back key on the real-name screen.
 */
class RealNameBackCallback implements ActionListener {
    final SlRealNameActivity activity;

    RealNameBackCallback(SlRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Back acts as the close button only when `SdkSettings.getSkipMandatoryRealName()` is
        // true. Otherwise it stays open.
        if (SdkSettings.getSkipMandatoryRealName()) {
            // Passing closeView makes back run the same onClick branch as tapping the close
            // button.
            activity.onClick(activity.closeView);
        }
    }
}
