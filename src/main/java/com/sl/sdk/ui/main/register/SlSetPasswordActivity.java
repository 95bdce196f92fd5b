/*
 * Lets a user who verified a phone number by SMS choose a password, and completes the phone
 * registration. The phone number and recommender id arrive as intent extras; without a phone
 * number the screen shows an error toast and opens the login screen. Submit checks both password
 * fields and their equality, then calls UserApi.phoneRegister with a RegisterResultCallback.
 * loginWithPhone sends UserApi.login with a SetPasswordLoginCallback for given credentials.
 */
package com.sl.sdk.ui.main.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.TitleTextHelper;

import java.util.regex.Pattern;

public class SlSetPasswordActivity extends SlBaseActivity {

    private SlCleanEditTextLayout passwordEdt, rePasswordEdt;
    private Button submitBtn;
    LoadingHelper loadingDialog;
    String mobilePhone;
    private String recommendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_set_password"));
        initView();
        initData();
        initOnClick();
    }

    @Override
    protected void onResume() {
        instance = this;
        super.onResume();
    }

    @Override
    public void initView() {
        passwordEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_password_edt"));
        rePasswordEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_re_password_edt"));
        submitBtn = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void initData() {
        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("设置密码");
        mToolBar.setCallback(new OpenLoginListener(this));

        mobilePhone = this.getIntent().getStringExtra("mobilePhone");
        recommendId = this.getIntent().getStringExtra("reCommendId");

        // An empty or missing number means nothing can be registered, so the login screen is
        // opened. This method still returns normally, and initOnClick still runs afterwards.
        if (TextUtils.isEmpty(mobilePhone) || "".equals(mobilePhone)) {
            ToastUtil.getInstance().showMessage("网络异常");
            startActivity(instance, SlLoginActivity.class);
        }
    }

    @Override
    public void initOnClick() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (loadingDialog.isLoading()) {
            return;
        }

        if (null != submitBtn && view.getId() == submitBtn.getId()) {
            String password = passwordEdt.getText();
            String rePassword = rePasswordEdt.getText();
            // Allows letters, digits and underscore, the same rule as quick registration.
            String passwordRegex = "^[a-zA-Z_0-9]+$";
            // Each field is checked on its own before equality. For example, "abc123" and "abc124"
            // both pass the length of 6 and the pattern, then fail equals, and focus returns to
            // the first field.
            if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32 || !Pattern.matches(passwordRegex, password)) {
                ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                passwordEdt.getFocus();
            } else if (TextUtils.isEmpty(rePassword) || rePassword.length() < 6 || rePassword.length() > 32 || !Pattern.matches(passwordRegex, rePassword)) {
                ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                rePasswordEdt.getFocus();
            } else if (!password.equals(rePassword)) {
                ToastUtil.getInstance().showMessage("两次输入密码长度不一致，请重新输入");
                passwordEdt.getFocus();
            } else {
                // While the dialog shows, onClick returns early, so the form cannot be submitted
                // twice.
                loadingDialog.show();
                // The recommender id goes through as received, which is the empty string when it
                // comes from MobileRegisterCallback.
                UserApi.getInstance().phoneRegister(mobilePhone, password, recommendId, new RegisterResultCallback(this, password));
            }

        }
    }

    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().record(SlSetPasswordActivity.class.getSimpleName());

        super.log(method, msg);
    }

    /**
     * Shows the loading dialog and logs in with the given phone and password, passing the dialog
     * and password to SetPasswordLoginCallback, the same callback that SlRegisterSuccessActivity
     * uses.
     */
    final void loginWithPhone(String phone, String password) {
        // 登录app账号
        loadingDialog.show();
        UserApi.getInstance().login(phone, password, new SetPasswordLoginCallback(this, loadingDialog, password));
    }
}
