// Stand-in of the JD channel framework's device-info helper.
package com.jd.anysdk.game.utils;

import android.content.Context;
import android.os.Build;

public class JdDeviceUtils {

    public static String getImei(Context context) {
        return SDKTools.getIMEI(context);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
