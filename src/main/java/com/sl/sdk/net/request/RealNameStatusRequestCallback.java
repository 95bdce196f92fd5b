/*
 * Reads the real-name policy reply for a RequestHandler call and reports two booleans to a
 * FlagListener. ResultCallback handles error codes and clears the pending request.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.FlagListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the real-name policy: data.isMandatory and data.isSkipMandatory, 1 meaning true.
 */
class RealNameStatusRequestCallback extends ResultCallback {

    final FlagListener callback;

    RealNameStatusRequestCallback(RequestHandler handler, FlagListener callback) {
        super(handler, "isRealName");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data");
        // Only the value 1 counts as true. For example isMandatory 2 gives false, and a missing
        // key throws, which is reported as 数据异常.
        callback.onStateChanged(data.getInt("isMandatory") == 1, data.getInt("isSkipMandatory") == 1);
    }

    @Override
    void onFail(String msg) {
        callback.onError(msg);
    }
}
