/*
 * Base for SDK screens. It supplies logging through LogManager, navigation through the
 * ActivityNavigator singleton, broadcasts built from string maps, keyboard hiding on touch, and
 * the post-login check chain. That chain runs checkBindMobilePhone, then checkNotice, then
 * checkRealName, and each step may stop by opening another screen. The chain ends by reporting
 * success to SdkManager's login callback, showing the float menu and closing the calling activity.
 * Subclasses set instance in their onCreate before calling helpers that read it.
 */
package com.sl.sdk.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.sl.sdk.activity.ActivityNavigator;
import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.api.impl.ViewInitializer;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.models.SlSdkUser;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.ui.main.SlCloseServiceNoticeActivity;
import com.sl.sdk.ui.main.SlMobilePhoneBindActivity;
import com.sl.sdk.ui.main.SlOpenServiceNoticeActivity;
import com.sl.sdk.ui.main.SlRealNameActivity;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.ui.main.fragment.account.SlAccountFragment;
import com.sl.sdk.ui.main.fragment.more.SlMoreFragment;
import com.sl.sdk.utils.LocalCacheUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.widget.TitleTextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有Activity基类
 */
public abstract class SlBaseActivity extends FragmentActivity implements
        LogCallback, ViewInitializer {

    /**
     * When a subclass sets this, back presses go to its callback instead of the default back
     * handling.
     */
    public TitleTextHelper mToolBar;
    /**
     * Set by subclasses in onCreate; the private fragment-switch broadcast sends through it, so it
     * must not be null then.
     */
    public Activity instance;
    private InputMethodManager mInputMethodManager;

    /**
     * Keeps the credentials for auto-login under the keys "username" and "password" through
     * LocalCacheUtils.
     */
    private void saveInfoInLocal(Activity activity, String username, String password) {
        Map<String, String> loginInfoMap = new HashMap<>();
        loginInfoMap.put("username", username);
        loginInfoMap.put("password", password);
        LocalCacheUtils.getInstance().saveLoginAccount(activity, loginInfoMap);
    }

    /**
     * Sends action SwitchFragment and the target fragment's simple name as extras, using
     * SlUserCenterActivity's simple name as the broadcast action.
     */
    private void sendBroadCast(String fragmentName) {
        Map<String, String> map = new HashMap<>();
        map.put("action", SlReceiverAction.SwitchFragment.name());
        map.put("fragment", fragmentName);
        sendBroadCast(instance, SlUserCenterActivity.class.getSimpleName(), map);
    }

    /**
     * Returns true only if the package manager finds the named package. A NameNotFoundException is
     * logged and leaves packageInfo null, which gives false.
     */
    public boolean _isInstalledWeixin() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            error(e, "_isInstalledWeixin");
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检测手机号是否绑定
     */
    public void checkBindMobilePhone(Activity activity, SlCurrentUserBean currentUser) {
        log("checkBandMobilePhone", currentUser.toString());
        // A null or empty phone opens the bind screen and ends the chain here; otherwise the chain
        // continues to the notice check.
        if (currentUser.getPhone() == null || "".equals(currentUser.getPhone())) {
            startActivity(activity, SlMobilePhoneBindActivity.class);
        } else {
            checkNotice(activity, currentUser);
        }
    }

    /**
     * 检测登录公告
     *
     * @param user 当前用户
     */
    public void checkNotice(Activity activity, SlCurrentUserBean user) {
        log("checkNotice", user.toString());
        // A close-service notice takes precedence over an open-service notice. Even then, login
        // success is reported, with the token as session id, before the close notice is shown. The
        // real-name check runs only when neither notice exists.
        if (SdkManager.getInstance().getCloseServiceNotice() != null) {
            SlSdkUser slSdkUser = new SlSdkUser();
            slSdkUser.setUserID(user.getUserId());
            slSdkUser.setUserName(user.getUserName());
            slSdkUser.setSessionID(user.getToken());
            SdkManager.getInstance().getLoginCallback().onSuccess(slSdkUser);
            startActivity(activity, SlCloseServiceNoticeActivity.class);
        } else if (SdkManager.getInstance().getOpenServiceNotice() != null) {
            startActivity(activity, SlOpenServiceNoticeActivity.class);
        } else {
            checkRealName(activity, user);
        }
    }

    /**
     * 检测实名制
     *
     * @param user 当前用户
     */
    public void checkRealName(Activity activity, SlCurrentUserBean user) {
        log("checkRealName", user.toString());
        // The real-name screen opens only when mandatory real name is on and the user is
        // unverified; in every other case login completes below.
        if (SdkSettings.getMandatoryRealName() && !user.isIdentityVerified()) {//强制实名
            startActivity(activity, SlRealNameActivity.class);
        } else {//无需实名
            SlSdkUser slSdkUser = new SlSdkUser();
            slSdkUser.setUserID(user.getUserId());
            slSdkUser.setUserName(user.getUserName());
            slSdkUser.setSessionID(user.getToken());
            // SdkManager's login callback and float menu must already exist here, or this step
            // throws.
            SdkManager.getInstance().getLoginCallback().onSuccess(slSdkUser);
            // 显示悬浮窗口
            SdkManager.getInstance().getFloatMenu().show();
            closeActivity(activity);
        }
    }

    public void closeActivity(Activity activity) {
        ActivityNavigator.getInstance().closeActivity(activity);
    }

    @Override
    public void error(Throwable tr, String msg) {
        LogManager.getInstance().error(tr, msg);
    }

    @Override
    public void log(String msg, Object o) {
        LogManager.getInstance().log(msg, o);
    }

    @Override
    public void onBackPressed() {
        // 处理titleBar点击事件
        if (mToolBar != null) {
            // The toolbar callback fully replaces default back handling; super runs only when no
            // toolbar is set.
            mToolBar.invokeCallback();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here and used by onTouchEvent, so subclasses must call super.onCreate
        // first.
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity hides the keyboard, but only when a focused view
        // with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null
                && this.getCurrentFocus().getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(Activity activity, String username, String password) {
        //记录自动登录信息
        saveInfoInLocal(activity, username, password);
        //保存用户信息
        UserDao.getInstance(activity).replaceUser(new SlUser(activity.getApplication().getPackageName(), username, password));
    }

    /**
     * Copies each map entry as a string extra, and a null map sends the bare action. Any receiver
     * registered for that action receives it.
     */
    public void sendBroadCast(Activity activity, String action, Map<String, String> map) {
        Intent intent = new Intent();
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        intent.setAction(action);
        activity.sendBroadcast(intent);
    }

    public void setWindowSize(Activity activity) {
        ActivityNavigator.getInstance().setWindowSize(activity);
    }

    /**
     * 显示个人中心
     */
    public void showAccount() {
        sendBroadCast(SlAccountFragment.class.getSimpleName());
    }

    /**
     * 显示更多
     */
    public void showMore() {
        sendBroadCast(SlMoreFragment.class.getSimpleName());
    }

    public void startActivity(Activity activity, Class clazz) {
        startActivity(activity, clazz, null);
    }

    /**
     * All screen starts funnel through ActivityNavigator, with optional string extras.
     */
    public void startActivity(Activity activity, Class clazz, Map<String, String> map) {
        ActivityNavigator.getInstance().startActivity(activity, clazz, map);
    }

}
