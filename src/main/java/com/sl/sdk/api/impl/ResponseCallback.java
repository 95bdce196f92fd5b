package com.sl.sdk.api.impl;

/**
 * @ClassName: ResponseCallback
 * @Description: 返回响应 String 和错误信息标准结果
 */
public interface ResponseCallback {

    /**
     * Same shape as RequestCallback: a raw response string or an error message.
     */
    void onSuccess(String responseString);

    void onFailed(String errorMsg);
}
