/*
 * Names the more fragment layout and its grid view.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_more.xml文件里面的id
 */
public class FragmentMoreIds {

	public static final String FRAGMENT_MORE			= "sl_fragment_more";

	public static final String GRID_VIEW = "sl_grid_view";
}
