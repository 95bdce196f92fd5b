/*
 * Screen that binds a phone number to the current user in two steps: request an SMS code for a
 * valid number, then submit the number with the code. Its views, loading helper, countdown and
 * pattern are package-visible so the callbacks and watchers in this package can read and restyle
 * them. onCreateView runs the setup in the order initView, initData, initOnClick.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.CountDownHelper;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.SlTitleBar;
import com.sl.sdk.widget.SlTitleBar.TitleShowType;

import java.util.regex.Pattern;

/**
 * 绑定手机号
 */
public class SlSecurityBindingFragment extends SlBaseFragment {

    /**
     * Kept across onCreateView calls so the inflated layout is reused.
     */
    private View rootView;
    /**
     * Assigned before each use here and in SecurityBindingTextWatcher.
     */
    String phoneRegex;
    /**
     * Created in initData; while it has started, text edits leave the send-code button's style
     * alone.
     */
    CountDownHelper countDownTimer;

    LoadingHelper loadingHelper;
    SlCleanEditTextLayout phoneLayout;
    SlCleanEditTextLayout smsCodeLayout;
    TextView sendCodeView;
    Button submitButton;
    private SlCurrentUserBean user;


    /**
     * Puts the title in the arguments bundle, which Android keeps when the fragment is re-created;
     * the title bar in initData uses its own fixed text.
     */
    public static SlSecurityBindingFragment getInstance(String title) {
        SlSecurityBindingFragment fragment = new SlSecurityBindingFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets both buttons to the gray look that SecurityBindingTextWatcher later replaces, and
     * initializes the countdown with 60 and CountdownCallback; this runs on each onCreateView.
     */
    @Override
    public void initData() {
        mTitleBar.configure("安全绑定",
                TitleShowType.Default,
                new SecurityBindingCallback(this));

        user = SdkManager.getInstance().getCurrentUser();
        log("initData", user);

        sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(getActivity(),
                ResourceTypes.drawableType, "sl_btn_gray_corners"));
        sendCodeView.setTextColor(Color.parseColor("#888888"));
        submitButton.setBackgroundResource(ResourceUtil.getResourceId(getActivity(),
                ResourceTypes.drawableType, "sl_btn_gray"));

        countDownTimer = CountDownHelper.getInstance().init(60L, new CountdownCallback(this));
    }


    @Override
    public void initOnClick() {
        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);

        // Each field gets its own watcher, so editing either one recomputes both button styles.
        phoneLayout.addTextWatcher(new SecurityBindingTextWatcher(this));

        smsCodeLayout.addTextWatcher(new SecurityBindingTextWatcher(this));
    }

    @Override
    public void initView() {
        // Ids are looked up by name through ResourceUtil at run time, so the layout must define
        // these names.
        mTitleBar = new SlTitleBar(getActivity(), rootView);
        phoneLayout = rootView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_mobile_phone_edt"));
        smsCodeLayout = rootView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_sms_code_edt"));
        sendCodeView = rootView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_get_sms_code_tv"));
        submitButton = rootView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_submit_btn"));
        loadingHelper = new LoadingHelper(getActivity(), rootView);
    }

    /**
     * Sets the tag on the shared LogManager instance before delegating, so the entry carries this
     * class's name.
     */
    @Override
    public void log(String method, Object value) {
        LogManager.getInstance().setTag(SlSecurityBindingFragment.class.getSimpleName());
        super.log(method, value);
    }

    @Override
    public void onClick(View v) {
        // Both actions are blocked while a request is in flight, so a double tap sends one
        // request.
        if (loadingHelper.isLoading()) {
            return;
        }

        if (sendCodeView != null && v.getId() == sendCodeView.getId()) {
            String phone = phoneLayout.getText();
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // Example: 1381234567 has ten digits and fails, so the phone field gets focus and a
            // toast is shown.
            if (TextUtils.isEmpty(phone) || !Pattern.matches(phoneRegex, phone)) {
                phoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            } else {
                // The phone field and send button stay disabled until VerificationCodeCallback
                // answers. On success the send button stays disabled until
                // CountdownCallback.onFinish.
                countDownTimer.cancel();
                loadingHelper.show();
                phoneLayout.setEnabled(false);
                sendCodeView.setEnabled(false);
                UserApi.getInstance().requestVerificationCode("getVerificationCode", phone, new VerificationCodeCallback(this));
            }
        } else if (submitButton != null && v.getId() == submitButton.getId()) {
            final String phone = phoneLayout.getText();
            String smsCode = smsCodeLayout.getText();
            phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

            // The phone pattern and a non-empty code are checked again here; the code's length and
            // characters are not checked.
            if (TextUtils.isEmpty(phone) || !Pattern.matches(phoneRegex, phone)) {
                phoneLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的手机号码");
            } else if (TextUtils.isEmpty(smsCode)) {
                smsCodeLayout.getFocus();
                ToastUtil.getInstance().showMessage("请输入正确的验证码");
            } else {
                loadingHelper.show();
                // The phone is also passed to BindPhoneCallback, so the number saved on the
                // current user is the one that was sent.
                UserApi.getInstance().verifyCodeToBindPhone(phone, smsCode, new BindPhoneCallback(this, phone));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused. initView and initData run on every
        // onCreateView. initView must come first because the other two use the views it finds.
        boolean newView = rootView == null;
        if (newView) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_security_binding"), container, false);
        }
        initView();
        initData();
        // The reused view keeps its listeners; adding them again would stack the text watchers.
        if (newView) initOnClick();

        return rootView;
    }
}
