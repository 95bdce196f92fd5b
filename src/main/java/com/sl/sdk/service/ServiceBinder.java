package com.sl.sdk.service;

import android.os.Binder;
import android.os.Handler;

import com.sl.sdk.activity.SdkManager;

/**
 * 服务binder类
 *
 */
public class ServiceBinder extends Binder {
    final SdkService service;

    public ServiceBinder(SdkService service) {
        this.service = service;
    }

    /**
     * Marks the service running and posts one heartbeat. When failureCount reaches maxFailures, it
     * logs out instead of sending. new Handler() binds to the calling thread's Looper, so call
     * this from a thread that has one.
     */
    public void startHeartbeat() {
        //启动心跳
        SdkService.running = true;
        service.log("onLine", "");
        if (service.failureCount < service.maxFailures) {
            new Handler().post(new HeartbeatTask(this));
        } else {
            SdkManager.getInstance().logout();
        }
    }
}
