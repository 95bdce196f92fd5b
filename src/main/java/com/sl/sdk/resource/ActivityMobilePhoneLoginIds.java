/*
 * Holds the phone-number login screen's layout name and the names of its phone, code, code-request
 * and login views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_mobile_phone_login.xml文件里面的id
 */
public class ActivityMobilePhoneLoginIds {

	public static final String ACTIVITY_MOBILE_PHONE_LOGIN 			= "sl_activity_mobile_phone_login";

	/**
	 * Same value as the constant of this name in ActivityLoginIds.
	 */
	public static final String MOBILE_PHONE_LOGIN_TV 			= "sl_mobile_phone_login_tv";
	public static final String MOBILE_PHONE_EDT 				= "sl_mobile_phone_edt";
	public static final String SMS_CODE_EDT 					= "sl_sms_code_edt";
	public static final String GET_SMS_CODE_TV 					= "sl_get_sms_code_tv";
	public static final String LOGIN_BTN 						= "sl_login_btn";

}
