package com.sl.sdk.api.impl;

/**
 * 接口请求回调
 */
public interface RequestCallback {

    // 成功返回string
    void onSuccess(String responseString);

    // 失败的信息返回
    void onFailed(String errorMsg);
}
