/*
 * Title bar listener for SlWebActivity: the back button closes the activity, and show and hide
 * events are ignored.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.PageStateListener;

class SlWebTitleListener implements PageStateListener {
    SlWebTitleListener(SlWebActivity activity){
        this.activity = activity;
    }
    final SlWebActivity activity;
    @Override
    public void onBack() {
        activity.closeActivity(activity.instance);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
