/*
 * Lists the user-center layout name, its tab title text, a frame layout and two pairs of layout
 * and image names.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_user_center.xml文件里面的id
 */
public class ActivityUserCenterIds {

	public static final String ACTIVITY_USER_CENTER = "sl_activity_user_center";
	public static final String TAB_TITLE_TV			= "sl_tab_title_tv";

	public final static String FRAME_LAYOUT			= "sl_frame_layout";
	
	/**
	 * Account and more each get a layout name and an image name; DrawableIds holds ACCOUNT and
	 * MORE images with hover variants.
	 */
	public final static String ACCOUNT_LAYOUT		= "sl_account_layout";
	public final static String ACCOUNT_IMG			= "sl_account_img";
	
	public final static String MORE_LAYOUT			= "sl_more_layout";
	public final static String MORE_IMG				= "sl_more_img";
}
