/*
 * Result handler for getNotice: it parses the data object into SlNoticeBean for the NoticeListener
 * that RequestHandler gives it.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.NoticeListener;
import com.sl.sdk.models.SlNoticeBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the notice in data to the listener; a failure means there is no notice.
 */
class NoticeRequestCallback extends ResultCallback {

    final NoticeListener callback;

    NoticeRequestCallback(RequestHandler handler, NoticeListener callback) {
        super(handler, "getNotice");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Throws JSONException instead of calling the listener when data is not an object.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlNoticeBean.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
