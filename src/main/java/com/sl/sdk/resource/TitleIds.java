/*
 * Names the title layout and its title text view.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_title.xml文件里面的id
 */
public class TitleIds {

	public final static String LAYOUT_TITLE = "sl_layout_title";
	
	public final static String TITLE_TV = "sl_title_tv";

}
