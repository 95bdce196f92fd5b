/*
 * Names the loading layout and the loading container inside it.
 */
package com.sl.sdk.resource;

/**
 * 类描述 sl_layout_loading.xml文件里面的id
 */
public class LayoutLoadingIds {

    public static final String LAYOUT_LOADING = "sl_layout_loading";

    public static final String LOADING_LL = "sl_loading_ll";

}
