/*
 * Gathers the payment screen's layout name with the names of its role, amount, product,
 * payment-way, close and pay views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_pay.xml文件里面的id
 */
public class ActivityPayIds {

	public static final String ACTIVITY_PAY			= "sl_activity_pay";

	public static final String ROLE_NAME_TV 			 = "sl_role_name_tv";
	public static final String AMOUNT_TV 				 = "sl_amount_tv";
	public static final String PRODUCT_TV 			 	 = "sl_product_tv";
	/**
	 * Three names cover the payment way: one layout plus its text view and image view.
	 */
	public static final String PAY_WAY_LAYOUT 			 = "sl_pay_way_layout";
	public static final String PAY_WAY_TV 				 = "sl_pay_way_tv";
	public static final String PAY_WAY_IMG 				 = "sl_pay_way_img";
	public static final String CLOSE_IMG 				 = "sl_close_img";
	public static final String PAY_BTN 					 = "sl_pay_btn";

}
