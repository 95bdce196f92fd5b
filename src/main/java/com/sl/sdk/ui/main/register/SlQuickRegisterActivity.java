/*
 * Runs account-and-password registration. At start it shows the loading dialog and asks UserApi
 * for a generated username, which QuickUsernameCallback writes into the username field. On submit,
 * the fields are checked for length and allowed characters and sent to UserApi.register, whose
 * QuickRegisterCallback opens the success screen. Two QuickRegisterTextWatcher instances keep the
 * register button's color in step with the fields. Both the link and the back key lead to phone
 * registration.
 */
package com.sl.sdk.ui.main.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;

import java.util.regex.Pattern;

public class SlQuickRegisterActivity extends SlBaseActivity {

    SlCleanEditTextLayout usernameEdt, passwordEdt;
    Button registerBtn;
    private TextView quickRegisterTv;

    LoadingHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_quick_register"));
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
        usernameEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_username_edt"));
        passwordEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_password_edt"));
        registerBtn = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_register_btn"));
        quickRegisterTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_quick_register_tv"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void initData() {
        // The username request begins as soon as the screen is built, and its loading dialog
        // blocks taps in onClick until QuickUsernameCallback hides it.
        fetchQuickUsername();
    }

    @Override
    public void initOnClick() {
        quickRegisterTv.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        usernameEdt.addTextWatcher(new QuickRegisterTextWatcher(this));
        passwordEdt.addTextWatcher(new QuickRegisterTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        if (loadingDialog.isLoading()) {
            return;
        }

        if (null != quickRegisterTv && view.getId() == quickRegisterTv.getId()) {
            // 手机号注册
            startActivity(instance, SlMobilePhoneRegisterActivity.class);
        } else if (null != registerBtn && view.getId() == registerBtn.getId()) {
            // 快速注册
            String username = usernameEdt.getText();
            String password = passwordEdt.getText();
            // Allows only letters, digits and underscore; the same pattern is reused for the
            // password.
            String usernameRegex = "^[a-zA-Z_0-9]+$";
            // The username length must be 6 to 16. For example, "player_01" (9 characters) passes,
            // "ab12" fails on length and "ab-123" fails on the hyphen. Only the first failing
            // field is reported.
            if (TextUtils.isEmpty(username) || username.length() < 6 || username.length() > 16 || !Pattern.matches(usernameRegex, username)) {
                ToastUtil.getInstance().showMessage("账号长度应为6~16位数字或英文字符，请重新输入");
                usernameEdt.getFocus();
            } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32 || !Pattern.matches(usernameRegex, password)) {
                ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                passwordEdt.getFocus();
            } else {
                loadingDialog.show();
                // The password is also handed to the callback, because the success screen displays
                // it.
                UserApi.getInstance().register(username, password, "", new QuickRegisterCallback(this, password));
            }
        }
    }

    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().record(SlQuickRegisterActivity.class.getSimpleName());
        super.log(method, msg);
    }

    private void fetchQuickUsername() {
        loadingDialog.show();
        UserApi.getInstance().quickRegister(new QuickUsernameCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens the phone registration screen instead.
        startActivity(instance, SlMobilePhoneRegisterActivity.class);
    }
}
