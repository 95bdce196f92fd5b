/*
 * Names the set-password layout, its two password inputs and its submit button; the same three
 * view strings appear in ActivityResetPasswordIds.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_set_password.xml文件里面的id
 */
public class ActivitySetPasswordIds {

	public static final String ACTIVITY_SET_PASSWORD			= "sl_activity_set_password";

	public static final String PASSWORD_EDT 							 = "sl_password_edt";
	public static final String RE_PASSWORD_EDT 						 	 = "sl_re_password_edt";
	public static final String SUBMIT_BTN 						 		 = "sl_submit_btn";

}
