/*
 * Names the payment-way dialog layout, its heading text and one layout per payment option.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_pay_way.xml文件里面的id
 */
public class DialogPayWayIds {

	public static final String LAYOUT_DIALOG_PAY_WAY			= "sl_layout_dialog_pay_way";

	public static final String CHOOSE_PAY_WAY_TV				= "sl_choose_pay_way_tv";
	
	/**
	 * Each option layout pairs by name with a PAY_ image constant in DrawableIds.
	 */
	public static final String ALIPY_LAYOUT 				= "sl_alipy_layout";
	public static final String WECHAT_LAYOUT				= "sl_wechat_layout";
    public static final String UUPAY_LAYOUT                 = "sl_uupay_layout";
	
}
