package com.sl.sdk.service;

import com.sl.sdk.api.impl.ProgressListener;

class HeartbeatCallback implements ProgressListener {
    final HeartbeatTask task;

    HeartbeatCallback(HeartbeatTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.binder.service.log("onSuccess", "心跳成功");
    }

    @Override
    public void onError(String error) {
        task.binder.service.log("onFailed", "心跳失败==>error:" + error);
        // Each failure adds one. onCancel (success) leaves the count unchanged, so failures accumulate
        // across heartbeats.
        task.binder.service.failureCount += 1;
    }
}
