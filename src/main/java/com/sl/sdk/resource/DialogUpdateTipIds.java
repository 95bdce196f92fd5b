/*
 * Holds the update-tip dialog's layout name and the names of its submit and cancel buttons.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_update_tip.xml文件里面的id
 */
public class DialogUpdateTipIds {

	public static final String LAYOUT_DIALOG_UPDATE_TIP			= "sl_layout_dialog_update_tip";

	public static final String SUBMIT_BTN				= "sl_submit_btn";
	public static final String CANCEL_BTN				= "sl_cancel_btn";

}
