package com.sl.sdk.api.impl;

/**
 * @ClassName: ErrorListener
 * @Description: 错误信息标准回调
 */
public interface ErrorListener {
	// 错误信息
    void onError(String message);

    // 操作取消
    void onCancel();
}
