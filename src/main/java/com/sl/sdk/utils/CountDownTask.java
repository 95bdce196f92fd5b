package com.sl.sdk.utils;

import android.os.CountDownTimer;

/**
 * Forwards timer events to the owner's listener and tracks whether ticks are flowing.
 */
class CountDownTask extends CountDownTimer {
    final CountDownHelper owner;
    private boolean running = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link
     *                          #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTask(CountDownHelper owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * 是否处于计时状态
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 计时结束
     */
    @Override
    public void onFinish() {
        owner.log("onFinish", "");
        // Needed when onFinish is reached through stop(), so later ticks stop.
        cancel();
        if (owner.listener != null) {
            owner.listener.onFinish();
            running = false;
        }
    }

    /**
     * 计时进行中或者计时开始
     *
     * @param millisUntilFinished
     */
    @Override
    public void onTick(long millisUntilFinished) {
        owner.log("onTick", "millisUntilFinished:" + millisUntilFinished);
        if (owner.listener != null) {
            // Remaining seconds are truncated, e.g. 59999 ms reports 59.
            owner.listener.onTick(millisUntilFinished / 1000);
            running = true;
        }
    }
}
