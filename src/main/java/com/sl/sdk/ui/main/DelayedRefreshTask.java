/*
 * Queries download progress, then posts the activity's progressRunnable on its handler to run
 * again 1000 ms later.
 */
package com.sl.sdk.ui.main;

class DelayedRefreshTask implements java.lang.Runnable {
    final SlDownLoadActivity activity;

    DelayedRefreshTask(SlDownLoadActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.queryProgress();
        activity.handler.postDelayed(activity.progressRunnable, 1000);
    }
}
