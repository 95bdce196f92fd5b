/*
 * Wraps the GDTTracker library. initGdtTrack picks the platform name and marks the tracker ready.
 * The registered flag then decides when app activation is reported: immediately at init, or on
 * every later logEvent call. activateApp and logEvent do nothing until initGdtTrack has run.
 */
package com.sl.sdk.tracking.platform;

import android.content.Context;

import com.qq.e.track.GDTTracker;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;

/**
 * Gdt Tracker
 */
public class GdtTracker implements LogCallback {

    private static GdtTracker instance;

    @Override
    public void error(Throwable tr, String content) {
        LogManager.getInstance().getLogger(GdtTracker.class.getSimpleName()).error(tr, content);
    }

    @Override
    public void log(String tag, Object content) {
        LogManager.getInstance().getLogger(GdtTracker.class.getSimpleName()).log(tag, content);
    }

    /**
     * The instance is created lazily, and synchronized keeps concurrent first calls on a single
     * instance.
     */
    public static synchronized GdtTracker getInstance() {
        if (instance == null) {
            instance = new GdtTracker();
        }
        return instance;
    }

    private boolean initialized = false;
    private boolean registered = false;

    private void activateApp(Context context) {
        if (initialized) {
            log("activateApp", "");
            GDTTracker.activateApp(context);
        }
    }

    public void logEvent(Context context, String eventName) {
        if (initialized) {
            log("logEvent", "eventName:" + eventName);
            GDTTracker.logEvent(context.getApplicationContext(), eventName);
            // When registered is true, every logged event also reports activation, so activation
            // is sent once for each event rather than once in total.
            if (registered) {
                activateApp(context);

            }
        }
    }

    /**
     * isAndroid chooses between the "ANDROID" and "UNIONANDROID" platform names. When isRegister
     * is false, activation is reported once, right here. When it is true, activation is deferred
     * to logEvent.
     */
    public void initGdtTrack(Context context, boolean isAndroid, boolean isRegister) {
        log("initGDTTrack", "isAndroid:" + isAndroid + "\nisRegister:" + isRegister);
        if (isAndroid) {
            GDTTracker.init(context, "ANDROID");
        } else {
            GDTTracker.init(context, "UNIONANDROID");
        }
        // Must be set before the activateApp call below, because activateApp does nothing while
        // initialized is false.
        initialized = true;
        if (!isRegister) {
            activateApp(context);
        }
        this.registered = isRegister;
    }


}
