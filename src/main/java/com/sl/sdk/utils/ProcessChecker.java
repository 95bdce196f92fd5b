/*
 * Tells whether the current process is the app's main process by matching its pid against the
 * running processes that ActivityManager reports. It holds no state and repeats the lookup on
 * every call.
 */
package com.sl.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 判断当前进程是否为主进程
 */
public class ProcessChecker {
    private static ProcessChecker instance;

    public static synchronized ProcessChecker getInstance() {
        if (instance == null) {
            instance = new ProcessChecker();
        }
        return instance;
    }

    /**
     * True when this process's name is the package name.
     */
    public boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or the list can be null. Both cases fall through to false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Process names are compared only for the entry whose pid is this process's pid.
                if (info.pid == pid) {
                    // A process declared with android:process has a name other than the package
                    // name, such as one with a :remote suffix, so it returns false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // A failed lookup counts as not the main process.
        return false;
    }
}
