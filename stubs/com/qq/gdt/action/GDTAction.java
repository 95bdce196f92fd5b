// Stand-in for the GDT user-action (conversion) SDK: records each call in calls.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static final List<String> calls = new ArrayList<String>();

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        calls.add("init " + userActionSetId + " " + appSecretKey);
    }

    /**
     * Only records the action; the GDT SDK reports each action to its ad service.
     */
    public static void logAction(String action) {
        calls.add(action);
    }
}
