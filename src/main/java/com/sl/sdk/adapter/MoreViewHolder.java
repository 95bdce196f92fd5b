/*
 * Caches the icon and title views of one row, plus a final reference to its MoreAdapter.
 */
package com.sl.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: MoreViewHolder
 */
class  MoreViewHolder {
	final MoreAdapter adapter;
	ImageView icon;
	TextView title;

	MoreViewHolder(MoreAdapter adapter) {
		this.adapter = adapter;
	}
}
