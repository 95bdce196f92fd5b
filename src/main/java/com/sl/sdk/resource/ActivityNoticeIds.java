/*
 * Names the notice screen layout, its content container and its submit button.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_notice.xml文件里面的id
 */
public class ActivityNoticeIds {

	public static final String ACTIVITY_NOTICE			= "sl_activity_notice";
	
	public static final String CONTENT_LAYOUT = "sl_content_layout";
	public static final String SUBMIT_BTN = "sl_submit_btn";
	
}
