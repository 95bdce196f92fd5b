/*
 * Names the account fragment layout and its views: username, nickname and uid text, plus layouts
 * for password change, security binding, expense calendar and logout.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_account.xml文件里面的id
 */
public class FragmentAccountIds {

	public static final String FRAGMENT_ACCOUNT			= "sl_fragment_account";

	public static final String USERNAME_TV = "sl_username_tv";

	/**
	 * Nickname and uid are text views only; the rows below are layouts, with one extra text view
	 * name for security binding.
	 */
	public static final String NICKNAME_TV = "sl_nickname_tv";
	public static final String UID_TV = "sl_uid_tv";
	public static final String CHANGE_PASSWORD_LAYOUT = "sl_change_password_layout";
	public static final String SECURITY_BINDING_LAYOUT = "sl_security_binding_layout";
	public static final String SECURITY_BINDING_TV = "sl_security_binding_tv";
	public static final String EXPENSE_CALENDAR_LAYOUT = "sl_expense_calendar_layout";
	public static final String LOGOUT_LAYOUT = "sl_logout_layout";
}
