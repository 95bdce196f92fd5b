package com.sl.sdk.api.impl;

/**
 * @ClassName: PageStateListener
 * @Description: 页面可见状态的监听
 */
public interface PageStateListener {

	// 返回
    void onBack();

	// 显示
    void onShow();

    // 隐藏
    void onHide();
}
