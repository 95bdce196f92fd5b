/*
 * Reports the outcome of UserApi.idRegister to a SwitchListener. A network failure or an unusable
 * reply becomes onError with a fixed message, and a nonzero errorCode becomes onError with the
 * server's errorMsg. errorCode 0 becomes onResult with the verification flag. Each outcome ends
 * with api.clearRequest(), and parse errors are first logged through UserApi under the tag
 * realName.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.SwitchListener;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameCallback implements JsonResultListener {

    final UserApi api;
    final SwitchListener callback;

    RealNameCallback(UserApi api, SwitchListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailed(String error) {
        callback.onError("网络异常");
        api.clearRequest();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject != null && !jsonObject.equals("")) {

                // 验证
                if (jsonObject.getInt("errorCode") == 0) {

                    // flag 1 gives true and any other number, e.g. 0, gives false; a missing data
                    // object or flag key throws and ends as a data error.
                    boolean isVerified = jsonObject.getJSONObject("data").getInt("flag") == 1;
                    callback.onResult(isVerified);


                } else {
                    String msg = jsonObject.getString("errorMsg");
                    if (TextUtils.isEmpty(msg)) {
                        callback.onError("数据异常");
                    } else {
                        callback.onError(msg);
                    }
                }

            } else {
                callback.onError("数据异常");
            }

            api.clearRequest();

        } catch (JSONException e) {
            api.error(e, "realName");
            callback.onError("数据异常");
            api.clearRequest();
        }
    }
}
