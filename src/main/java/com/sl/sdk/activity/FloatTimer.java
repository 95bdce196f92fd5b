/*
 * Runs a countdown that, when it ends, asks the floating window's handler to animate the icon.
 * isTicking is true from the first tick until onFinish, so callers can tell whether a countdown is
 * in progress.
 */
package com.sl.sdk.activity;

import android.os.CountDownTimer;

class FloatTimer extends CountDownTimer {
    boolean isTicking;
    final FloatingFlowView window;

    public FloatTimer(FloatingFlowView window, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.window = window;
        this.isTicking = false;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.isTicking = true;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Posts HANDLER_MSG_WHAT to FloatAnimHandler, which does the checks and starts the animation.
        this.window.handler.sendEmptyMessage(FloatingFlowView.HANDLER_MSG_WHAT);
        // The flag is cleared only after the message is queued. The animation itself runs later,
        // on the handler's thread.
        this.isTicking = false;
    }
}
