package com.sl.sdk.api.impl;

/**
 * @ClassName: ProgressListener
 * @Description: 进度条监听
 */
public interface ProgressListener {

	// 错误信息
    void onError(String message);

    /**
     * Cancellation carries no message, unlike onError.
     */
    void onCancel();
}
