package com.sl.sdk.api.impl;

/**
 *  左滑列表状态监听
 */
public interface ISlSwipeListViewStateListener {

    // 下拉刷新
    void onRefresh();

    // 滑动到底部
    void onScrollToBottom();
}
