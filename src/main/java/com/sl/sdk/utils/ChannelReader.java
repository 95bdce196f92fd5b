/*
 * Lazily created singleton that hands the context to JDChannelUtils and returns its answer
 * unchanged. Nothing is cached, so every call reads again.
 */
package com.sl.sdk.utils;

import android.content.Context;

import com.jd.sdk.JDChannelUtils;

/**
 * The channel id read from the installed APK (META-INF/JDChannelID); "0" when there is none.
 */
public class ChannelReader {
    private static ChannelReader instance;

    public static synchronized ChannelReader getInstance() {
        if (instance == null) {
            instance = new ChannelReader();
        }
        return instance;
    }

    public String getChannelId(Context context) {
        // The value is passed through as is, with no defaulting or trimming here.
        return JDChannelUtils.getChannelId(context);
    }
}
