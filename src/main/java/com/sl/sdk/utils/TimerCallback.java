package com.sl.sdk.utils;

/**
 * Callbacks from CountDownHelper's timer.
 */
public interface TimerCallback {
    /**
     * 计时开始或者进行中
     *
     * @param seconds 剩余时长
     */
    public void onTick(long seconds);

    /**
     * 计时结束
     */
    public void onFinish();
}
