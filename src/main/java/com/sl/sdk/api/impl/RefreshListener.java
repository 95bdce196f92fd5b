package com.sl.sdk.api.impl;

/**
 * @ClassName: RefreshListener
 * @Description: 刷新操作监听
 */
public interface RefreshListener {

	// 完成
    void onRefresh();

    /**
     * Failure path; onRefresh takes no arguments and signals completion.
     */
    void onError(String message);
}
