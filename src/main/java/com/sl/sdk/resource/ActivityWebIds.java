/*
 * Names the web screen layout, its progress view and its web view.
 */
package com.sl.sdk.resource;

/**
 * 类描述 sl_activity_web.xml文件里面的id
 */
public class ActivityWebIds {

    public static final String ACTIVITY_WEB = "sl_activity_web";

    public static final String PROGRESS = "sl_progress";
    public static final String WEB = "sl_web";
}
