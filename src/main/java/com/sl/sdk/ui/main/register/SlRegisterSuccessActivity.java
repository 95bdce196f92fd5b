/*
 * Shows the newly registered username and password, received as intent extras, and logs the user
 * in. Login can start from the submit button, which uses the stored extras, or from the toolbar's
 * SubmitClickListener, which uses the text views. Both paths go through registerUser, which sends
 * UserApi.login with a SetPasswordLoginCallback.
 */
package com.sl.sdk.ui.main.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.tracking.platform.GdtActionTracker;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.ImageUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.TitleTextHelper;

public class SlRegisterSuccessActivity extends SlBaseActivity {

    TextView usernameTv, passwordTv;
    private Button submitBtn;
    LoadingHelper loadingDialog;

    private String username, password;
    /**
     * Set by the first registerUser call, so the registration event is reported once per screen
     * instance even if login is retried.
     */
    private boolean registerLogged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_register_success"));
        initView();
        initData();
        initOnClick();
    }

    @Override
    public void initView() {
        usernameTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_username_tv"));
        passwordTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_password_tv"));
        submitBtn = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void initData() {
        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("注册成功");
        mToolBar.setCallback(new SubmitClickListener(this));

        // A missing extra comes back as null.
        username = this.getIntent().getStringExtra("username");
        password = this.getIntent().getStringExtra("password");
        usernameTv.setText(username);
        passwordTv.setText(password);

        // Called once per creation, after both credentials are on the text views.
        ImageUtils.captureScreen(instance);
    }

    @Override
    public void initOnClick() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while a login request is running, which keeps a second login from
        // starting.
        if (loadingDialog.isLoading()) {
            return;
        }

        if (null != submitBtn && view.getId() == submitBtn.getId()) {
            registerUser(username, password);
        }
    }

    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().record(SlRegisterSuccessActivity.class.getSimpleName());

        super.log(method, msg);
    }

    /**
     * The registration event is recorded before the first login only; a retry logs in again.
     */
    final void registerUser(String username, String password) {
        // GDT 注册
        if (!registerLogged) GdtActionTracker.getInstance().logRegister();
        registerLogged = true;
        // 登录app账号
        loadingDialog.show();
        // The loading dialog shown above is handed to the callback together with the password.
        UserApi.getInstance().login(username, password, new SetPasswordLoginCallback(this, loadingDialog, password));
    }
}
