/*
 * Feeds parallel arrays of drawable ids and title strings into a list as one icon-plus-title row
 * per index. getView inflates the sl_item_more layout only when no recycled view is passed,
 * resolving it by name through ResourceUtil. It caches the two child views in a MoreViewHolder
 * stored as the row's tag. Both log methods forward to LogManager under this class's simple name.
 */
package com.sl.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 更多界面 适配器
 */
public class MoreAdapter extends BaseAdapter implements LogCallback {

	private Context context;
	private int[] imageIds;
	private String[] titles;

	public MoreAdapter(Context context, int[] imageIds, String[] titles) {
		this.context = context;
		this.imageIds = imageIds;
		this.titles = titles;
	}

	@Override
	public void error(Throwable e, String message) {
		LogManager.getInstance().tag(MoreAdapter.class.getSimpleName()).error(e, message);
	}

	@Override
	public int getCount() {
		// If either array is null the list is empty; otherwise the count comes from imageIds
		// alone, so titles must be at least as long.
		if (imageIds == null || titles == null) {
			return 0;
		} else {
			return imageIds.length;
		}

	}

	@Override
	public Object getItem(int position) {
		if (imageIds == null || titles == null || imageIds.length <= 0 || titles.length <= 0) {
			return null;
		} else {
			// Returns the drawable id boxed as an Integer, not the title.
			return imageIds[position];
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MoreViewHolder moreViewHolder;
		// A recycled view already carries its holder in its tag, so the id lookups run only once
		// per inflated row.
		if(convertView == null){
			moreViewHolder = new MoreViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(ResourceUtil.getResourceId(context, ResourceTypes.layoutType, "sl_item_more"), null, false);

			moreViewHolder.icon = (ImageView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_more_img"));
			moreViewHolder.title = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_more_title_tv"));

			convertView.setTag(moreViewHolder);
		}else{
			moreViewHolder = (MoreViewHolder) convertView.getTag();
		}

		moreViewHolder.icon.setImageResource(imageIds[position]);
		moreViewHolder.title.setText(titles[position]);

		return convertView;
	}

	@Override
	public void log(String message, Object args) {
		LogManager.getInstance().tag(MoreAdapter.class.getSimpleName()).log(message, args);
	}
}
