/*
 * Collects a real name and an ID number and sends them to idRegister, under a title bar whose
 * callback is bound to this activity. A close icon lets the user leave without verifying. It
 * builds an SlSdkUser from the current user, reports it through the login callback as a success,
 * shows the floating menu and closes the screen. Clicks are ignored while loadingDialog is
 * showing.
 */
package com.sl.sdk.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.models.SlSdkUser;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.IdCardUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.TitleTextHelper;

import java.util.regex.Pattern;

public class SlRealNameActivity extends SlBaseActivity {
    SlCleanEditTextLayout nameLayout, idNumberLayout;
    Button submitButton;
    LoadingHelper loadingDialog;
    ImageView closeView;// 关闭本页面按钮

    @Override
    public void initData() {
        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("实名认证");
        mToolBar.setCallback(new RealNameBackCallback(this));

        // The close button is shown only when SdkSettings.getSkipMandatoryRealName() returns true.
        if (SdkSettings.getSkipMandatoryRealName()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        // The submit button starts with the grey drawable before any input is typed.
        submitButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));
    }

    @Override
    public void initOnClick() {
        submitButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Both fields share a watcher type built with this activity, so edits to either field
        // reach it.
        nameLayout.addTextWatcher(new RealNameTextWatcher(this));
        idNumberLayout.addTextWatcher(new RealNameTextWatcher(this));
    }

    @Override
    public void initView() {
        nameLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_id_name_edt"));
        idNumberLayout = (SlCleanEditTextLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_id_number_edt"));
        submitButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));
        closeView = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_close_img"));
        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void log(String tag, Object text) {
        LogManager.getInstance().setTag(SlRealNameActivity.class.getSimpleName());
        super.log(tag, text);
    }

    @Override
    public void onClick(View view) {
        if (loadingDialog.isLoading()) {
            return;
        }

        if (submitButton != null && view.getId() == submitButton.getId()) {
            String realName = nameLayout.getText();
            String idNumber = idNumberLayout.getText();

            // 验证姓名合理性
            if ("".equals(realName) || TextUtils.isEmpty(realName) || !Pattern.matches("^[\u4e00-\u9fa5]{1,9}$", realName) || realName.length() < 2) {
                nameLayout.requestFocus();
                ToastUtil.getInstance().showMessage("请输入身份证姓名");
            }

            // 验证身份证合理性
            else if ("".equals(idNumber) || TextUtils.isEmpty(idNumber) || !IdCardUtils.checkIdCard(idNumber).equals(idNumber)) {
                // The number is accepted only when IdCardUtils.checkIdCard returns a string equal
                // to the input. Any other returned value rejects it.
                idNumberLayout.requestFocus();
                ToastUtil.getInstance().showMessage("请输入身份证号码");
            } else {
                // Shows the loading dialog, then calls idRegister. The callback receives the name
                // and number that passed validation.
                loadingDialog.show();

                /**
                 * 调用填写身份证信息
                 */
                UserApi.getInstance().idRegister(realName, idNumber, new RealNameAuthCallback(this, realName, idNumber));
            }
        } else if (closeView != null && view.getId() == closeView.getId()) {
            // Closing without verifying still completes login. The current user's id, name and
            // token are copied into a new SlSdkUser, with the token as session id, and handed to
            // the login callback's onSuccess.
            SlSdkUser user = new SlSdkUser();
            user.setUserID(SdkManager.getInstance().getCurrentUser().getUserId());
            user.setUserName(SdkManager.getInstance().getCurrentUser().getUserName());
            user.setSessionID(SdkManager.getInstance().getCurrentUser().getToken());
            SdkManager.getInstance().getLoginCallback().onSuccess(user);

            // The floating menu is shown before this screen closes.
            SdkManager.getInstance().getFloatMenu().show();

            closeActivity(instance);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set before setWindowSize and the resource lookups that use it. initView then
        // runs before initData and initOnClick, which dereference its views.
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_real_name"));
        initView();
        initData();
        initOnClick();
    }
}
