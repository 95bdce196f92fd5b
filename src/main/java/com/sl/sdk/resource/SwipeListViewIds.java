/*
 * Names the swipe list layout, its swipe container and the list view inside it.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_swipe_listview.xml文件里面的id
 */
public class SwipeListViewIds {

	public static final String LAYOUT_SWIPE_LISTVIEW = "sl_layout_swipe_listview";

	public static final String SWIPE_LAYOUT = "sl_swipe_layout";
	public static final String LIST_VIEW = "sl_list_view";
}
