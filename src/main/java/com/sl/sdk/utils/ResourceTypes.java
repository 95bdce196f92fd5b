/*
 * Resource type names for ResourceUtil.getResourceId lookups by name.
 */
package com.sl.sdk.utils;

public class ResourceTypes {
    public static String layoutType = "layout";
    public static String idType = "id";
    public static String drawableType = "drawable";
    public static String styleType = "style";
    public static String animType = "anim";
}
