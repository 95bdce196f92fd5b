/*
 * Wraps a single shared countdown for the SDK. init builds a CountDownTask that ticks once per
 * second and stores the TimerCallback, which the task reads from this helper on every tick and at
 * the end. init must run first; start, stop, cancel and isStarted do nothing, or report false,
 * while no timer exists.
 */
package com.sl.sdk.utils;

import com.sl.sdk.api.impl.logging.LogCallback;

/**
 * 计时功能帮助类
 */
public class CountDownHelper implements LogCallback {
    private static CountDownHelper instance;
    private CountDownTask timer;
    TimerCallback listener;

    public static synchronized CountDownHelper getInstance() {
        if (instance == null) {
            instance = new CountDownHelper();
        }
        return instance;
    }

    /**
     * 初始化计时器
     *
     * @param duration 总得计时时长（秒）
     */
    public CountDownHelper init(long duration, TimerCallback listener) {
        this.listener = listener;
        if (timer != null) {
            timer.cancel();
        }
        // Seconds become milliseconds: 60 gives 60000 ms with a tick every 1000 ms. Any earlier
        // timer is cancelled above, so only one runs at a time.
        timer = new CountDownTask(this, duration * 1000, 1000);
        return instance;
    }

    /**
     * 启动计时
     */
    public void start() {
        log("start", "mTimeCount:" + timer);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 停止计时
     */
    public void stop() {
        log("stop", "");
        if (timer != null) {
            // Unlike cancel, this goes through the task's onFinish, which cancels the timer and
            // also tells the listener it finished.
            timer.onFinish();
        }
    }

    /**
     * 取消计时
     */
    public void cancel() {
        log("cancel", "");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 计时是否已启动
     */
    public boolean isStarted() {
        log("isStart", "");
        // The task sets its running flag only after a tick has reached a listener, so this is
        // false right after start.
        return this.timer != null ? this.timer.isRunning() : false;
    }

    @Override
    public void error(Throwable throwable, String message) {
        LogManager.getInstance().getLogger(CountDownHelper.class.getSimpleName()).error(throwable, message);
    }

    @Override
    public void log(String message, Object value) {
        LogManager.getInstance().getLogger(CountDownHelper.class.getSimpleName()).log(message, value);
    }
}
