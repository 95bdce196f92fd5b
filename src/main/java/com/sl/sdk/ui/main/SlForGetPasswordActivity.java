/*
 * Runs the first step of password recovery. The user enters a mobile number, asks for an SMS code
 * for it, then submits the number and code for server checking. A single onClick handles the login
 * link, the send-code button and the submit button. It drops every click while loadingDialog is
 * showing, so no new request starts during a pending one. Server replies go to callback objects
 * built with this activity, and a CountDownHelper taken from its singleton drives the resend
 * timer.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.utils.CountDownHelper;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;

import java.util.regex.Pattern;

/**
 * 忘记密码页面
 */

public class SlForGetPasswordActivity extends SlBaseActivity {
    /**
     * Forgot-password screen. The phone number and SMS code are both checked here, then sent to
     * the server with verifyCodeToResetPassword before any later step.
     */
    SlCleanEditTextLayout mobilePhoneLayout, smsCodeLayout;
    TextView getSmsCodeView;
    Button submitButton;
    private TextView loginLinkView;
    LoadingHelper loadingDialog;
    /**
     * Set to the same pattern in each click branch just before matching; it holds no other state
     * between clicks.
     */
    String phoneRegex;// 正则表达式
    /**
     * Prepared in initData. It is cancelled before each new code request, when the login link is
     * used, and in onDestroy.
     */
    CountDownHelper countDownTimer;

    /**
     * Stores this activity in the inherited instance field again before delegating to onResume, so
     * the helpers that use instance point at this screen.
     */
    protected void onResumeActivity() {
        instance = this;
        super.onResume();
    }

    protected void onDestroy() {
        // Cancels the countdown only if it is running, then clears the reference.
        if (countDownTimer != null && countDownTimer.isStarted()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The grey drawable and #888888 text are the starting look of the send-code button, set
        // before any input exists.
        getSmsCodeView.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        getSmsCodeView.setTextColor(Color.parseColor("#888888"));
        getSmsCodeView.setText("获取验证码");

        submitButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));

        // Prepared once per creation with 60L and a callback bound to this activity.
        countDownTimer = CountDownHelper.getInstance().init(60L, new ForgetPasswordCountdownCallback(this));
    }

    @Override
    public void initOnClick() {
        loginLinkView.setOnClickListener(this);
        getSmsCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Both fields get a watcher of the same type built with this activity, so edits to either
        // field reach the same activity.
        mobilePhoneLayout.addTextWatcher(new ForgetPasswordTextWatcher(this));
        smsCodeLayout.addTextWatcher(new ForgetPasswordTextWatcher(this));
    }

    @Override
    public void initView() {
        loginLinkView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_forget_password_tv"));
        mobilePhoneLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_edt"));
        smsCodeLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_sms_code_edt"));
        getSmsCodeView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_get_sms_code_tv"));
        submitButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_next_btn"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void log(String tag, Object text) {
        LogManager.getInstance().setTag(SlForGetPasswordActivity.class.getSimpleName());
        super.log(tag, text);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so instead of the default back handling the user is sent to
        // the login screen.
        startActivity(instance, SlLoginActivity.class);
    }

    @Override
    public void onClick(View view) {
        // Any click while the loading dialog is visible is dropped, which stops a second send or
        // verify request while one is pending.
        if (loadingDialog.isLoading()) {
            return;
        }
        // 登录点击
        if (loginLinkView != null && view.getId() == loginLinkView.getId()) {
            // Stops the resend timer before moving to the login screen.
            countDownTimer.cancel();
            startActivity(instance, SlLoginActivity.class);
        }

        // 提交验证码点击
        if (submitButton != null && view.getId() == submitButton.getId()) {
            // Both fields are read once per click. The phone must be 11 digits: a listed
            // three-digit prefix followed by \d{8}. For example, "13812345678" matches through
            // 13[0-9] plus 12345678. "12012345678" fails because no alternative starts with 12,
            // and 10- or 12-digit input fails the ^ and $ anchors.
            String phone = mobilePhoneLayout.getText();
            String smsCode = smsCodeLayout.getText();

            // 正则表达式,验证手机格式
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // 验证手机号码合理性
            if (TextUtils.isEmpty(phone) || !(Pattern.matches(phoneRegex, phone))) {
                mobilePhoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            // 验证短信验证码合理性
            else if (TextUtils.isEmpty(smsCode)) {
                // Reached only when the phone has passed, so an empty code is reported only after
                // the number is valid. TextUtils.isEmpty treats null and "" alike.
                smsCodeLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的验证码");
            }
            // 手机号和验证码均填写了
            else {
                // The dialog is shown before the call, and the isLoading guard then blocks clicks
                // until it is dismissed. The callback receives the phone and code that were just
                // checked, not a fresh read of the fields.
                loadingDialog.show();
                /**
                 * 调用校验短信验证码的接口
                 */
                UserApi.getInstance().verifyCodeToResetPassword(phone, smsCode, new ForgetPasswordSmsCallback(this, phone, smsCode));
            }
        }

        // 获得短信验证码点击
        else if (getSmsCodeView != null && view.getId() == getSmsCodeView.getId()) {
            // This branch runs only when the click was not the submit button. The login-link check
            // above is a separate if and does not stop this chain. Only the phone is validated
            // here.
            String phone = mobilePhoneLayout.getText();

            // 正则表达式,验证手机格式
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // 验证手机号码合理性
            if (TextUtils.isEmpty(phone) || !(Pattern.matches(phoneRegex, phone))) {
                mobilePhoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            // 手机号填写了
            else {
                // 停止之前的倒计时
                countDownTimer.cancel();

                // Any countdown left from an earlier request has just been cancelled. The loading
                // dialog then blocks further clicks.
                loadingDialog.show();

                // The number field and the send-code button are disabled before the request, and
                // nothing in this class enables them again.
                mobilePhoneLayout.setEnabled(false);
                // The request that follows passes "getVerificationCodeToResetPassword" as its
                // flag. The phone-binding screen passes "getVerificationCode" to the same method.
                getSmsCodeView.setEnabled(false);

                /**
                 * 调用发送验证码接口（获取验证码标记，手机号码）
                 */
                UserApi.getInstance().requestVerificationCode("getVerificationCodeToResetPassword", phone, new ForgetPasswordSendCodeCallback(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance must be set before setWindowSize and the resource lookups, all of which use it.
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_forget_password"));

        // initView runs first because initData and initOnClick dereference the views it looks up.
        initView();
        initData();
        initOnClick();
    }
}
