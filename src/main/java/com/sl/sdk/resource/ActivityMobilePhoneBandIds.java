/*
 * Names the layout of the phone-binding screen and its views, all as final string constants with
 * no behaviour.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_mobile_phone_band.xml文件里面的id
 */
public class ActivityMobilePhoneBandIds {

	public static final String ACTIVITY_MOBILE_PHONE_BAND			= "sl_activity_mobile_phone_band";

	public static final String SKIP_TV 						 = "sl_skip_tv";
	/**
	 * CLOSE_IMG and SUBMIT_BTN have the same values as in other id classes, so one string serves
	 * several layouts.
	 */
	public static final String CLOSE_IMG 			 		 = "sl_close_img";

	public static final String MOBILE_PHONE_EDT 			 = "sl_mobile_phone_edt";
	public static final String SMS_CODE_EDT 				 = "sl_sms_code_edt";
	public static final String GET_SMS_CODE_TV 				 = "sl_get_sms_code_tv";
	public static final String SUBMIT_BTN 					 = "sl_submit_btn";

}
