/*
 * Names the registration-success layout and its username text, password text and submit button
 * views as string constants.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_register_success.xml文件里面的id
 */
public class ActivityRegisterSuccessIds {

	public static final String ACTIVITY_REGISTER_SUCCESS			= "sl_activity_register_success";

	public static final String USERNAME_TV 						 = "sl_username_tv";
	public static final String PASSWORD_TV 						 = "sl_password_tv";
	public static final String SUBMIT_BTN 						 = "sl_submit_btn";

}
