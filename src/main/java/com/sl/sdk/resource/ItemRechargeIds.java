/*
 * Names the recharge item layout and its five order text views as string constants: id, creation
 * time, product, status and amount.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_item_recharge.xml文件里面的id
 */
public class ItemRechargeIds {

	public static final String ITEM_RECHARGE			= "sl_item_recharge";

	public static final String ORDER_ID_TV 				= "sl_order_id_tv";
	public static final String ORDER_CREATE_TIME_TV 	= "sl_order_create_time_tv";
	public static final String ORDER_PRODUCT_TV 		= "sl_order_product_tv";
	public static final String ORDER_STATUS_TV 			= "sl_order_status_tv";
	public static final String ORDER_AMOUNT_TV 		= "sl_order_amount_tv";

}
