/*
 * Names the real-name fragment layout, its name and number inputs, submit button and tip layout;
 * the first three values match ActivityRealNameIds.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_real_name.xml文件里面的id
 */
public class FragmentRealNameIds {

	public static final String FRAGMENT_REAL_NAME			= "sl_fragment_real_name";
	
	public static final String ID_NAME_EDT				= "sl_id_name_edt";
	public static final String ID_NUMBER_EDT				= "sl_id_number_edt";
	public static final String SUBMIT_BTN				= "sl_submit_btn";
	
	public static final String REAL_NAME_TIP_LAYOUT				= "sl_real_name_tip_layout";

}
