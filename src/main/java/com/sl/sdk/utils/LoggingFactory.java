/*
 * Hands out LogManager loggers through a second singleton. getLogger just delegates, so the debug
 * switch and tags behave exactly as in LogManager.
 */
package com.sl.sdk.utils;

/**
 * 日志工厂: 交给 LogManager
 */
public class LoggingFactory {
    private static final LoggingFactory INSTANCE = new LoggingFactory();

    public static LoggingFactory getInstance() {
        return INSTANCE;
    }

    public LogManager.Logger getLogger(String tag) {
        return LogManager.getInstance().getLogger(tag);
    }
}
