/*
 * Answers connectivity questions from the active network reported by ConnectivityManager.
 * isNetworkConnected checks only whether that network is connected. isWifi depends on
 * getNetworkTypeName, which turns the active network into a short label. Each call queries the
 * system service again, so results reflect the moment of the call. One instance is shared through
 * getInstance.
 */
package com.sl.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sl.sdk.api.impl.logging.LogCallback;

public class NetworkUtil implements LogCallback {
    private static NetworkUtil instance;

    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    /**
     * 判断网络状态是否可用
     *
     * @param context
     */
    public boolean isNetworkConnected(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is false when the system service is missing, when there is no active network,
        // or when that network is not connected.
        boolean networkConnected = false;
        if (connectivity == null) {
            networkConnected = false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                networkConnected = false;
            } else {
                // 判断当前网络是否已经连接
                networkConnected = info.isConnected();
            }
        }
        return networkConnected;
    }


    /**
     * 判断网络状态是WIFI
     *
     * @param context
     */
    public boolean isWifi(Context context) {
        // The type name is computed twice, once for the log and once for the comparison, each time
        // with a fresh query.
        log("isWifi", "TypeName:" + getNetworkTypeName(context));
        // Only a Wi-Fi network whose type name is exactly "WIFI" matches; every mobile label or
        // placeholder gives false.
        return getNetworkTypeName(context).equals("WIFI");
    }

    /**
     * 获取网络类型名称
     *
     * @param context
     */
    private String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The placeholder labels for no network and unknown network are written in Chinese, and
        // callers compare against them literally.
        String type = "";
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                type = "无网络";
            } else {
                // Wi-Fi uses the platform type name; every other type is labelled by its subtype
                // name.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = networkInfo.getTypeName();// WIFI
                } else {// 移动网络
                    String subtypeName = networkInfo.getSubtypeName();// EDGE,UMTS
                    if (subtypeName == null || subtypeName.length() == 0) {
                        type = "未知网络";
                    } else {
                        // Longer subtype names are cut to four characters, e.g. "HSDPA" becomes
                        // "HSDP", while "LTE" or "EDGE" stay whole.
                        if (subtypeName.length() > 3) {
                            type = networkInfo.getSubtypeName().substring(0, 4);
                        } else {
                            type = networkInfo.getSubtypeName()
                                    .substring(0, subtypeName.length());
                        }
                    }
                }
            }
        } else {
            type = "无网络";
        }
        return type;
    }

    @Override
    public void error(Throwable throwable, String logValue) {
        LogManager.getInstance().getLogger(NetworkUtil.class.getSimpleName()).error(throwable, logValue);
    }

    @Override
    public void log(String message, Object value) {
        LogManager.getInstance().getLogger(NetworkUtil.class.getSimpleName()).log(message, value);
    }
}
