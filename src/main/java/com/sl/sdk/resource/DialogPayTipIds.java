/*
 * Names the pay-tip dialog layout and its submit and cancel buttons as constants.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_pay_tip.xml文件里面的id
 */
public class DialogPayTipIds {

	public static final String LAYOUT_DIALOG_PAY_TIP			= "sl_layout_dialog_pay_tip";
	public static final String SUBMIT_BTN				= "sl_submit_btn";
	public static final String CANCEL_BTN				= "sl_cancel_btn";

}
