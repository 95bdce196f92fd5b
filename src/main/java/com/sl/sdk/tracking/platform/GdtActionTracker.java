/*
 * Wraps the GDTAction library. init sets it up and records a START_APP action at once. Later calls
 * to logRegister or logStartAppIfReady only send their actions after that initialization has
 * happened.
 */
package com.sl.sdk.tracking.platform;

import android.content.Context;

import com.qq.gdt.action.GDTAction;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;

public class GdtActionTracker implements LogCallback {
    private static GdtActionTracker instance;

    private boolean initialized = false;

    /**
     * The instance is created lazily, and synchronized keeps concurrent first calls on a single
     * instance.
     */
    public static synchronized GdtActionTracker getInstance() {
        if (instance == null) {
            instance = new GdtActionTracker();
        }
        return instance;
    }

    @Override
    public void error(Throwable tr, String content) {
        LogManager.getInstance().getLogger(GdtActionTracker.class.getSimpleName()).error(tr, content);
    }

    @Override
    public void log(String tag, Object content) {
        LogManager.getInstance().getLogger(GdtActionTracker.class.getSimpleName()).log(tag, content);
    }

    private void logStartApp() {
        GDTAction.logAction("START_APP");
    }

    /**
     * The library is initialized with no check of its own; TrackerManager checks that both strings
     * are non-empty before calling this. Each call also records a START_APP action.
     */
    public void init(Context context, String userActionSetId, String appSecretKey) {
        GDTAction.init(context, userActionSetId, appSecretKey);
        logStartApp();
        // Set after the first START_APP, so an exception from GDTAction leaves the tracker
        // disabled.
        initialized = true;
    }

    /**
     * 添加注册事件
     */
    public void logRegister() {
        if (initialized) {
            GDTAction.logAction("REGISTER");
        }
    }

    /**
     * 添加启动
     */
    public void logStartAppIfReady() {
        // This logs a further START_APP in addition to the one init already sent.
        if (initialized) {
            logStartApp();
        }
    }
}
