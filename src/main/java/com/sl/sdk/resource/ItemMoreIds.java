/*
 * Names the more item layout with its image and title text views.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_item_more.xml文件里面的id
 */
public class ItemMoreIds {

	public static final String ITEM_MORE			= "sl_item_more";

	public static final String MORE_IMG = "sl_more_img";
	public static final String MORE_TITLE_TV = "sl_more_title_tv";
}
