// Stand-in for the GDT ad-conversion tracker SDK: records each call in calls.
package com.qq.e.track;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GDTTracker {
    public static final List<String> calls = new ArrayList<String>();

    public static void init(Context context, String type) {
        calls.add("init " + type);
    }

    public static void activateApp(Context context) {
        calls.add("activateApp");
    }

    /**
     * Only records the name; the GDT SDK sends each event to its ad service.
     */
    public static void logEvent(Context context, String eventName) {
        calls.add("logEvent " + eventName);
    }
}
