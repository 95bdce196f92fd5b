/*
 * Keeps one global debug switch and a current tag, and creates Logger objects that write to
 * android.util.Log only when the switch is on. Loggers are made on demand and are not cached. They
 * read debug at the moment they log, so setDebug affects loggers that already exist. The shortcut
 * methods on LogManager use whatever tag was set last.
 */
package com.sl.sdk.utils;

import android.util.Log;

/**
 * 日志管理: 调试开启时写到 android.util.Log, 默认关闭
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    /**
     * Starts false, so nothing is written until setDebug(true) is called.
     */
    private boolean debug;
    /**
     * Shared by every caller and every thread. The last setTag wins.
     */
    private String currentTag = "SlSdk";

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Logger getLogger(String tag) {
        // A new object is returned on each call, so holding one is optional.
        return new Logger(tag);
    }

    public Logger tag(String tag) {
        return getLogger(tag);
    }

    /** Sets the tag for the following log(String, Object) and error(Throwable, String). */
    public void setTag(String tag) {
        // This tag is used by the two LogManager shortcuts, not by loggers made with getLogger.
        currentTag = tag;
    }

    /**
     * Same as setTag. Nothing is written.
     */
    public void record(String tag) {
        setTag(tag);
    }

    /**
     * This one-argument form only changes the tag and writes nothing.
     */
    public void log(String tag) {
        setTag(tag);
    }

    public void log(String message, Object obj) {
        getLogger(currentTag).log(message, obj);
    }

    public void error(Throwable throwable, String message) {
        getLogger(currentTag).error(throwable, message);
    }

    public class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object obj) {
            if (debug) {
                // String concatenation turns a null obj into the text null.
                Log.d(tag, message + " " + obj);
            }
        }

        public void logMessage(String message, Object obj) {
            log(message, obj);
        }

        public void log(String content) {
            if (debug) {
                Log.d(tag, content);
            }
        }

        public void warn(String content) {
            if (debug) {
                Log.w(tag, content);
            }
        }

        public void error(Throwable throwable, String message) {
            if (debug) {
                Log.e(tag, message, throwable);
            }
        }

        public void logError(Throwable throwable, String message) {
            error(throwable, message);
        }

        public void logException(Throwable throwable, String message) {
            error(throwable, message);
        }
    }
}
