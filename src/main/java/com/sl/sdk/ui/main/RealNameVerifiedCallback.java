package com.sl.sdk.ui.main;

import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.api.impl.ActionListener;

/**
 * Runs once the user is already verified.
 */
class RealNameVerifiedCallback implements ActionListener {
    final SlRealNameActivity activity;

    RealNameVerifiedCallback(SlRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Back acts as the close button only when `SdkSettings.getLogEnabled()` is true. Otherwise it
        // stays open.
        if (SdkSettings.getLogEnabled()) {
            activity.onClick(activity.closeView);
        }
    }
}
