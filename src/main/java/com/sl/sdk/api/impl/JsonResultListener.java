package com.sl.sdk.api.impl;

import org.json.JSONObject;

/**
 * @ClassName: JsonResultListener
 * @Description: 返回Json对象标准结果
 */
public interface JsonResultListener {

	// 成功返回Json对象
    void onSuccess(JSONObject jsonObj);

    /**
     * Failure path; it receives an error string instead of a JSONObject.
     */
    void onFailed(String error);
}
