/*
 * Runnable that SdkManager.submitExtraData posts with runOnUiThread. When run, it passes the role
 * data and the caller's callback to RequestHandler.submitExtraData, so the request is issued from
 * the main thread.
 */
package com.sl.sdk.activity;

import com.sl.sdk.net.request.RequestHandler;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.models.SlUserExtraData;

class SubmitExtraDataTask implements Runnable {
    final ISlSdkSubmitExtraDataCallback callback;
    final SlUserExtraData data;
    final SdkManager sdkManager;

    SubmitExtraDataTask(SdkManager sdkManager, SlUserExtraData data, ISlSdkSubmitExtraDataCallback callback) {
        this.sdkManager = sdkManager;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestHandler.getInstance().submitExtraData(this.data, this.callback);
    }
}
