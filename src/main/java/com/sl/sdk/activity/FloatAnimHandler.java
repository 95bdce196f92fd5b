/*
 * Turns the finish message from FloatTimer into a slide animation of the floating icon. The
 * no-argument Handler constructor binds to the Looper of the thread that creates it, so messages
 * are handled on that thread. The handler reads the window's touch coordinates and icon view at
 * the moment the message arrives, not when the timer started.
 */
package com.sl.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ScreenUtils;

class FloatAnimHandler extends Handler {
    final FloatingFlowView window;

    FloatAnimHandler(FloatingFlowView window) {
        super();
        this.window = window;
    }

    @Override
    // android.os.Handler
    public void handleMessage(Message msg) {
        // Any other message code falls through the switch and is ignored.
        switch (msg.what) {
            // HANDLER_MSG_WHAT is the message FloatTimer.onFinish sends. Each guard below logs and drops the
            // message, so a window that is detached or has no icon never animates.
            case FloatingFlowView.HANDLER_MSG_WHAT:
                if (FloatingFlowView.instance == null) {
                    this.window.log("MOBILE_QUERY", "instance == null");
                    return;
                }
                if (FloatingFlowView.instance.getParent() == null) {
                    this.window.log("MOBILE_QUERY", "instance.getParent() == null");
                    return;
                }
                if (this.window.iconView == null) {
                    this.window.log("MOBILE_QUERY", "mImageView == null");
                    return;
                }
                // The side is chosen by comparing rawDownX minus touchX with half the screen
                // width. For example, on a screen 1080 px wide a difference of 600 exceeds 540 and
                // loads the right animation, while exactly 540 loads the left one.
                boolean isToTheRight = this.window.rawDownX - this.window.touchX > ScreenUtils.getScreenWidth(this.window.activity) / 2;
                Animation animation = isToTheRight ? AnimationUtils.loadAnimation(this.window.activity, ResourceUtil.getResourceId(this.window.activity, ResourceTypes.animType, "sl_float_right_anim")) : AnimationUtils.loadAnimation(this.window.activity, ResourceUtil.getResourceId(this.window.activity, ResourceTypes.animType, "sl_float_left_anim"));
                this.window.iconView.setAnimation(animation);
                this.window.iconView.startAnimation(animation);
                break;
        }
    }
}
