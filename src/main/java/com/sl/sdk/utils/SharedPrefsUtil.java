/*
 * Stores and reads simple values in one private SharedPreferences file. The value's runtime class
 * selects the typed put or get. The file name is static and shared by every caller, and
 * setPrefsName changes it for all later calls.
 */
package com.sl.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    private static String prefsName = "SlSdk-Info";

    public static void setPrefsName(String prefsName) {
        SharedPrefsUtil.prefsName = prefsName;
    }

    public static void putValue(Context context, String key, Object value) {
        // A null value throws here. Types other than String, Integer, Boolean, Float and Long
        // match no branch, so nothing is written, though commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        // commit writes to disk on the calling thread before returning.
        edit.commit();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        // The type comes from the default, so getValue(ctx, "count", 0) reads an int. A null
        // default throws here, and an unsupported type returns null.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defValue);
        }
        return null;
    }

}
