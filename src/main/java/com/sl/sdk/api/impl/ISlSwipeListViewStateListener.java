package com.sl.sdk.api.impl;

/**
 *  左滑列表状态监听
 */
public interface ISlSwipeListViewStateListener {

    // 滑动出来了
    void onOpen();

    // 菜单接口被关闭
    void onClose();
}
