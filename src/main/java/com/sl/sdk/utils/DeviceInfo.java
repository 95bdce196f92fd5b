/*
 * Collects device identifiers for the SDK: the host app's version code, IMEI or device ids
 * gathered from several TelephonyManager calls, and a Wi-Fi MAC address. getImei builds its string
 * from getImeiList. getMacAddress falls back to readWlanMac, which reads the network interface
 * files, when the Wi-Fi service gives no usable address. Failures inside the lookups are caught
 * and passed to error(), and the lookups then return what they had so far. All logging goes
 * through the LogCallback methods at the end, under the class's simple name.
 */
package com.sl.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sl.sdk.api.impl.logging.LogCallback;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo implements LogCallback {
    /**
     * Lazily created single instance, guarded by the synchronized getInstance.
     */
    private static DeviceInfo instance;

    public synchronized static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Reads the version code of the calling app's own package; -1 stays as the result when the
     * package lookup throws.
     */
    public Integer getGameVersionCode(Activity activity) {
        int versionCode = -1;
        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception ex) {
            error(ex, "getGameVersionCode");
        }

        return versionCode;
    }

    /**
     * 获取IMEI
     */

    public String getImei(Context context) {
        // Packs the first three ids into one underscore-joined string; unfilled slots stay null
        // and print as "null", so a single id "A" gives "A_null_null" and an empty list gives
        // "null_null_null".
        List<String> imeiList = getImeiList(context);
        String[] imeiStr = new String[3];
        for (int i = 0; i < imeiList.size() && i < imeiStr.length; i++) {
            imeiStr[i] = imeiList.get(i);
        }
        log("getImei", imeiStr[0]+"_"+imeiStr[1]+"_"+imeiStr[2]);
        return imeiStr[0]+"_"+imeiStr[1]+"_"+imeiStr[2];
    }

    /**
     * 获取IMEI
     */
    @SuppressLint("HardwareIds")
    public List<String> getImeiList(Context context) {
        // Ids are collected in a fixed order: plain getDeviceId, then getImei for slots 0 and 1,
        // then getDeviceId for four phone types. The later steps skip empty values and ones
        // already in the list, so the list keeps first-seen order without repeats from those
        // steps.
        List<String> imeiList = new ArrayList<>();
        //1、通过TelephonyManager.getDeviceId()获取deviceID
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Without phone-state access (always so from Android 10) this throws; the slots below
            // are tried next.
            try {
                String imei = telephonyManager.getDeviceId();
                log("getPhoneImeiState", "imei:" + imei);
                if (!"".equals(imei)) {
                    imeiList.add(imei);
                }
            } catch (SecurityException ex) {
                error(ex, "getPhoneImeiState");
            }
        }
        //2、通过反射调用getImei(int)获取两个卡槽的imei
        try {
            // getDeclaredMethod only sees methods declared on the runtime class itself; if it is
            // missing, or any invoke throws, the catch below ends this step and the list keeps
            // what step 1 found.
            Class<?> clazz = telephonyManager.getClass();
            Method getImei = clazz.getDeclaredMethod("getImei", int.class);
            log("getPhoneImeiState", "imei1:" + getImei.invoke(telephonyManager, 0) + "\nimei2:" + getImei.invoke(telephonyManager, 1));
            // Slot 1 is read only if slot 0's call returns, because an exception there skips the
            // rest of this block.
            String slot0 = (String) getImei.invoke(telephonyManager, 0);
            if (!TextUtils.isEmpty(slot0) && !imeiList.contains(slot0)) {
                imeiList.add(slot0);
            }
            String slot1 = (String) getImei.invoke(telephonyManager, 1);
            if (!TextUtils.isEmpty(slot1) && !imeiList.contains(slot1)) {
                imeiList.add(slot1);
            }
        } catch (Exception ex) {
            error(ex, "getPhoneImeiState");
        }

        try {
            //3、通过反射调用getDeviceId(int)，依次获取四种值，不重复的手动添加进list集合中。
            Class<?> clazz = telephonyManager.getClass();
            Method getDeviceId = clazz.getDeclaredMethod("getDeviceId", int.class);
            log("getPhoneImeiState", "PHONE_TYPE_NONE:" + getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_NONE) +
                    "\nPHONE_TYPE_CDMA:" + getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_CDMA) +
                    "\nPHONE_TYPE_GSM:" + getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_GSM) +
                    "\nPHONE_TYPE_SIP:" + getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_SIP));
            // Each phone-type constant is passed as the int argument; a value equal to an earlier
            // id, such as the same IMEI returned for GSM and by slot 0, is not added twice.
            String phoneTypeNone = (String) getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_NONE);
            if (!TextUtils.isEmpty(phoneTypeNone) && !imeiList.contains(phoneTypeNone)) {
                imeiList.add(phoneTypeNone);
            }
            String phoneTypeCdma = (String) getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_CDMA);
            if (!TextUtils.isEmpty(phoneTypeCdma) && !imeiList.contains(phoneTypeCdma)) {
                imeiList.add(phoneTypeCdma);
            }
            String phoneTypeGsm = (String) getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_GSM);
            if (!TextUtils.isEmpty(phoneTypeGsm) && !imeiList.contains(phoneTypeGsm)) {
                imeiList.add(phoneTypeGsm);
            }
            String phoneTypeSip = (String) getDeviceId.invoke(telephonyManager, TelephonyManager.PHONE_TYPE_SIP);
            if (!TextUtils.isEmpty(phoneTypeSip) && !imeiList.contains(phoneTypeSip)) {
                imeiList.add(phoneTypeSip);
            }
        } catch (Exception ex) {
            error(ex, "getPhoneImeiState");
        }

        return imeiList;
    }

    @SuppressLint("HardwareIds")
    public String getMacAddress(Context context) {
        // Stays empty when there is no Wi-Fi service or no connection info, since the file
        // fallback runs only when info is non-null.
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        if (wifiManager != null) {
            info = wifiManager.getConnectionInfo();
            log("getMac", "info:" + info);
        }
        if (info != null) {
            // 读到空值或固定的 02:00:00:00:00:00 时视为无效，改为从系统文件读取
            if (info.getMacAddress() != null && !TextUtils.isEmpty(info.getMacAddress()) && !info.getMacAddress().equals("02:00:00:00:00:00")) {
                macAddress = info.getMacAddress();
            } else {
                macAddress = readWlanMac();
            }
        }
        log("getMac", "macAdreess:" + macAddress);
        return macAddress;
    }

    private String readWlanMac() {
        String addressFile = "/sys/class/net/wlan0/address ";
        Process p;
        String mac = "";
        try {
            // 执行命令 cat /sys/class/net/wlan0/address
            p = Runtime.getRuntime().exec("cat " + addressFile);

            // 获取命令执行后的结果，通过输出流得到
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            // The loop keeps only the first line of the command's output, trimmed, and then stops.
            LineNumberReader input = new LineNumberReader(ir);

            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
            input.close();
            // destroy() ends the cat process once its first line has been read, before the eth0
            // fallback is tried.
            p.destroy();
            // 如果没有读到内容，则尝试读 eth0 的地址文件
            if ("".equals(mac)) {
                addressFile = "/sys/class/net/eth0/address";
                FileReader fstream = new FileReader(addressFile);

                StringBuilder strBuffer = new StringBuilder();
                // The eth0 file is read whole in 4096-char chunks and then trimmed, so a trailing
                // newline is not part of the returned address.
                char[] cbuf = new char[1024 * 4];
                int rc = 0;
                while ((rc = fstream.read(cbuf)) >= 0) {
                    strBuffer.append(cbuf, 0, rc);
                }
                fstream.close();

                mac = strBuffer.toString().trim();
            }
        } catch (Exception ex) {
            // An exception from exec, the reads or a missing eth0 file lands here, and mac keeps
            // whatever it held at that point, empty if nothing was read.
            error(ex, "getMac");
        }
        return mac;
    }

    @Override
    public void error(Throwable ex, String tag) {
        // Both callback methods fetch the logger by this class's simple name on each call, so all
        // messages from this class share one logger name.
        LogManager.getInstance().getLogger(DeviceInfo.class.getSimpleName()).logException(ex, tag);
    }

    @Override
    public void log(String tag, Object message) {
        LogManager.getInstance().getLogger(DeviceInfo.class.getSimpleName()).logMessage(tag, message);
    }
}
