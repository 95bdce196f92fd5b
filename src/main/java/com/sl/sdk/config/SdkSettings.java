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
     * 调试
     */
    private static boolean debug = false;

    /**
     * 是否启用日志
     */
    private static boolean logEnabled = false;

    /**
     * 沙箱环境
     */
    private static boolean sandbox = false;

    /**
     * 描述：设置调试.
     */
    public static void setDebug(boolean d) {
        // The flag is static, so setting it changes it for every caller in the process. It stays
        // false until it is set.
        debug = d;
    }

    /**
     * 描述：是否调试.
     *
     * @return the debug
     */
    public static boolean getDebug() {
        // Reads the shared value. It returns false if setDebug was never called.
        return debug;
    }

    /**
     * 描述：设置是否启用日志.
     */
    public static void setLogEnabled(boolean logEnabled) {
        // This is one process-wide value, like debug, and it starts as false.
        SdkSettings.logEnabled = logEnabled;
    }

    /**
     * 是否启用日志.
     *
     * @return the logEnabled
     */
    public static boolean getLogEnabled() {
        return logEnabled;
    }

    /**
     * 描述：设置 沙箱环境.
     */
    public static void setSandbox(boolean sandbox) {
        // This is one shared value that starts as false. Nothing in this class resets it.
        SdkSettings.sandbox = sandbox;
    }

    /**
     * 描述：是否 沙箱环境.
     *
     * @return the sandbox
     */
    public static boolean getSandbox() {
        return sandbox;
    }
}
