/*
 * Keeps the real-name screen's layout name and the names of its name and number inputs, submit
 * button and close image.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_real_name.xml文件里面的id
 */
public class ActivityRealNameIds {

	public static final String ACTIVITY_REAL_NAME			= "sl_activity_real_name";
	
	public static final String ID_NAME_EDT	= "sl_id_name_edt";
	public static final String ID_NUMBER_EDT = "sl_id_number_edt";
	public static final String SUBMIT_BTN = "sl_submit_btn";
	
	public static final String CLOSE_IMG = "sl_close_img";

}
