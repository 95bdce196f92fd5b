package com.sl.sdk.api.impl;

/**
 * @ClassName: ActionListener
 * @Description: 标准行为监听回调
 */
public interface ActionListener {

	// 行为完成
    void onComplete();
}
