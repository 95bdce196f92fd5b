/*
 * Runs phone-number registration: the user enters a mobile number, requests an SMS code, then
 * submits the number and code for verification. The send-code button makes a UserApi request
 * answered by SmsCodeCallback. On success, that callback starts the countdown built with 60 and a
 * CountdownListener, which shows the remaining count and re-enables the button at the end. Two
 * MobileTextWatcher instances recolor the buttons as the user types. The register button hands off
 * to MobileRegisterCallback, which opens the set-password screen. Helpers reach back through the
 * package-private fields below, so initView must run before initData and initOnClick.
 */
package com.sl.sdk.ui.main.register;

import android.content.res.Configuration;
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
import com.sl.sdk.widget.TitleTextHelper;

import java.util.regex.Pattern;

public class SlMobilePhoneRegisterActivity extends SlBaseActivity {

    private TextView loginTv;
    private TextView quickRegisterTv;
    /**
     * These fields are package-private so the watcher and callbacks in this package can read and
     * restyle these views directly.
     */
    SlCleanEditTextLayout phoneEdt, smsCodeEdt;
    Button registerBtn;
    TextView getSmsCodeTv;
    LoadingHelper loadingDialog;
    /**
     * Created in initData; cancelled before each new code request and when verification succeeds.
     */
    CountDownHelper countdownTimer;
    /**
     * Set to the same pattern before each use in MobileTextWatcher and onClick, so every reader
     * sees one value.
     */
    String phoneRegex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is reassigned here and in onResume() because the helpers and callbacks work
        // through activity.instance.
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_mobile_phone_register"));
        // Views must be found before initData styles them and before initOnClick attaches
        // listeners.
        initView();
        initData();
        initOnClick();
    }

    @Override
    protected void onResume() {
        instance = this;
        super.onResume();
    }

    /**
     * The timer is cancelled only while it is running, and the field is cleared only in that case.
     */
    protected void onDestroy() {
        if (null != countdownTimer) {
            if (countdownTimer.isStarted()) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        loginTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_login_tv"));
        phoneEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_edt"));
        smsCodeEdt = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_sms_code_edt"));
        registerBtn = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_register_btn"));
        getSmsCodeTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_get_sms_code_tv"));
        quickRegisterTv = instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_quick_register_tv"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void initData() {
        mToolBar = new TitleTextHelper(instance);
        // Landscape windows get the longer title; any other orientation gets the short one.
        if (instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolBar.setTitle("手机注册");
        } else {
            mToolBar.setTitle("注册");
        }
        mToolBar.setCallback(new OpenLoginListener(this));
        getSmsCodeTv.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        getSmsCodeTv.setTextColor(Color.parseColor("#888888"));

        registerBtn.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));

        countdownTimer = CountDownHelper.getInstance().init(60, new CountdownListener(this));
    }

    @Override
    public void initOnClick() {
        loginTv.setOnClickListener(this);
        getSmsCodeTv.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        quickRegisterTv.setOnClickListener(this);

        // There is one watcher per field, and both run the same check on the current contents of
        // the two fields.
        phoneEdt.addTextWatcher(new MobileTextWatcher(this));
        smsCodeEdt.addTextWatcher(new MobileTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        // Every tap is ignored while a request is in flight, which also stops a second code
        // request or submission.
        if (loadingDialog.isLoading()) {
            return;
        }

        if (null != loginTv && view.getId() == loginTv.getId()) {
            // 立即登录
            startActivity(instance, SlLoginActivity.class);
        } else if (null != getSmsCodeTv && view.getId() == getSmsCodeTv.getId()) {
            // 获取验证码
            String phone = phoneEdt.getText();
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
            if (TextUtils.isEmpty(phone) || !Pattern.matches(phoneRegex, phone)) {
                phoneEdt.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            } else {
                // The timer is reset before the request; SmsCodeCallback starts it again only if
                // the code was sent.
                countdownTimer.cancel();

                loadingDialog.show();
                // The phone field and the button stay disabled until SmsCodeCallback answers.
                // Success re-enables only the field, leaving the button off until the countdown
                // finishes; failure re-enables both.
                phoneEdt.setEnabled(false);
                getSmsCodeTv.setEnabled(false);
                UserApi.getInstance().requestVerificationCode("getVerificationCodeToRegister", phone, new SmsCodeCallback(this));
            }
        } else if (null != registerBtn && view.getId() == registerBtn.getId()) {
            // 提交
            String phone = phoneEdt.getText();
            String smsCode = smsCodeEdt.getText();
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
            // The phone is validated before the code, so with a bad number and an empty code only
            // the phone error appears.
            if (TextUtils.isEmpty(phone) || !Pattern.matches(phoneRegex, phone)) {
                phoneEdt.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            } else if (TextUtils.isEmpty(smsCode)) {
                smsCodeEdt.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的验证码");
            } else {
                loadingDialog.show();
                // An empty string is sent as the third argument; MobileRegisterCallback keeps the
                // phone number for the next screen.
                UserApi.getInstance().verifyCodeToPhoneRegister(phone, smsCode, "", new MobileRegisterCallback(this, phone));
            }
        } else if (null != quickRegisterTv && view.getId() == quickRegisterTv.getId()) {
            // 快速注册
            startActivity(instance, SlQuickRegisterActivity.class);
        }
    }

    @Override
    public void log(String method, Object msg) {
        // Records this class's simple name with LogManager before the base log call.
        LogManager.getInstance().record(SlMobilePhoneRegisterActivity.class.getSimpleName());
        super.log(method, msg);
    }
}
