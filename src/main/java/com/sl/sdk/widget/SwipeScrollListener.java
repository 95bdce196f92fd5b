/*
 * Scroll listener that watches the wrapped list's edges, logging at the top and, at the bottom,
 * calling the state listener's onScrollToBottom.
 */
package com.sl.sdk.widget;

import android.view.View;
import android.widget.AbsListView;

import com.sl.sdk.api.impl.ISlSwipeListViewStateListener;

class SwipeScrollListener implements AbsListView.OnScrollListener {
    final SlSwipeListView swipeListView;
    final ISlSwipeListViewStateListener listener;

    SwipeScrollListener(SlSwipeListView swipeListView, ISlSwipeListViewStateListener listener) {
        this.swipeListView = swipeListView;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The top check wins: when every item fits, say 5 items with 5 visible, firstVisibleItem
        // is 0 and the bottom branch is never reached.
        if (firstVisibleItem == 0) {
            /* 判断滚动到顶部：第一项可见且其顶部为0 */
            View v = swipeListView.mListView.getChildAt(0);
            if (v != null && v.getTop() == 0) {
                swipeListView.log("onScroll", "##### 滚动到顶部 #####");
            }
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            /* 判断滚动到底部：最后一项可见且其底部与列表高度一致 */
            View v = swipeListView.mListView.getChildAt(swipeListView.mListView.getChildCount() - 1);
            // The last child's bottom must equal the list height, so a partly visible last row, or
            // bottom padding, does not count as the bottom.
            if (v != null && v.getBottom() == swipeListView.mListView.getHeight()) {
                swipeListView.log("onScroll", "##### 滚动到底部 ######");
                listener.onScrollToBottom();
            }
        }
    }
}
