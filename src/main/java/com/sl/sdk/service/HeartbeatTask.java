/*
 * A Runnable that sends one heartbeat request, and its result is handled by a HeartbeatCallback
 * that updates this binder's service.
 */
package com.sl.sdk.service;

import com.sl.sdk.net.request.RequestHandler;

class HeartbeatTask implements Runnable {

    final ServiceBinder binder;

    HeartbeatTask(ServiceBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        RequestHandler.getInstance().sendHeartbeat(0, new HeartbeatCallback(this));
    }


}
