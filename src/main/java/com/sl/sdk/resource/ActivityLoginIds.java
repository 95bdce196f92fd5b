/*
 * Lists the name strings of the password login layout and its views, from the username input to
 * the links for the other flows.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_login.xml文件里面的id
 */
public class ActivityLoginIds {

	public static final String ACTIVITY_LOGIN			= "sl_activity_login";

	/**
	 * USERNAME_LAYOUT and USER_ACCOUNTS_LAYOUT are names distinct from USERNAME_EDT, and each
	 * value names one view.
	 */
	public static final String USERNAME_LAYOUT 				= "sl_username_layout";
	public static final String USERNAME_EDT 				= "sl_username_edt";
	public static final String USER_ACCOUNTS_LAYOUT 				= "sl_user_accounts_layout";
	public static final String PASSWORD_EDT 				= "sl_password_edt";
	public static final String FORGET_PASSWORD_TV 				= "sl_forget_password_tv";
	public static final String MOBILE_PHONE_LOGIN_TV 			= "sl_mobile_phone_login_tv";
	public static final String LOGIN_BTN 					= "sl_login_btn";
	public static final String REGISTER_TV 					= "sl_register_tv";
	
}
