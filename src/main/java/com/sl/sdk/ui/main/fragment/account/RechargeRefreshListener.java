/*
 * Turns pull-to-refresh and scroll-to-bottom on SlRechargeFragment's list into page loads, and
 * keeps the page number in the fragment.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.api.impl.ISlSwipeListViewStateListener;

class RechargeRefreshListener implements ISlSwipeListViewStateListener {
    final SlRechargeFragment fragment;

    RechargeRefreshListener(SlRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.log("onRefresh", "");
        fragment.page = 0;
        fragment.loadPage(fragment.page);
    }

    @Override
    public void onScrollToBottom() {
        fragment.log("onLoadMore", "loadPage:" + fragment.page);
        // Asks for the next page only while every loaded page held ten records: page 1 with 20
        // records requests page 2, while 15 records stops.
        if (fragment.records.size() == (fragment.page + 1) * 10) {
            fragment.page++;
            fragment.loadPage(fragment.page);
        }
    }
}
