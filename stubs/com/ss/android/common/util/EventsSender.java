// Stand-in for the TT AppLog analytics SDK's sender: records its settings in calls, sends nothing.
package com.ss.android.common.util;

import java.util.ArrayList;
import java.util.List;

public class EventsSender {
    public static final List<String> calls = new ArrayList<String>();
    private static final EventsSender INSTANCE = new EventsSender();

    public static EventsSender inst() {
        return INSTANCE;
    }

    public void setHost(String host) {
        calls.add("setHost " + host);
    }

    public void setSenderEnable(boolean enable) {
        calls.add("setSenderEnable " + enable);
    }
}
