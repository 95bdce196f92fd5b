/*
 * Keeps the layout name and the view names of the forgot-password screen as string constants;
 * nothing here reads or changes them.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_forget_password.xml文件里面的id
 */
public class ActivityForgetPasswordIds {

	public static final String ACTIVITY_FORGET_PASSWORD			= "sl_activity_forget_password";

	public static final String FORGET_PASSWORD_TV 				= "sl_forget_password_tv";
	/**
	 * The phone, code and code-request values are the same strings used by other screens' id
	 * classes.
	 */
	public static final String MOBILE_PHONE_EDT 				= "sl_mobile_phone_edt";
	public static final String SMS_CODE_EDT 					= "sl_sms_code_edt";
	public static final String GET_SMS_CODE_TV 					= "sl_get_sms_code_tv";
	public static final String NEXT_BTN 						= "sl_next_btn";

}
