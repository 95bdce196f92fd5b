/*
 * Handles completion of the close-service notice action. It records a failed login event, logs the
 * user out of the SDK, tells the game through the exit callback with true, and then closes the
 * notice activity.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.ActionListener;
import com.sl.sdk.tracking.platform.AppLogTracker;

class CloseServiceListener implements ActionListener {

    CloseServiceListener(SlCloseServiceNoticeActivity activity) {
        this.activity = activity;
    }

    final SlCloseServiceNoticeActivity activity;

    @Override
    public void onComplete() {
        AppLogTracker.getInstance().login("关服", false);
        SdkManager.getInstance().logout();

        SdkManager.getInstance().getExistGameCallback().existGame(true);

        activity.closeActivity(activity.instance);
    }
}
