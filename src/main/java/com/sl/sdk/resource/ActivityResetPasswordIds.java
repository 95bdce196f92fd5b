/*
 * Holds the reset-password layout name and its view names; PASSWORD_EDT and RE_PASSWORD_EDT share
 * their values with ActivitySetPasswordIds and FragmentChangePasswordIds.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_reset_password.xml文件里面的id
 */
public class ActivityResetPasswordIds {

	public static final String ACTIVITY_RESET_PASSWORD			= "sl_activity_reset_password";

	public static final String RE_SET_PASSWORD_TV 						 = "sl_re_set_password_tv";
	public static final String PASSWORD_EDT 						 = "sl_password_edt";
	public static final String RE_PASSWORD_EDT 						 = "sl_re_password_edt";
	public static final String SUBMIT_BTN 						 = "sl_submit_btn";

}
