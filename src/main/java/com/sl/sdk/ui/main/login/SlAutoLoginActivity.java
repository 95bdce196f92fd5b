/*
 * Greets the first stored user and logs them in automatically when a countdown, initialised with
 * 3L, runs out, unless the user leaves first. onCreate sets instance before initView, initData and
 * initOnClick, because all three look up views and resources through it. initData starts
 * CountDownHelper with an AutoLoginCountdownListener holding this activity and the user. loginUser
 * hands its result to AutoLoginResultCallback. Both exits set isSwitching and open
 * SlLoginActivity. The back key does a full SdkManager logout, while the switch-account link
 * cancels the countdown and calls logoutLocal.
 */
package com.sl.sdk.ui.main.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.CountDownHelper;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

public class SlAutoLoginActivity extends SlBaseActivity {

    private TextView usernameText;// 欢迎文字
    private LinearLayout switchLoginLayout;// 切换账号布局
    private CountDownHelper countDownTimer;//自动登录倒计时
    /**
     * Set to true by both exit paths before SlLoginActivity opens. It is package-visible, so the
     * helper classes in this package can tell a deliberate exit from an automatic login.
     */
    boolean isSwitching = false;// 判断返回还是自动登录

    /**
     * Sends the stored name and password as they are. AutoLoginResultCallback also receives the
     * user object.
     */
    final void loginUser(SlUser slUser) {
        UserApi.getInstance().login(slUser.getUserName(), slUser.getUserPassword(), new AutoLoginResultCallback(this, slUser));
    }

    @Override
    public void initData() {
        // Starts from the same first stored user that SlLoginActivity.initData tries first, and
        // uses its name directly in the greeting.
        final SlUser user = UserDao.getInstance(instance).getFirstUser();
        usernameText.setText(user.getUserName() + "，欢迎回来");
        countDownTimer = CountDownHelper.getInstance().init(3L, new AutoLoginCountdownListener(this, user));
        countDownTimer.start();
    }

    @Override
    public void initOnClick() {
        switchLoginLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        usernameText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_username_tv"));
        switchLoginLayout = (LinearLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_switch_login_layout"));
    }

    @Override
    public void log(String msg, Object object) {
        LogManager.getInstance().log(SlAutoLoginActivity.class.getSimpleName());
        super.log(msg, object);
    }

    @Override
    public void onBackPressed() {
        // Back uses the full SdkManager logout, not the local-only logout that the switch-account
        // link uses.
        isSwitching = true;
        SdkManager.getInstance().logout();
        startActivity(instance, SlLoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (switchLoginLayout != null && v.getId() == switchLoginLayout.getId()) {
            isSwitching = true;
            countDownTimer.cancel();
            SdkManager.getInstance().logoutLocal();
            startActivity(instance, SlLoginActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_auto_login"));
        initView();
        initData();
        initOnClick();
    }
}
