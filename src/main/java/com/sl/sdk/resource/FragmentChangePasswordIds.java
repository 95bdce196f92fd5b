/*
 * Holds the change-password fragment's layout name and the names of its username text, old
 * password, new password, repeat and submit views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_change_password.xml文件里面的id
 */
public class FragmentChangePasswordIds {

	public static final String FRAGMENT_CHANGE_PASSWORD			= "sl_fragment_change_password";

	public static final String USERNAME_TV 						 = "sl_username_tv";

	/**
	 * Among the password forms, only OLD_PASSWORD_EDT's value is unique to this class.
	 */
	public static final String OLD_PASSWORD_EDT 						 = "sl_old_password_edt";
	public static final String PASSWORD_EDT 						 = "sl_password_edt";
	public static final String RE_PASSWORD_EDT 						 = "sl_re_password_edt";
	public static final String SUBMIT_BTN 						 = "sl_submit_btn";

}
