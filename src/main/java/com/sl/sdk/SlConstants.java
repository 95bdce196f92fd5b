package com.sl.sdk;

/**
 * 硬编码.
 */
public final class SlConstants {

    /** 空字符串 */
    public static final String EMPTY_STRING = "";
    /** 版本号 */
    public static final int VERSION_CODE = 1;
    /** 版本名 */
    public static final String VERSION_NAME = "1.0.4";
    /** 包名 */
    public static final String PACKAGE_NAME = "com.sl.sdk";
    /** 环境模式 */
    public static final String ENV_MODE = "debug";
    /** 是否启用 */
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
