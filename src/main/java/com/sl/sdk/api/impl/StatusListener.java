package com.sl.sdk.api.impl;

/**
 * @ClassName: StatusListener
 * @Description: 状态监听
 */
public interface StatusListener {

	//错误信息
    void onError(String message);

	//重置
    void onReset();
}
