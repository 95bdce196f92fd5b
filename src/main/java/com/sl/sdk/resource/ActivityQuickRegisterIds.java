/*
 * Holds the quick-registration layout name and the names of its username, password, register
 * button and quick-register text views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_quick_register.xml文件里面的id
 */
public class ActivityQuickRegisterIds {

	public static final String ACTIVITY_QUICK_REGISTER			= "sl_activity_quick_register";

	public static final String USERNAME_EDT 					 = "sl_username_edt";
	public static final String PASSWORD_EDT 				 	 = "sl_password_edt";
	public static final String REGISTER_BTN 				 	 = "sl_register_btn";
	/**
	 * Same value as in ActivityMobilePhoneRegisterIds.
	 */
	public static final String QUICK_REGISTER_TV 			 	 = "sl_quick_register_tv";
	
}
