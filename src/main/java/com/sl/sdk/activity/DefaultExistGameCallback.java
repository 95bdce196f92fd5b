/*
 * Default exit handler: it logs every call and, when the flag is true, finishes SdkManager's
 * activity and then kills the current process.
 */
package com.sl.sdk.activity;

import android.os.Process;

import com.sl.sdk.api.impl.sdk.ISlSdkExistGameCallback;

/**
 * Used when the game set no exit callback: existGame(true) closes the game activity and ends the
 * game's process.
 */
class DefaultExistGameCallback implements ISlSdkExistGameCallback {
    final SdkManager sdkManager;

    DefaultExistGameCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public void existGame(boolean flag) {
        this.sdkManager.log("existGame", "flag:" + flag);
        // A false flag only logs, and the game keeps running.
        if (flag) {
            this.sdkManager.activity.finish();
            Process.killProcess(Process.myPid());
        }
    }
}
