/*
 * Names the security-binding fragment layout with phone, code, code-request and submit views, the
 * same view strings as in ActivityMobilePhoneBandIds.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_security_binding.xml文件里面的id
 */
public class FragmentSecurityBindingIds {

	public static final String FRAGMENT_SECURITY_BINDING			= "sl_fragment_security_binding";

	public static final String MOBILE_PHONE_EDT				= "sl_mobile_phone_edt";
	public static final String SMS_CODE_EDT				= "sl_sms_code_edt";
	public static final String GET_SMS_CODE_TV				= "sl_get_sms_code_tv";
	public static final String SUBMIT_BTN				= "sl_submit_btn";
	
}
