/*
 * Names the user-data tip dialog layout, its tip text view, and its cancel and submit buttons.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_user_data_tip.xml文件里面的id
 */
public class DialogUserDataTipIds {

	public static final String LAYOUT_DIALOG_USER_DATA_TIP			= "sl_layout_dialog_user_data_tip";

	public static final String TIP_TV				= "sl_tip_tv";
	public static final String CANCEL_BTN				= "sl_cancel_btn";
	public static final String SUBMIT_BTN				= "sl_submit_btn";

}
