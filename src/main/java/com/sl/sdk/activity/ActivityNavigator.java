/*
 * Central helper for moving between the SDK's screens. It tells "dialog" screens from
 * "full-screen" screens by matching simple class names against two fixed lists. startActivity and
 * closeActivity use that split to pick enter and exit animations, and setWindowSize uses it to
 * size and place the activity's window. registerLifecycle attaches an ActivityLifecycleWatcher,
 * which on the watched activity's destroy nulls the singleton and these lists. Errors and traces
 * go through LogManager under this class's name.
 */
package com.sl.sdk.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.ui.main.SlCloseServiceNoticeActivity;
import com.sl.sdk.ui.main.SlDownLoadActivity;
import com.sl.sdk.ui.main.SlForGetPasswordActivity;
import com.sl.sdk.ui.main.SlMobilePhoneBindActivity;
import com.sl.sdk.ui.main.SlOpenServiceNoticeActivity;
import com.sl.sdk.ui.main.SlReSetPasswordActivity;
import com.sl.sdk.ui.main.SlRealNameActivity;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.ui.main.SlWebActivity;
import com.sl.sdk.ui.main.login.SlAutoLoginActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.login.SlMobilePhoneLoginActivity;
import com.sl.sdk.ui.main.pay.SlPayActivity;
import com.sl.sdk.ui.main.register.SlMobilePhoneRegisterActivity;
import com.sl.sdk.ui.main.register.SlQuickRegisterActivity;
import com.sl.sdk.ui.main.register.SlRegisterSuccessActivity;
import com.sl.sdk.ui.main.register.SlSetPasswordActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * 类      型： public class
 * 继承内容： implements LogCallback
 * 类 说 明： Activity 管理 类，详细要求见 类内方法 注解简介
 */
public class ActivityNavigator implements LogCallback {

    /**
     * Package-visible so ActivityLifecycleWatcher can null it; getInstance then builds a new
     * navigator.
     */
    static ActivityNavigator instance;

    /**
     * 描述：以弹窗形式显示的 Activity
     * SlLoginActivity SlForGetPasswordActivity SlMobilePhoneRegisterActivity
     * SlSetPasswordActivity SlQuickRegisterActivity SlMobilePhoneLoginActivity
     * SlReSetPasswordActivity SlRegisterSuccessActivity SlMobilePhoneBindActivity
     * SlOpenServiceNoticeActivity SlCloseServiceNoticeActivity SlRealNameActivity
     * SlPayActivity SlDownLoadActivity
     */
    String[] dialogActivityNames = {
            SlLoginActivity.class.getSimpleName(),
            SlForGetPasswordActivity.class.getSimpleName(),
            SlMobilePhoneRegisterActivity.class.getSimpleName(),
            SlSetPasswordActivity.class.getSimpleName(),
            SlQuickRegisterActivity.class.getSimpleName(),
            SlMobilePhoneLoginActivity.class.getSimpleName(),
            SlReSetPasswordActivity.class.getSimpleName(),
            SlRegisterSuccessActivity.class.getSimpleName(),
            SlMobilePhoneBindActivity.class.getSimpleName(),
            SlOpenServiceNoticeActivity.class.getSimpleName(),
            SlCloseServiceNoticeActivity.class.getSimpleName(),
            SlRealNameActivity.class.getSimpleName(),
            SlPayActivity.class.getSimpleName(),
            SlDownLoadActivity.class.getSimpleName(),
    };

    /**
     * 描述：全屏显示的 Activity
     * SlUserCenterActivity SlAutoLoginActivity SlWebActivity
     */
    String[] fullScreenActivityNames = {
            SlUserCenterActivity.class.getSimpleName(),
            SlAutoLoginActivity.class.getSimpleName(),
            SlWebActivity.class.getSimpleName()
    };


    /**
     * Lazily created under the class lock. After the watcher clears instance on destroy, this
     * returns a new object with freshly filled name arrays.
     */
    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    /**
     * 描述： 检查传入的 activityName 是否为弹窗形式的 Activity 的名字
     *
     * @param activityName Activity 简单类名
     * @return true 是    false 不是
     */
    private boolean isDialogActivity(String activityName) {
        // Linear scan for an exact simple-name match. A null name never matches. The labeled break
        // only stops at the first hit; false means the screen is not a dialog.
        boolean isDlg = false;
        outerLoop:
        for (String aName : dialogActivityNames) {
            if (aName.equals(activityName)) {
                isDlg = true;
                break outerLoop;
            }
        }

        return isDlg;
    }

    /**
     * 描述： 检查传入的 activityName 是否为全屏 Activity 的名字
     *
     * @param activityName Activity 简单类名
     * @return true 是    false 不是
     */
    private boolean isFullScreenActivity(String activityName) {
        // Same scan over the full-screen list. For example, "SlWebActivity" returns true and
        // "SlLoginActivity" returns false.
        boolean isFullScreen = false;
        outerLoop:
        for (String aName : fullScreenActivityNames) {
            if (aName.equals(activityName)) {
                isFullScreen = true;
                break outerLoop;
            }
        }

        return isFullScreen;
    }

    /**
     * 描述：注册 Activity 的调用周期。
     *
     * @param activity 需要调用周期管理的Activity实例
     */
    public void registerLifecycle(Activity activity) {
        // Each call registers one more watcher. Calling it twice for the same activity makes both
        // watchers react, and each unregisters only itself.
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher(this, activity, application));
    }


    /**
     * 描述：启动一个目标 Activity
     *
     * @param activity 当前的Activity实例
     * @param aClass   目标 Activity 类
     * @param data     传给目标 Activity 的参数
     */
    public void startActivity(final Activity activity, final Class aClass, Map<String, String> data) {

        log("startActivity", "activity = " + activity.getClass().getSimpleName() + "\naClass = " + aClass.getSimpleName());

        try {
            //窗口模式的动画
            int anim_slide_left_to_right = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_activity_screen_enter");

            // Dialog-style animations are the default; the full-screen check below may replace
            // both IDs.
            int anim_slide_right_to_left = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_activity_screen_exit");

            // Example: aClass = SlUserCenterActivity matches the full-screen list, so the
            // left-to-right enter and right-to-left exit animations are used. SlPayActivity keeps
            // the dialog pair.
            if (isFullScreenActivity(aClass.getSimpleName())) {//采用全屏方式进入的界面
                log("startActivity", "全屏界面");
                //全屏模式的动画
                anim_slide_left_to_right = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_enter_from_left_to_right");

                anim_slide_right_to_left = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_exit_from_right_to_left");

            }

            Intent intent = new Intent(activity, aClass);

            // Every entry becomes a String extra under the same key. A null map adds no extras.
            if (data != null) {
                Iterator<String> keyIterator = data.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = data.get(key);
                    intent.putExtra(key, value);
                }
            }


            // The current screen is finished before moving on, except when opening the user
            // center, web page or download screen. For example, login to quick register finishes
            // the login screen, so Back does not return to it, while opening SlUserCenterActivity
            // from the game leaves the game alive underneath.
            if (!aClass.getSimpleName().equals(SlUserCenterActivity.class.getSimpleName())
                    && !aClass.getSimpleName().equals(SlWebActivity.class.getSimpleName())
                    && !aClass.getSimpleName().equals(SlDownLoadActivity.class.getSimpleName())) {
                activity.finish();
            }
            activity.startActivity(intent);
            // Android applies overridePendingTransition only when it is called right after
            // startActivity or finish, so this must stay directly after the start.
            activity.overridePendingTransition(anim_slide_left_to_right, anim_slide_right_to_left);
        } catch (Exception e) {
            // Any failure, such as a resource lookup or a start error, is only logged. The caller
            // gets no signal, and the current screen may already have been finished.
            error(e, "startActivity");
        }
    }


    /**
     * 描述：按 Activity 的类型设置窗口的大小和位置
     *
     * @param activity activity 实例
     */
    public void setWindowSize(Activity activity) {
        // Screens in neither list skip both branches; their current attributes are applied again
        // unchanged.
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //界面有两种尺寸，一种 Dialog 尺寸，一种 全屏尺寸
        //分两类，窗口显示
        if (isDialogActivity(activity.getClass().getSimpleName())) {//采用窗口方式进入的界面
            activity.setFinishOnTouchOutside(false);//点击窗口外不关闭

            layoutParams.gravity = Gravity.CENTER;

            /**
             * 判断屏幕方向，设置 layoutParams 的宽高
             * 横屏，则宽 = 0.55   高 = 0.87
             * 竖屏，则宽 = 0.88   高 = 0.5
             */

            int orientation = activity.getResources().getConfiguration().orientation;

            // Example: a 2400×1080 landscape display gives 1320×939 (1080 × 0.87 = 939.6,
            // truncated). A 1080×2400 portrait display gives 950×1200.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)//横向
            {
                layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.55);
                layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.87);
            } else
            {
                //窗口的宽度，全屏宽度的 0.88，高度，全屏高度的 0.5
                layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.5);
            }
        } else if (isFullScreenActivity(activity.getClass().getSimpleName())) {

            if (activity.getClass().getSimpleName().equals(SlUserCenterActivity.class.getSimpleName())) {
                // The user center is the only listed screen that closes when the user taps outside
                // its window.
                activity.setFinishOnTouchOutside(true);
                /**
                 * 横屏，则设置宽度 = 3分之1 * 全屏宽度 * 1.8
                 *          设置高度 = 全屏高度
                 *          设置位置 gravity = left
                 * 否则，则设置宽度 = 全屏宽度
                 *          设置高度 = 3分之1 * 全屏高度 * 1.8
                 *          设置位置 gravity = bottom
                 */
                int orientation = activity.getResources().getConfiguration().orientation;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE)//横向
                {

                    //左边，宽度，全屏宽度的3分之1*1.8，高度全屏
                    layoutParams.gravity = Gravity.LEFT;

                    // widthPixels / 3 is integer division before the multiply by 1.8. With a width
                    // of 2000 this gives 666 × 1.8 = 1198.8, truncated to 1198 rather than 1200.
                    // With 2400 it gives exactly 1440.
                    layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 3 * 1.8);
                    layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
                } else
                {
                    layoutParams.gravity = Gravity.BOTTOM;

                    layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                    // Same integer-division truncation on the height. On a 2400-pixel-tall
                    // portrait display the panel is 1440 tall, anchored to the bottom and full
                    // width.
                    layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels / 3 * 1.8);
                }
            } else {
                // SlAutoLoginActivity and SlWebActivity fill the whole display, centered, and
                // ignore outside taps.
                activity.setFinishOnTouchOutside(false);
                //窗口的宽度和高度都是全屏尺寸
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
            }

        }

        log("setWindowSize", "layoutParams.width:" + layoutParams.width + "\nlayoutParams.height:" + layoutParams.height);

        // Nothing is resized until this call applies the edited attributes to the window.
        window.setAttributes(layoutParams);
    }


    /**
     * 描述：关闭 Activity 的操作，包括有动画
     *
     * @param activity 要关闭的 Activity 实例
     */
    public void closeActivity(Activity activity) {
        // The animations are chosen from the closing activity's own class, mirroring
        // startActivity, so a full-screen screen slides out the same way it slid in.
        try {
            log("closeActivity", "activity = " + activity.getClass().getSimpleName());
            //窗口模式的动画
            int anim_slide_left_to_right = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_activity_screen_enter");

            int anim_slide_right_to_left = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_activity_screen_exit");

            if (isFullScreenActivity(activity.getClass().getSimpleName())) {//采用全屏方式进入的界面
                log("startActivity", "全屏界面");
                //全屏模式的动画
                anim_slide_left_to_right = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_enter_from_left_to_right");

                anim_slide_right_to_left = ResourceUtil.getResourceId(activity, ResourceTypes.animType, "sl_exit_from_right_to_left");
            }

            activity.finish();

            // Must follow finish directly, for the same reason as in startActivity.
            activity.overridePendingTransition(anim_slide_left_to_right, anim_slide_right_to_left);
        } catch (Exception e) {
            // Failures are logged and swallowed; the activity may or may not have been finished.
            error(e, "closeActivity");
        }
    }


    @Override
    public void error(Throwable error, String operate) {
        // Both LogCallback methods delegate to a logger keyed by this class's simple name.
        LogManager.getInstance().getLogger(ActivityNavigator.class.getSimpleName()).logError(error, operate);
    }


    @Override
    public void log(String operate, Object obj) {
        LogManager.getInstance().getLogger(ActivityNavigator.class.getSimpleName()).log(operate, obj);
    }
}
