/*
 * Holds one constant: the name of the theme resource.
 */
package com.sl.sdk.resource;

/**
 * 类描述 theme文件里面的id
 */
public class ThemeIds {

    public static final String THEME = "sl_theme";
}
