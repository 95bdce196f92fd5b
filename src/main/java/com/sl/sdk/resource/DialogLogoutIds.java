/*
 * Holds the logout dialog's layout name and the names of its submit and cancel buttons.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_logout.xml文件里面的id
 */
public class DialogLogoutIds {

	public static final String LAYOUT_DIALOG_LOGOUT = "sl_layout_dialog_logout";
	
	public static final String SUBMIT_BTN = "sl_submit_btn";
	public static final String CANCEL_BTN = "sl_cancel_btn";
	
}
