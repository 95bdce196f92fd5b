/*
 * Binds a mobile number to the signed-in account. The user requests an SMS code, then submits the
 * number and code to verifyCodeToBindPhone. The user can leave this screen by skip, which passes
 * the current user captured in initData to checkNotice, or by a close icon that just closes it.
 * The "isSkip" intent extra decides which of the two is shown. All clicks go through one onClick
 * that ignores input while loadingDialog is showing, and results return through callback objects
 * built with this activity.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.CountDownHelper;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.TitleTextHelper;

import java.util.regex.Pattern;

public class SlMobilePhoneBindActivity extends SlBaseActivity {
    TextView skipView;
    ImageView closeView;
    SlCleanEditTextLayout phoneLayout, smsCodeLayout;
    TextView getSmsCodeView;
    Button submitButton;
    LoadingHelper loadingDialog;
    /**
     * Read once from SdkManager in initData and passed to checkNotice when the user skips.
     */
    SlCurrentUserBean sessionBean;
    CountDownHelper countDownTimer;
    /**
     * Set to the same pattern before each match in onClick.
     */
    String phoneRegex;// 正则表达式

    /**
     * Stores this activity in the inherited instance field again before delegating to onResume.
     */
    protected void onResumeActivity() {
        instance = this;
        super.onResume();
    }

    protected void onDestroy() {
        // Cancels the countdown only if it is running before the activity is destroyed, then
        // clears the reference.
        if (countDownTimer != null && countDownTimer.isStarted()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        sessionBean = SdkManager.getInstance().getCurrentUser();
        // mToolBar is the inherited toolbar field. Its callback here is a back callback bound to
        // this activity.
        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("手机绑定");
        mToolBar.setCallback(new MobileBindBackCallback(this));

        getSmsCodeView.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        getSmsCodeView.setTextColor(Color.parseColor("#888888"));

        submitButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));

        // Prepared with 60L and a callback bound to this activity. The get-code branch cancels it
        // before each request.
        countDownTimer = CountDownHelper.getInstance().init(60L, new MobileBindCountdownCallback(this));

        String isSkip = getIntent().getStringExtra("isSkip");
        // Only the exact string "false" shows the close icon and hides skip. A missing extra or
        // any other value, such as "true", shows skip instead.
        if (isSkip != null && isSkip.equals("false")) {
            closeView.setVisibility(View.VISIBLE);
            skipView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.GONE);
            skipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initOnClick() {
        skipView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getSmsCodeView.setOnClickListener(this);

        // Both fields get watchers built with this activity, so edits to either field reach the
        // same activity.
        phoneLayout.addTextWatcher(new MobileBindTextWatcher(this));
        smsCodeLayout.addTextWatcher(new MobileBindTextWatcher(this));
    }

    @Override
    public void initView() {
        skipView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_skip_tv"));
        closeView = ((ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_close_img")));
        phoneLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_edt"));
        smsCodeLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_sms_code_edt"));
        getSmsCodeView = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_get_sms_code_tv"));
        submitButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));

        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void log(String tag, Object text) {
        LogManager.getInstance().setTag(SlMobilePhoneBindActivity.class.getSimpleName());
        super.log(tag, text);
    }

    @Override
    public void onClick(View view) {
        // Drops every click while the loading dialog is visible, including skip and close.
        if (loadingDialog.isLoading()) {
            return;
        }
        // 跳过点击
        if (skipView != null && view.getId() == skipView.getId()) {
            // Skip passes the user captured in initData to checkNotice and returns at once, so
            // none of the later branches run.
            checkNotice(instance, sessionBean);
            return;
        }

        // 关闭按钮
        if (closeView != null && view.getId() == closeView.getId()) {
            // Close only closes this screen. Unlike skip, it does not call checkNotice.
            closeActivity(instance);
        }
        // 获得短信验证码点击
        else if (getSmsCodeView != null && view.getId() == getSmsCodeView.getId()) {
            // The phone must be a listed three-digit prefix plus \d{8}. For example, "15012345678"
            // passes through 15[0-35-9], while "15412345678" fails because 4 lies outside 0-3 and
            // 5-9.
            String phone = phoneLayout.getText();

            // 正则表达式,验证手机格式
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // 验证手机号码合理性
            if (TextUtils.isEmpty(phone) || !(Pattern.matches(phoneRegex, phone))) {
                phoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            // 手机号填写了
            else {
                // 停止之前的倒计时
                countDownTimer.cancel();

                // Any countdown still running from an earlier request has just been cancelled. The
                // loading dialog then blocks further clicks.
                loadingDialog.show();

                // The number field and the button are disabled before the request, and nothing in
                // this class turns them back on.
                phoneLayout.setEnabled(false);
                // Sends "getVerificationCode" as the flag. The forgot-password screen sends
                // "getVerificationCodeToResetPassword" to the same method.
                getSmsCodeView.setEnabled(false);

                /**
                 * 调用发送验证码接口（获取验证码标记，手机号码）
                 */
                UserApi.getInstance().requestVerificationCode("getVerificationCode", phone, new MobileBindSendCodeCallback(this));
            }
        }

        // 提交验证码点击
        else if (submitButton != null && view.getId() == submitButton.getId()) {
            // The phone is validated before the code, so an empty code is reported only once the
            // number passes.
            String phone = phoneLayout.getText();
            String smsCode = smsCodeLayout.getText();

            // 正则表达式,验证手机格式
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // 验证手机号码合理性
            if (TextUtils.isEmpty(phone) || !(Pattern.matches(phoneRegex, phone))) {
                phoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            }
            // 验证短信验证码合理性
            else if (TextUtils.isEmpty(smsCode)) {
                smsCodeLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的验证码");
            }
            // 手机号和验证码均填写了
            else {
                // Shows the loading dialog, then calls verifyCodeToBindPhone. The callback is
                // given the phone that passed validation along with this activity.
                loadingDialog.show();
                /**
                 * 调用手机号绑定接口
                 */
                UserApi.getInstance().verifyCodeToBindPhone(phone, smsCode, new MobileBindResultCallback(this, phone));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set before setWindowSize and every resource lookup that uses it. initView
        // then runs before initData and initOnClick, which use its views.
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_mobile_phone_band"));
        initView();
        initData();
        initOnClick();
    }
}
