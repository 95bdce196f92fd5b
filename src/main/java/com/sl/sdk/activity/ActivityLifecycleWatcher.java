/*
 * Watches every activity in the app through the Application lifecycle callbacks, but acts only
 * when an event's activity has the same simple class name as the activity it was registered for.
 * When that activity resumes, it shows the floating icon for a logged-in user and reports app
 * start. On pause and stop it hides the icon. On destroy it tears the session down: it unregisters
 * itself, destroys the floating icon, clears the user data, drops the ActivityNavigator singleton
 * and resets the SDK initialized flag. AppLogTracker hears resume and pause for every activity,
 * whether or not it matches.
 */
package com.sl.sdk.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.tracking.platform.GdtActionTracker;

/**
 * 类      型： class
 * 继承内容： implements Application.ActivityLifecycleCallbacks
 * 类 说 明： Activity 生命周期 监听
 */

class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Compared by simple class name only, so a recreated instance of the same class (for example
     * after rotation), or a class with the same simple name in another package, also counts as the
     * watched activity.
     */
    final Activity watchedActivity;

    final Application application;

    /**
     * Used for logging; on destroy its name arrays are cleared.
     */
    final ActivityNavigator owner;

    ActivityLifecycleWatcher(final ActivityNavigator owner, final Activity watchedActivity, final Application application) {
        this.owner = owner;
        this.watchedActivity = watchedActivity;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().getSimpleName().equals(watchedActivity.getClass().getSimpleName())) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        owner.log("onActivityResumed", "activity:" + activity.getClass().getSimpleName());
        owner.log("onActivityResumed", "gameActivity:" + watchedActivity.getClass().getSimpleName());

        if (activity.getClass().getSimpleName().equals(watchedActivity.getClass().getSimpleName())) {
            owner.log("onActivityResumed", "");

            //如果已经有用户了，则显示浮点，否则不显示
            if (SdkManager.getInstance().getCurrentUser() != null
                    && SdkManager.getInstance().getCurrentUser().isLoggedIn()) {
                // getInstance uses watchedActivity only when no view exists yet. show adds the
                // view to the window or updates it, and restarts its auto-hide timer.
                FloatingFlowView.getInstance(watchedActivity).show();
            }

            // Runs on every resume of the watched activity, whether or not a user is logged in.
            GdtActionTracker.getInstance().logStartAppIfReady();
        }
        //将当前的界面作为参数传入进去
        AppLogTracker.getInstance().onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getSimpleName().equals(watchedActivity.getClass().getSimpleName())) {
            // hide removes the view from the window only if it is attached, so pausing before any
            // show leaves the window untouched.
            FloatingFlowView.getInstance(watchedActivity).hide();
        }
        AppLogTracker.getInstance().onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass().getSimpleName().equals(watchedActivity.getClass().getSimpleName())) {
            // Unlike pause, stopping hides the icon only when a current user object exists.
            if (SdkManager.getInstance().getCurrentUser() != null) {
                FloatingFlowView.getInstance(watchedActivity).hide();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        owner.log("onActivityDestroyed", "activity = " + activity.getClass().getSimpleName());
        if (activity.getClass().getSimpleName().equals(watchedActivity.getClass().getSimpleName())) {

            //当游戏的activity销毁的时候 , 那么当前的浮点需要隐藏
            SdkManager.getInstance().getFloatMenu().hide();

            //取消对生命周期的监听
            application.unregisterActivityLifecycleCallbacks(this);

            //隐藏并回收浮点
            if (SdkManager.getInstance().getCurrentUser() != null) {
                // destroy clears FloatingFlowView's static instance and window fields, so the next
                // getInstance builds a fresh icon bound to whatever activity is passed then.
                FloatingFlowView.getInstance(watchedActivity).hide();
                FloatingFlowView.getInstance(watchedActivity).destroy();
            }

            //清空当前用户的信息
            if (SdkManager.getInstance().getCurrentUser() != null) {
                SdkManager.getInstance().getCurrentUser().setFromResponse(null);

            }


            //最后静态单例置为null，并清空数据

            ActivityNavigator.instance = null;
            // The static instance was already dropped, so the next ActivityNavigator.getInstance
            // returns a new navigator with both name arrays filled again. This old owner object
            // keeps null arrays and must not be used for window sizing or navigation afterwards.
            owner.fullScreenActivityNames = null;
            owner.dialogActivityNames = null;
            // Resets the SDK's initialized flag, so the next session starts from an uninitialized
            // state.
            SdkSettings.setInitialized(false);

        }


    }
}
