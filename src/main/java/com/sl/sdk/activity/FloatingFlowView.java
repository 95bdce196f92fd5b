/*
 * Draws a draggable 55dp icon as a separate application window that sits over one activity. A
 * single static instance and a shared WindowManager and layout params hold its position between
 * show, hide and drag. Touch handling records where the finger grabbed the icon, moves the window
 * while dragging, and on release either snaps the icon to the nearest side or, when the icon is
 * already at the left or right edge, opens the user center. A FloatTimer is started on show and
 * after each snap, and cancelled on touch down, hide and destroy. destroy clears the static state,
 * so the next getInstance builds a new icon.
 */
package com.sl.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.utils.DensityUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ScreenUtils;

/**
 * 类      型： public class
 * 继承内容： extends RelativeLayout implements LogCallback
 * 类 说 明： 悬浮窗图标
 */
public class FloatingFlowView extends RelativeLayout implements LogCallback {
    static final int HANDLER_MSG_WHAT = 257;
    /**
     * NOT_TOUCH_MODAL lets touches outside the icon reach the windows behind it. NOT_FOCUSABLE
     * keeps key input with the activity.
     */
    private static final int FLOW_FLAG = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //浮窗状态下的展示
    ImageView iconView;

    /**
     * Finger offset inside the icon at touch down. updatePosition subtracts it from the screen
     * position so the icon stays under the same grab point.
     */
    float touchX; // 触屏事件获得的view坐标x
    private float touchY; // 触屏事件获得的view坐标y
    /**
     * Screen x of the finger. The matching y has the status bar height removed before it is used
     * as the window y.
     */
    float rawDownX; // 触屏事件获得的屏幕坐标x
    private float rawDownY; // 触屏事件获得的屏幕坐标y
    private int posX, posY; // 浮窗坐标

    private boolean shown; // 浮窗显示状态
    /**
     * Static and shared by every instance. destroy nulls it and init sets it again, so no method
     * may run on a destroyed view.
     */
    private static WindowManager windowManager;
    private FloatTimer hideTimer;

    private static WindowManager.LayoutParams layoutParams;

    static FloatingFlowView instance;

    Activity activity;

    @SuppressLint("HandlerLeak")
    Handler handler = new FloatAnimHandler(this);

    public FloatingFlowView(Activity context) {
        this(context, null);
    }

    public FloatingFlowView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingFlowView(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = context;
        init(context);
    }

    /**
     * The activity argument is used only when no instance exists. Later calls with another
     * activity still get the view bound to the first one until destroy clears instance.
     */
    public static synchronized FloatingFlowView getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatingFlowView(activity);
        }
        return instance;
    }

    private void init(Activity context) {


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Started by show and after each snap, and cancelled on touch down, hide and destroy.
        hideTimer = new FloatTimer(this, 3000, 1000);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; //普通应用窗口
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = FLOW_FLAG;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = DensityUtils.dp2px(context, 55);
        layoutParams.height = DensityUtils.dp2px(context, 55);
        posX = 0;
        // Starts on the left edge, vertically centered. Example: screen height 2400 and a 165px
        // icon give posY = 1200 − 82 = 1118.
        posY = ScreenUtils.getScreenHeight(context) / 2 - layoutParams.height / 2;
        layoutParams.x = posX;
        layoutParams.y = posY;

        iconView = new ImageView(context);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        iconView.setImageResource(ResourceUtil.getResourceId(context, ResourceTypes.drawableType, "sl_flow_icon"));
        iconView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        addView(iconView);
    }


    /**
     * 更新浮点位置
     */
    private void updatePosition() {
        // The window's top-left corner is the finger's screen position minus the grab offset.
        // Example: finger at (500, 900) holding the icon at (40, 30) puts the window at (460,
        // 870).
        posX = (int) (rawDownX - touchX);
        posY = (int) (rawDownY - touchY);

        layoutParams.x = posX;
        layoutParams.y = posY;

        windowManager.updateViewLayout(this, layoutParams);

    }

    public void show() {
        log("show", "显示悬浮窗");

        //如果没有parent，则用 addView 添加，否则采用更新的方式
        if (this.getParent() == null) {
            layoutParams.x = posX;
            layoutParams.y = posY;

            windowManager.addView(this, layoutParams);
        } else {
            windowManager.updateViewLayout(this, layoutParams);
        }

        shown = true;

        // Cancelled before start so that show always begins a fresh countdown.
        if (hideTimer.isTicking) {
            hideTimer.cancel();
        }

        hideTimer.start();
    }


    public void hide() {
        log("hide", "移除悬浮窗");


        if (this.getParent() != null) {
            // Removes the view synchronously, so getParent is null by the time hide returns.
            windowManager.removeViewImmediate(this);
        }

        //判断计时器 是否在计时，然后取消
        if (hideTimer.isTicking) {
            hideTimer.cancel();
        }
        shown = false;
    }

    /**
     * Leaves static windowManager and layoutParams null, so this object must not be shown or
     * dragged again; callers get a new one from getInstance.
     */
    public void destroy() {
        log("destory", "回收悬浮窗");

        if (this.getParent() != null)
            windowManager.removeViewImmediate(this);

        //判断计时器 是否在计时，然后取消
        if (hideTimer.isTicking) {
            hideTimer.cancel();
        }
        shown = false;
        windowManager = null;
        layoutParams = null;
        instance = null;

        //当移除图标的时候将 imageView 赋值为null，

        if (iconView != null) {
            this.removeView(iconView);
            iconView = null;
        }
    }

    @Override
    public void error(Throwable error, String operate) {
        LogManager.getInstance().getLogger(FloatingFlowView.class.getSimpleName()).logError(error, operate);
    }

    @Override
    public boolean isShown() {
        // Overrides View.isShown to report only this class's own flag, set by show and cleared by
        // hide and destroy. It logs on every call.
        log("isShown", "isShown:" + shown);
        return shown;
    }

    @Override
    public void log(String operate, Object msg) {
        LogManager.getInstance().getLogger(FloatingFlowView.class.getSimpleName()).log(operate, msg);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //点击按下的时候停止 隐藏动画
                // Stops any running hide animation and the timer so the icon stays put while it is
                // being touched.
                iconView.clearAnimation();

                //触碰时停止隐藏计时
                if (hideTimer.isTicking)
                    hideTimer.cancel();
                touchX = event.getX(); // 触屏坐标，相对于View的x
                touchY = event.getY(); // 触屏坐标，相对于View的y
                rawDownX = event.getRawX(); // 触屏坐标，相对于屏幕的x
                rawDownY = event.getRawY() - ScreenUtils.getStatusBarHeight(activity); // 触屏坐标，相对于屏幕的y
                break;
            // If the icon's left edge is exactly 0, or exactly screen width minus icon width,
            // release opens the user center. Otherwise the icon snaps to the nearer side. Example,
            // width 1080: left edge 400 ≤ 540 snaps to x = 0, and a later tap there without
            // dragging opens the user center. Left edge 700 snaps right, with posX set to the full
            // screen width. After a snap the timer restarts.
            case MotionEvent.ACTION_UP: //手指抬起
                /**
                 * 如果当前x坐标等于0 或者x 坐标等于 横屏宽度-宽度
                 * 则直接跳转到界面
                 *
                 */

                if (rawDownX - touchX == 0 //左边
                        || rawDownX - touchX == ScreenUtils.getScreenWidth(activity) - layoutParams.width)//右边
                {//跳转到用户中心
                    hide();
                    // The icon is hidden first, so it is off screen while the user center is open.
                    ActivityNavigator.getInstance().startActivity(activity, SlUserCenterActivity.class, null);
                } else {
                    /**
                     * 否则吸附到最近的屏幕边缘
                     */
                    if (rawDownX - touchX <= ScreenUtils.getScreenWidth(activity) / 2) {//当前位置在中线坐标以左
                        rawDownX = 0;
                        touchX = 0;

                    } else {//当前位置在中线坐标以右
                        rawDownX = ScreenUtils.getScreenWidth(activity);
                        touchX = 0;
                    }
                    updatePosition();

                    //开始计时
                    if (hideTimer.isTicking) {
                        hideTimer.cancel();
                    }
                    hideTimer.start();

                }
                break;
            case MotionEvent.ACTION_MOVE: //手指拖动
                rawDownX = event.getRawX(); // 触屏坐标，相对于屏幕的x
                rawDownY = event.getRawY() - ScreenUtils.getStatusBarHeight(activity); // 触屏坐标，相对于屏幕的y
                // Each move updates the window from the latest finger position, using the offset
                // stored at touch down.
                updatePosition();
                break;
        }
        return false;
    }
}
