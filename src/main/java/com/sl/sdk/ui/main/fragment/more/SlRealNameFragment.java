/*
 * Lets the current user submit a Chinese name and an ID number for real-name verification, or
 * shows masked details when the user is already verified. onCreateView inflates the layout only
 * once. initView then binds the widgets and initData fills them from SdkManager's current user.
 * initOnClick attaches the click handler and one InputWatcher per input, but only for a newly
 * inflated view. The package-visible fields are shared with InputWatcher, RealNameSubmitCallback
 * and TitleBarCallback, which recolour the button, hide the progress helper and navigate. A
 * submission is validated locally, sent through UserApi.idRegister and finished by
 * RealNameSubmitCallback.
 */
package com.sl.sdk.ui.main.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.IdCardUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.SlTitleBar;

import java.util.regex.Pattern;

/**
 * 实名认证Fragment
 */
public class SlRealNameFragment extends SlBaseFragment {

    private View rootView;
    SlCleanEditTextLayout nameInput;// 姓名输入框
    SlCleanEditTextLayout idNumberInput;// 身份证号输入框
    Button submitButton;// 提交按钮
    private RelativeLayout tipLayout;// 提示布局
    /**
     * Shown while a submission is pending. onClick ignores every click while it reports loading,
     * and RealNameSubmitCallback hides it again.
     */
    LoadingHelper progressHelper;


    public static SlRealNameFragment getInstance(String tag) {
        SlRealNameFragment fragment = new SlRealNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        mTitleBar.configure("实名认证", SlTitleBar.TitleShowType.Default, new TitleBarCallback(this));
        currentUser = SdkManager.getInstance().getCurrentUser();
        log("initData", currentUser);
        if (currentUser.isIdentityVerified()) {// 判断用户是否已经实名认证
            String name = SdkManager.getInstance().getCurrentUser().getIdName();
            String idNumber = SdkManager.getInstance().getCurrentUser().getIdNumber();
            // Name masking works by length. A two-character name keeps its first character: 张三
            // becomes 张*. A three-character name keeps its first and last: 张小三 becomes 张*三. Any
            // other length keeps all but the last two, then adds two stars and the last character:
            // 欧阳小明 becomes 欧阳**明.
            if (name.length() == 2) {
                name = name.substring(0, name.length() - 1) + "*";
            } else if (name.length() == 3) {
                name = name.substring(0, name.length() - 2) + "*" + name.substring(name.length() - 1, name.length());
            } else {
                name = name.substring(0, name.length() - 2) + "**" + name.substring(name.length() - 1, name.length());
            }
            // The ID number keeps its first three characters and replaces each remaining one with
            // a star. For example, an 18-character number shows as its first three characters
            // followed by 15 stars.
            String s = idNumber.substring(3, idNumber.length());
            log("initData", "s = " + s);
            String idStar = idNumber.substring(0, 3);
            for (int i = 0; i < s.length(); i++) {
                idStar = idStar + "*";
            }
            nameInput.setText(name);
            idNumberInput.setText(idStar);
            // A verified user sees read-only fields, with no submit button and no tip.
            nameInput.setEditEnabled(false);
            idNumberInput.setEditEnabled(false);
            submitButton.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
        } else {
            // An unverified user gets cleared, editable fields. The button starts gray to match
            // the empty inputs.
            nameInput.setEditEnabled(true);
            idNumberInput.setEditEnabled(true);
            nameInput.setText("");
            idNumberInput.setText("");
            submitButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            submitButton.setBackgroundResource(ResourceUtil.getResourceId(getContext(), ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }

    @Override
    public void initOnClick() {
        submitButton.setOnClickListener(this);
        // Each input gets its own watcher instance. Both watchers read both fields, so editing
        // either one recolours the button.
        nameInput.addTextWatcher(new InputWatcher(this));
        idNumberInput.addTextWatcher(new InputWatcher(this));
    }

    @Override
    public void initView() {
        // The title bar and loading helper are rebuilt on every call, including when rootView is
        // reused.
        mTitleBar = new SlTitleBar(getActivity(), rootView);
        nameInput = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_id_name_edt"));
        idNumberInput = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_id_number_edt"));
        submitButton = (Button) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_submit_btn"));
        tipLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_real_name_tip_layout"));
        progressHelper = new LoadingHelper(getActivity(), rootView);
    }

    @Override
    public void log(String msg, Object object) {
        LogManager.getInstance().log(SlRealNameFragment.class.getSimpleName());
        super.log(msg, object);
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored while a submission is loading, which blocks double submits.
        if (!progressHelper.isLoading()) {
            if (submitButton != null && v.getId() == submitButton.getId()) {
                final String name = nameInput.getText();
                final String idNumber = idNumberInput.getText();
                if ("".equals(name) || TextUtils.isEmpty(name) || !Pattern.matches("^[\u4e00-\u9fa5]{1,9}$", name) || name.length() < 2) {
                    nameInput.requestFocus();
                    ToastUtil.getInstance().showMessage("请输入身份证姓名");
                    return;
                }
                if ("".equals(idNumber) || TextUtils.isEmpty(idNumber)) {
                    idNumberInput.requestFocus();
                    ToastUtil.getInstance().showMessage("请输入身份证号码");
                } else {
                    // The number is accepted only when IdCardUtils.checkIdCard returns the input
                    // unchanged. Any other returned string counts as invalid and refocuses the
                    // field with the same prompt as an empty number.
                    if (IdCardUtils.checkIdCard(idNumber).equals(idNumber)) {
                        progressHelper.show();
                        UserApi.getInstance().idRegister(name, idNumber, new RealNameSubmitCallback(this, name, idNumber));
                    } else {
                        idNumberInput.requestFocus();
                        ToastUtil.getInstance().showMessage("请输入身份证号码");
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // newView records whether inflation happened in this call, because rootView is non-null
        // afterwards either way. initView and initData still run every time, to rebind widgets and
        // refresh from the current user.
        boolean newView = rootView == null;
        if (newView) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_real_name"), container, false);
        }
        initView();
        initData();
        // The reused view keeps its listeners; adding them again would stack the text watchers.
        if (newView) initOnClick();
        return rootView;
    }
}
