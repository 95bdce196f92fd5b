/*
 * Names the toast layout and the text view that shows its content.
 */
package com.sl.sdk.resource;

/**
 * 类描述 sl_layout_toast文件里面的id
 */
public class ToastIds {

    public static final String LAYOUT_TOAST = "sl_layout_toast";

    public static final String TOAST_CONTENT_TV = "sl_toast_content_tv";

}
