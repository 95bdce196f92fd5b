/*
 * Screen for logging in with a phone number and an SMS code. Clicks on the send button and the
 * login button check the number against a pattern and then call UserApi, whose callbacks drive the
 * loading indicator, the field states and the shared countdown. Text watchers keep both buttons'
 * colours in line with the input.
 */
package com.sl.sdk.ui.main.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.CountDownHelper;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;

import java.util.regex.Pattern;

/**
 * The package-visible fields are read and written by the watcher and callback classes of this
 * package.
 */
public class SlMobilePhoneLoginActivity extends SlBaseActivity {
    SlCleanEditTextLayout phoneInput;
    SlCleanEditTextLayout smsCodeInput;
    TextView sendCodeView;
    Button loginButton;
    /**
     * 提示文字、手机号登录
     */
    private TextView tipText;
    LoadingHelper loadingDialog;
    CountDownHelper countDownHelper;

    /**
     * Set before each check by both onClick and PhoneInputWatcher, so it holds a value before any
     * match is attempted.
     */
    String phoneRegex;

    /**
     * Sets instance before super.onResume, so code that runs during resume sees this activity.
     */
    protected void resumeActivity() {
        instance = this;
        super.onResume();
    }

    /**
     * A running countdown is cancelled, so that later ticks do not update the views of a destroyed
     * screen.
     */
    protected void onDestroy() {
        if (countDownHelper != null && countDownHelper.isStarted()) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        sendCodeView.setTextColor(Color.parseColor("#888888"));
        loginButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));
        // Both buttons start grey. The countdown helper comes from a shared instance and is set up
        // with 60 and this screen's listener.
        countDownHelper = CountDownHelper.getInstance().init(60L, new MobileCountdownListener(this));
    }

    @Override
    public void initOnClick() {
        tipText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        // Each field gets its own watcher, and both recompute the state of the two buttons.
        phoneInput.addTextWatcher(new PhoneInputWatcher(this));
        smsCodeInput.addTextWatcher(new PhoneInputWatcher(this));
    }

    @Override
    public void initView() {
        tipText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_login_tv"));
        phoneInput = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_edt"));
        smsCodeInput = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_sms_code_edt"));
        sendCodeView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_get_sms_code_tv"));
        loginButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_login_btn"));
        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().setTag(SlMobilePhoneLoginActivity.class.getSimpleName());
        super.log(method, msg);
    }

    /**
     * Back does not close the screen on its own; it opens the account login screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(instance, SlLoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a request is loading, which stops duplicate logins or code
        // requests.
        if (loadingDialog.isLoading()) {
            return;
        }
        // 手机号登录 返回
        if (tipText != null && v.getId() == tipText.getId()) {
            startActivity(instance, SlLoginActivity.class);
        }
        // 登录
        else if (loginButton != null && v.getId() == loginButton.getId()) {
            String phone = phoneInput.getText(); //手机号码
            String smsCode = smsCodeInput.getText();    //验证码

            // The number is checked first, then the code; only when both pass is the login request
            // sent.
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
            // 判断手机号码是否符合格式
            if (TextUtils.isEmpty(phone) || (!Pattern.matches(phoneRegex, phone))) {
                phoneInput.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            else if (TextUtils.isEmpty(smsCode)) {
                smsCodeInput.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的验证码");
            }
            else {
                // The loading indicator is shown before the call; PhoneLoginResultCallback hides
                // it on both outcomes.
                loadingDialog.show();
                UserApi.getInstance().phoneLogin(phone, smsCode, new PhoneLoginResultCallback(this));
            }
        }
        // 验证码
        else if (sendCodeView != null && v.getId() == sendCodeView.getId()) {
            String phone = phoneInput.getText();
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
            if (TextUtils.isEmpty(phone) || (!Pattern.matches(phoneRegex, phone))) {
                phoneInput.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            else {
                loadingDialog.show();
                // The phone field and the send button are disabled while the request runs.
                // SmsCodeCallback enables the field on both outcomes, but enables the button only
                // on failure.
                phoneInput.setEnabled(false);
                sendCodeView.setEnabled(false);
                // The first argument is passed as given to requestVerificationCode.
                UserApi.getInstance().requestVerificationCode("phonelLoginSendCode", phone, new SmsCodeCallback(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. initData and initOnClick then
        // need those views, so the order matters.
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_mobile_phone_login"));
        initView();
        initData();
        initOnClick();
    }
}
