/*
 * Defines the names for the phone registration layout and its views as public string constants.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_mobile_phone_register.xml文件里面的id
 */
public class ActivityMobilePhoneRegisterIds {

	public static final String ACTIVITY_MOBILE_PHONE_REGISTER 			= "sl_activity_mobile_phone_register";

	/**
	 * LOGIN_TV and QUICK_REGISTER_TV name text views outside the phone form; QUICK_REGISTER_TV has
	 * the same value as in ActivityQuickRegisterIds.
	 */
	public static final String LOGIN_TV 						 = "sl_login_tv";
	
	public static final String MOBILE_PHONE_EDT 				 = "sl_mobile_phone_edt";
	public static final String SMS_CODE_EDT 					 = "sl_sms_code_edt";
	public static final String GET_SMS_CODE_TV 					 = "sl_get_sms_code_tv";
	public static final String REGISTER_BTN 					 = "sl_register_btn";
	public static final String QUICK_REGISTER_TV 				 = "sl_quick_register_tv";

}
