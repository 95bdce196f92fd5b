/*
 * Holds the name strings for the auto-login screen layout and two of its views, as constants.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_auto_login.xml文件里面的id
 */
public class ActivityAutoLoginIds {

	public static final String ACTIVITY_AUTO_LOGIN			= "sl_activity_auto_login";

	public static final String USERNAME_TV				= "sl_username_tv";
	
	public static final String SWITCH_LOGIN_LAYOUT				= "sl_switch_login_layout";
	
}
