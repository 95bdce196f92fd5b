// Stand-in for the TT AppLog analytics SDK: the app details that AppLog.init takes.
package com.ss.android.common.applog;

public interface AppContext {
    String getAppName();

    String getChannel();

    int getAid();
}
