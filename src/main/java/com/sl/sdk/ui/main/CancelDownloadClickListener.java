/*
 * Handles the cancel button of the download dialog: it closes the dialog, removes any queued
 * download and then closes the download screen.
 */
package com.sl.sdk.ui.main;

import android.app.Dialog;
import android.view.View;

class CancelDownloadClickListener implements android.view.View.OnClickListener {
    final SlDownLoadActivity activity;
    final Dialog dialog;

    CancelDownloadClickListener(SlDownLoadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 取消下载
     */
    public void onClick(View view) {
        dialog.dismiss();
        // A downloadId of 0 is taken to mean nothing was queued, so remove is skipped and only the
        // screen closes.
        if (activity.downloadManager != null && activity.downloadId != 0) {
            activity.downloadManager.remove(activity.downloadId);
        }
        activity.closeActivity(activity.instance);
    }
}
