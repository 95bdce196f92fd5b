/*
 * Ties the float icon's visibility to a bound SdkService. show displays the icon and binds; hide
 * hides it, stops the beats and unbinds only if a bind was accepted. Once connected, the menu acts
 * as its own Runnable, calling binder.startHeartbeat at once and then every 60 seconds on the
 * handler.
 */
package com.sl.sdk.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.sl.sdk.service.SdkService;
import com.sl.sdk.service.ServiceBinder;

/**
 * 悬浮菜单: shows and hides the float icon of the game activity. The icon is looked up on every
 * call, because FloatingFlowView.destroy() drops the shared view. It is shown while a user is
 * logged in, so SdkService is bound for that time and a heartbeat is started once a minute.
 */
public class FloatMenu implements ServiceConnection, Runnable {
    private final Activity activity;
    /**
     * Created on the thread that builds the menu, so the beats run on that thread's looper.
     */
    private final Handler handler = new Handler();
    private ServiceBinder binder;
    /**
     * Holds bindService's return value, so hide unbinds only a bind that was accepted; it is reset
     * before unbinding.
     */
    private boolean bound;

    public FloatMenu(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        FloatingFlowView.getInstance(activity).show();
        bound = activity.bindService(new Intent(activity, SdkService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void hide() {
        FloatingFlowView.getInstance(activity).hide();
        handler.removeCallbacks(this);
        if (bound) {
            bound = false;
            activity.unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (ServiceBinder) service;
        // Clears any pending beat before starting a fresh one, so a reconnect does not leave two
        // chains of beats running.
        handler.removeCallbacks(this);
        run();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Stops the beats; binder keeps its old reference, but no beat uses it until the next
        // connection.
        handler.removeCallbacks(this);
    }

    /**
     * Schedules the next beat first, so a logout by startHeartbeat (hide) cancels it.
     */
    @Override
    public void run() {
        handler.postDelayed(this, 60000);
        binder.startHeartbeat();
    }
}
