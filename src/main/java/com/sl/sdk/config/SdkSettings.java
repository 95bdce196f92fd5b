package com.sl.sdk.config;

/**
 * 类描述 SDK配置类
 */
public class SdkSettings
{
    /**
     * 版本号
     */
    public static final String VERSION			= "1.0.4";

    /**
     * 是否强制实名
     */
    private static boolean mandatoryRealName = false;

    /**
     * 是否可跳过强制实名
     */
    private static boolean skipMandatoryRealName = false;

    /**
     * 是否已初始化
     */
    private static boolean initialized = false;

    /**
     * 描述：设置是否强制实名.
     */
    public static void setMandatoryRealName(boolean mandatoryRealName) {
        // The flag is static, so setting it changes it for every caller in the process. It stays
        // false until it is set.
        SdkSettings.mandatoryRealName = mandatoryRealName;
    }

    /**
     * 描述：是否强制实名.
     *
     * @return the mandatoryRealName
     */
    public static boolean getMandatoryRealName() {
        // Reads the shared value. It returns false if setMandatoryRealName was never called.
        return mandatoryRealName;
    }

    /**
     * 描述：设置是否可跳过强制实名.
     */
    public static void setSkipMandatoryRealName(boolean skipMandatoryRealName) {
        // This is one process-wide value, like mandatoryRealName, and it starts as false.
        SdkSettings.skipMandatoryRealName = skipMandatoryRealName;
    }

    /**
     * 是否可跳过强制实名.
     *
     * @return the skipMandatoryRealName
     */
    public static boolean getSkipMandatoryRealName() {
        return skipMandatoryRealName;
    }

    /**
     * 描述：设置 是否已初始化.
     */
    public static void setInitialized(boolean initialized) {
        // This is one shared value that starts as false. Nothing in this class resets it.
        SdkSettings.initialized = initialized;
    }

    /**
     * 描述：是否 已初始化.
     *
     * @return the initialized
     */
    public static boolean getInitialized() {
        return initialized;
    }
}
