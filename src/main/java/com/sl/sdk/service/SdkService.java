/*
 * Android Service that hands out a ServiceBinder and routes its logging to the SDK logger.
 * onCreate builds the binder and resets the failure count. onBind returns that binder, and
 * onDestroy clears the static running flag that ServiceBinder.startHeartbeat sets.
 * HeartbeatCallback and ServiceBinder read and change failureCount and maxFailures directly.
 */
package com.sl.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;

/**
 * 程序服务类
 *
 */
public class SdkService extends Service implements LogCallback {

    /**
     * 是否运行中
     */
    static boolean running = false;

    /**
     * The flag is static, so it reflects the most recent start or destroy across all service
     * instances.
     */
    public static boolean isRunning() {
        return running;
    }

    private ServiceBinder binder;

    /**
     * Failed heartbeat count. Only HeartbeatCallback.onError increments it, and onCreate resets
     * it to zero.
     */
    int failureCount;

    //最大检测重试次数
    int maxFailures = 5;


    @Override
    public void error(Throwable tr, String content) {
        LogManager.getInstance().getLogger(SdkService.class.getSimpleName()).error(tr, content);
    }

    @Override
    public void log(String tag, Object content) {
        LogManager.getInstance().getLogger(SdkService.class.getSimpleName()).log(tag, content);
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind", "");
        // The binder is built in onCreate, which Android runs before onBind, so this is not null
        // here.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate", "");
        binder = new ServiceBinder(this);
        // Resetting here gives each new service instance a full budget of maxFailures failed
        // heartbeats.
        failureCount = 0;
    }

    @Override
    public void onDestroy() {
        log("onDestroy", "");
        // Cleared before super.onDestroy, so isRunning is already false while the service shuts
        // down.
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand", "");
        return super.onStartCommand(intent, flags, startId);
    }
}
