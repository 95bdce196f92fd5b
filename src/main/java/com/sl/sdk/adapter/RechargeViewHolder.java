/*
 * Holds the five TextViews of one recharge row, which RechargeAdapter.getView fills once, plus a
 * final reference to that adapter.
 */
package com.sl.sdk.adapter;

import android.widget.TextView;

/**
 * @ClassName: RechargeViewHolder
 */
class RechargeViewHolder {
	final RechargeAdapter adapter;
	TextView orderIdView;
	TextView createTimeView;
	TextView productView;
	TextView amountView;
	TextView statusView;

    RechargeViewHolder(RechargeAdapter adapter) {
        this.adapter = adapter;
    }
}
