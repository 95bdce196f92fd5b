/*
 * After the service notice is confirmed, moves on to checking the user's real-name status with the
 * activity's session.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.ActionListener;

class NoticeConfirmCallback implements ActionListener {
    final SlOpenServiceNoticeActivity activity;

    NoticeConfirmCallback(SlOpenServiceNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * 查询实名状态
     */
    @Override
    public void onComplete() {
        activity.checkRealName(activity.instance, activity.sessionBean);
    }
}
