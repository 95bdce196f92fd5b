package com.sl.sdk.models;

/**
 * SharedPreferences keys
 */
public class SlPreferenceKeys {
    /**
     * 首次初始化key
     */
    public static final String FIRST_INIT_KEY = "SlIsFirstInit";

    /**
     * 是否显示硬核账号
     */
    public static final String SHOW_HARD_CORE_ACCOUNT_KEY = "SlIsShowHardCoreAccount";
}
