/*
 * Groups the resource names for the download screen: the layout name first, then its close image,
 * progress bar and two text views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_activity_download.xml文件里面的id
 */
public class ActivityDownloadIds {

	public static final String ACTIVITY_DOWNLOAD			= "sl_activity_download";

	public static final String CLOSE_IMG 				= "sl_close_img";
	public static final String PROGRESS 		 		= "sl_progress";
	public static final String DOWNLOAD_PERCENT_TV 		= "sl_download_percent_tv";
	public static final String DOWNLOAD_SIZE_PERCENT_TV = "sl_download_size_percent_tv";
}
