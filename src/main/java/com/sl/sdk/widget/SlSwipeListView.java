/*
 * Wraps a SwipeRefreshLayout and the ListView inside it, found by the ids sl_swipe_layout and
 * sl_list_view in an Activity or a given view. It tints the refresh spinner, turns the gesture on
 * or off, drives the refreshing state and shows or hides both views together. initData attaches an
 * adapter plus a SwipeScrollListener that reports reaching the list bottom to the caller's
 * listener. That scroll listener uses the package-private mListView and the log method of this
 * wrapper.
 */
package com.sl.sdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sl.sdk.api.impl.ISlSwipeListViewStateListener;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * SwipeRefreshLayout 组件
 */
public class SlSwipeListView implements LogCallback {

    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Package-private so SwipeScrollListener can inspect its children and height.
     */
    ListView mListView;

    public SlSwipeListView(Activity activity) {
        mRefreshLayout = (SwipeRefreshLayout) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_swipe_layout"));
        mListView = (ListView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_list_view"));
        initView();
    }

    public SlSwipeListView(Activity activity, View v) {
        mRefreshLayout = (SwipeRefreshLayout) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_swipe_layout"));
        mListView = (ListView) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_list_view"));
        initView();
    }

    private void initView() {
        // One color at three alpha levels, from mostly transparent to opaque, which the spinner
        // cycles through.
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#59FE9F00"), Color.parseColor("#B3FE9F00"), Color.parseColor("#FFFE9F00"));
    }

    /**
     * False turns off the pull-to-refresh gesture.
     */
    public void setEnableRefresh(boolean enableFlag) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enableFlag);
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        // State changes only when it differs from the current one, so repeated calls do nothing
        // extra.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 开启刷新
     */
    public void startRefreshing() {
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    public void visible() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    public void gone() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    public void initData(BaseAdapter adapter, ISlSwipeListViewStateListener listListener) {
        mListView.setAdapter(adapter);
        // The scroll listener gets this wrapper so it can read mListView and log, and listListener
        // receives onScrollToBottom.
        mListView.setOnScrollListener(new SwipeScrollListener(this, listListener));
    }

    @Override
    public void error(Throwable throwable, String desc) {
        LogManager.getInstance().getLogger(SlSwipeListView.class.getSimpleName()).logError(throwable, desc);
    }

    @Override
    public void log(String tag, Object msg) {
        LogManager.getInstance().getLogger(SlSwipeListView.class.getSimpleName()).log(tag, msg);
    }
}
