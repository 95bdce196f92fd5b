package com.sl.sdk.api.impl;

/**
 * @ClassName: SwitchListener
 * @Description: 开关监听
 */
public interface SwitchListener {

	//结果处理函数
    void onResult(boolean flag);

    /**
     * Failure path, separate from the boolean passed to onResult.
     */
    void onError(String message);
}
