/*
 * Result handler for mandatoryUpdating: it parses the data object into SlDownLoadBean and hands it
 * to the DownloadInfoListener, which ForceUpdateChecker implements.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.DownloadInfoListener;
import com.sl.sdk.models.SlDownLoadBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the update package in data to the listener; a failure means there is no mandatory update.
 */
class ForceUpdateRequestCallback extends ResultCallback {

    final DownloadInfoListener callback;

    ForceUpdateRequestCallback(RequestHandler handler, DownloadInfoListener callback) {
        super(handler, "mandatoryUpdating");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // A missing or non-object data field makes getJSONObject throw JSONException before the
        // listener is called.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlDownLoadBean.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
