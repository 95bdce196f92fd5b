package com.sl.sdk.api.impl;

/**
 * @ClassName: ErrorCodeListener
 * @Description: 错误code总返回
 */
public interface ErrorCodeListener {
	// 请求失败,
    void onFailed(String errorMsg);

    // 返回对应的错误码
    void onErrorCode(int errorCode, String errorMsg);

}
