/*
 * Names the title bar layout and its parts: container, back image, title text, close image and
 * submit image.
 */
package com.sl.sdk.resource;

/**
 * 类描述 sl_layout_titlebar文件里面的id
 */
public class TitlebarIds {

    public static final String LAYOUT_TITLEBAR = "sl_layout_titlebar";

    public static final String TITLEBAR_LAYOUT = "sl_titlebar_layout";

    public static final String BACK_IMG = "sl_back_img";

    /**
     * Same value as TitleIds.TITLE_TV.
     */
    public static final String TITLE_TV = "sl_title_tv";

    public static final String CLOSE_IMG = "sl_close_img";
    
    public static final String SUBMIT_IMG = "sl_submit_img";

}
