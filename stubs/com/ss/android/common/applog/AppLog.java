// Stand-in for the TT AppLog analytics SDK: records each call in calls.
package com.ss.android.common.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing leaves the process here, unlike the real AppLog, which uploads these events.
 */
public class AppLog {
    public static final List<String> calls = new ArrayList<String>();

    public static void init(Context context, AppContext appContext) {
        calls.add("init " + appContext.getAppName() + " " + appContext.getChannel() + " " + appContext.getAid());
    }

    public static void onResume(Context context) {
        calls.add("onResume");
    }

    public static void onPause(Context context) {
        calls.add("onPause");
    }

    public static void setUserUniqueID(String userId) {
        calls.add("setUserUniqueID " + userId);
    }

    public static void setDebug(boolean debug) {
        calls.add("setDebug " + debug);
    }
}
