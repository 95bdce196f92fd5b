package com.sl.sdk.api.impl;

/**
 * @ClassName: ExitListener
 * @Description: 退出的监听方法
 */
public interface ExitListener {

    void onExit();

    /**
     * Failure path; onExit takes no arguments and signals success.
     */
    void onError(String msg);
}
