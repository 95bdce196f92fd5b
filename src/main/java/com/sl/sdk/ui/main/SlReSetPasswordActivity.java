/*
 * Final step of password recovery. It reads the mobile number, SMS code and username passed in the
 * intent and checks two typed passwords. It then calls resetPassword with the number, the new
 * password and the code. If any extra is missing or empty, initData shows a network-error toast
 * and starts the login screen. Back and the login link both lead to the login screen, and clicks
 * are ignored while loadingDialog is showing.
 */
package com.sl.sdk.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;

import java.util.regex.Pattern;

/**
 * 重置密码页面
 */

public class SlReSetPasswordActivity extends SlBaseActivity {
    /**
     * Both values come from intent extras in initData and are sent unchanged with the new
     * password. They are never read from the screen.
     */
    private String mobilePhone, smsCode;
    String username;
    private TextView loginLinkView;
    private SlCleanEditTextLayout passwordLayout, rePasswordLayout;
    private Button submitButton;
    LoadingHelper loadingDialog;

    /**
     * Stores this activity in the inherited instance field again before delegating to onResume.
     */
    protected void onResumeActivity() {
        instance = this;
        super.onResume();
    }

    @Override
    public void initData() {
        username = getIntent().getStringExtra("username");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        smsCode = getIntent().getStringExtra("smsCode");

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one take
        // the same path to the login screen.
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(smsCode)|| "".equals(mobilePhone) || "".equals(smsCode)|| "".equals(username)){
            ToastUtil.getInstance().showMessage("网络异常");
            startActivity(instance, SlLoginActivity.class);
        }
    }

    @Override
    public void initOnClick() {
        loginLinkView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        loginLinkView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_re_set_password_tv"));
        passwordLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_password_edt"));
        rePasswordLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_re_password_edt"));
        submitButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void log(String tag, Object text) {
        LogManager.getInstance().setTag(SlReSetPasswordActivity.class.getSimpleName());
        super.log(tag, text);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it opens the login screen instead of the default back
        // handling.
        startActivity(instance, SlLoginActivity.class);
    }

    @Override
    public void onClick(View view) {
        // Ignores all clicks while the loading dialog of a reset request is showing.
        if (loadingDialog.isLoading()) {
            return;
        }

        if (loginLinkView != null && view.getId() == loginLinkView.getId()) {
            startActivity(instance, SlLoginActivity.class);
        } else if (submitButton != null && view.getId() == submitButton.getId()) {
            String password = passwordLayout.getText();
            String rePassword = rePasswordLayout.getText();
            // Accepts ASCII letters, digits and underscore. Combined with the 6 to 32 length
            // bound, "abc_12" passes with 6 characters, "abc12" fails on length and "abc-123"
            // fails the pattern.
            String regex = "^[a-zA-Z_0-9]+$";

            // 输入了6~32的字母或数字
            if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32 || !(Pattern.matches(regex, password))) {
                ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                passwordLayout.getFocus();
            }
            // 确认密码格式
            else if (TextUtils.isEmpty(rePassword) || rePassword.length() < 6 || rePassword.length() > 32 || !(Pattern.matches(regex, rePassword))) {
                // Reached only when the first password is well formed. The confirmation is held to
                // the same rule, so a mismatch is reported only when both fields are valid.
                ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                rePasswordLayout.getFocus();
            } else if (!password.equals(rePassword)) {
                // The comparison is exact, case included. On a mismatch, focus goes back to the
                // first field.
                ToastUtil.getInstance().showMessage("两次输入密码长度不一致，请重新输入");
                passwordLayout.getFocus();
            }
            else {
                // Shows the loading dialog, then calls resetPassword. The argument order is
                // number, new password, code, and the callback is bound to this activity.
                loadingDialog.show();
                /**
                 * 调用重置密码接口
                 */
                UserApi.getInstance().resetPassword(mobilePhone, password, smsCode, new ResetPasswordCallback(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_reset_password"));

        // initView runs first, since initData and initOnClick use the views it looks up.
        initView();
        initData();
        initOnClick();
    }
}
