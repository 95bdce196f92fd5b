/*
 * Supplies the app name, channel and aid given at construction to the AppLog SDK through its
 * AppContext interface. The values are fixed for the object's life and are returned exactly as
 * passed.
 */
package com.sl.sdk.tracking.platform;

import com.ss.android.common.applog.AppContext;

/**
 * TT AppLog的应用配置
 */
class AppLogConfig implements AppContext {

    private final String appName;
    private final String channel;
    private final int aid;

    AppLogConfig(AppLogTracker owner, String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public int getAid() {
        return aid;
    }
}
