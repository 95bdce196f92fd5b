/*
 * Binds a list of SlRechargeBean orders to rows that show the order id, creation time, product,
 * amount and a colored status. getView inflates sl_item_recharge only when no view is recycled,
 * resolving it by name via ResourceUtil. It keeps the row's five TextViews in a RechargeViewHolder
 * set as the view's tag. Each bind reads the bean at the position again for every field, and the
 * constructor stores the list reference without copying it. Logging goes to LogManager, tagged
 * with this class's simple name.
 */
package com.sl.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.models.SlRechargeBean;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 充值界面 适配器
 */
public class RechargeAdapter extends BaseAdapter implements LogCallback {

	private Context context;
	/**
	 * Held by reference; getCount and getItem treat null as an empty list.
	 */
	private List<SlRechargeBean> rechargeList;

	// 待支付颜色
	private String pendingColor = "#FF0000";
	// 未完成订单颜色
	private String unfinishedColor = "#FF0000";
	// 已完成颜色
	private String finishedColor = "#FF9933";


	public RechargeAdapter(Context context, List<SlRechargeBean> rechargeList) {
		this.context = context;
		this.rechargeList = rechargeList;
	}

	@Override
	public void error(Throwable e, String message) {
		LogManager.getInstance().tag(RechargeAdapter.class.getSimpleName()).error(e, message);
	}

	@Override
	public int getCount() {
		if (rechargeList != null) {
			return rechargeList.size();
		} else {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {

		if (rechargeList == null || rechargeList.size() <= 0 ) {
			return null;
		} else {
			// Returns the bean itself, so callers can read any of its fields.
			return rechargeList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RechargeViewHolder viewHolder;

		// The holder from a recycled view's tag lets rebinding skip the layout inflation and the
		// five id lookups.
		if(convertView == null){
			viewHolder = new RechargeViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(ResourceUtil.getResourceId(context, ResourceTypes.layoutType, "sl_item_recharge"), null, false);

			viewHolder.orderIdView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_order_id_tv"));

			viewHolder.createTimeView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_order_create_time_tv"));

			viewHolder.productView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_order_product_tv"));

			viewHolder.amountView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_order_amount_tv"));

			viewHolder.statusView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context, ResourceTypes.idType, "sl_order_status_tv"));

			convertView.setTag(viewHolder);

		}else{
			viewHolder = (RechargeViewHolder) convertView.getTag();
		}



		// 订单号
		viewHolder.orderIdView.setText(rechargeList.get(position).getOrderid());
		// 创建时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// getCreateTime() is read as whole seconds in a decimal string, and parseInt throws
		// NumberFormatException for non-numeric text or values outside the int range. The 1000L
		// literal makes the product a long, so 2000000000 seconds becomes 2000000000000
		// milliseconds without int overflow. The result is formatted in the default locale and
		// time zone.
		String createTime = dateFormat.format(new Date(Integer.parseInt(rechargeList.get(position).getCreateTime()) * 1000L));
		viewHolder.createTimeView.setText(createTime);
		// 充值商品
		viewHolder.productView.setText(rechargeList.get(position).getSubject());
		// 充值金额
		viewHolder.amountView.setText(rechargeList.get(position).getPayMoney() + "元");
		// 充值状态
		String status = "";
		// getOrderStatus() must not be null, because equals is called on it. Pay "0" shows unpaid in
		// red, pay "1" with complete "0" shows unfinished in red, and "1"/"1" shows completed in
		// orange.
		if (rechargeList.get(position).getOrderStatus().equals("0")) {
			status = "订单未支付";
			viewHolder.statusView.setTextColor(Color.parseColor(pendingColor));
		} else if (rechargeList.get(position).getOrderStatus().equals("1")) {
			// getGameStatus() is read only when the order status is "1", and it must then be
			// non-null because equals is called on it.
			if (rechargeList.get(position).getGameStatus().equals("0")) {
				status = "订单未完成";
				viewHolder.statusView.setTextColor(Color.parseColor(unfinishedColor));
			} else if (rechargeList.get(position).getGameStatus().equals("1")) {
				status = "订单已完成";
				viewHolder.statusView.setTextColor(Color.parseColor(finishedColor));
			}

		}
		// If neither branch matches, for example order status "1" with game status "2", the status
		// stays empty and no color is set, so the row keeps whatever color its view already had.
		viewHolder.statusView.setText(status);

		return convertView;
	}

	@Override
	public void log(String message, Object args) {
		LogManager.getInstance().tag(RechargeAdapter.class.getSimpleName()).log(message, args);
	}
}
