package com.sl.sdk.api.impl;

/**
 * @ClassName: EventListener
 * @Description: 事件监听回调
 */
public interface EventListener {
	// 事件处理函数
	void onStart();

	// 处理失败
	void onError(String message);
}
