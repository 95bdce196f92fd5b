/*
 * Close callback that SlPayActivity.initData gives the title bar; onComplete passes the activity's
 * instance to closeActivity.
 */
package com.sl.sdk.ui.main.pay;

import com.sl.sdk.api.impl.ActionListener;

/**
 * 点击返回的操作
 * <p>
 */
class CloseActivityCallback implements ActionListener {

    final SlPayActivity activity;

    CloseActivityCallback(SlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.closeActivity(activity.instance);
    }
}
