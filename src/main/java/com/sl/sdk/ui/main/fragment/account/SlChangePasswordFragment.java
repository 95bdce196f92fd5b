/*
 * Lets the user change the account password by checking three input fields locally and then
 * sending the update through UserApi. onClick only acts when no request is in flight, and it runs
 * a fixed chain of checks in which the first failure shows a toast and moves focus to the field at
 * fault. When every check passes, it shows the loading overlay and hands the request to a
 * ChangePasswordListener that holds this fragment. Each of the three fields gets its own
 * PasswordTextWatcher, and onCreateView attaches these only when the view is newly inflated.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.sdk.widget.SlTitleBar;

import java.util.regex.Pattern;

/**
 * 修改密码Fragment
 */
public class SlChangePasswordFragment extends SlBaseFragment {
    private View rootView;

    SlCleanEditTextLayout oldPasswordEdt, passwordEdt, rePasswordEdt;
    Button submitBtn;
    private TextView usernameTv;// 用户名

    /**
     * Built in initView over the root view. While it reports loading, onClick ignores every tap.
     */
    LoadingHelper loadingDialog;

    public static SlChangePasswordFragment getInstance(String title) {
        SlChangePasswordFragment f = new SlChangePasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The title bar callback receives this fragment, and the heading is fixed to "修改密码".
        mTitleBar.configure("修改密码", SlTitleBar.TitleShowType.Default, new ChangePasswordCallback(SlChangePasswordFragment.this));
        currentUser = SdkManager.getInstance().getCurrentUser();
        log("initData", currentUser);
        usernameTv.setText("云帆账号：" + currentUser.getUserName());
        // The submit button's gray background is set again each time the view is built.
        submitBtn.setBackgroundResource(ResourceUtil.getResourceId(getContext(), ResourceTypes.drawableType, "sl_btn_gray"));
    }

    @Override
    public void initOnClick() {
        submitBtn.setOnClickListener(this);
        oldPasswordEdt.addTextWatcher(new PasswordTextWatcher(SlChangePasswordFragment.this));
        passwordEdt.addTextWatcher(new PasswordTextWatcher(SlChangePasswordFragment.this));
        rePasswordEdt.addTextWatcher(new PasswordTextWatcher(SlChangePasswordFragment.this));
    }

    @Override
    public void initView() {
        mTitleBar = new SlTitleBar(getActivity(), rootView);
        usernameTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_username_tv"));
        oldPasswordEdt = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_old_password_edt"));
        passwordEdt = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_password_edt"));
        rePasswordEdt = (SlCleanEditTextLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_re_password_edt"));
        submitBtn = (Button) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_submit_btn"));
        loadingDialog = new LoadingHelper(getActivity(), rootView);
    }

    @Override
    public void log(String funcName, Object msg) {
        LogManager.getInstance().setTag(SlChangePasswordFragment.class.getSimpleName());
        super.log(funcName, msg);
    }

    @Override
    public void onClick(View v) {
        // Blocking taps while loading stops a second update request from being sent before the
        // first one finishes.
        if (!loadingDialog.isLoading()) {
            if (submitBtn != null && v.getId() == submitBtn.getId()) {// 提交修改
                String oldPassword = oldPasswordEdt.getText();// 旧密码
                String password = passwordEdt.getText();// 新密码
                String rePassword = rePasswordEdt.getText();// 重复输入新密码
                // The stored password is looked up in UserDao by the current username and compared
                // with exactly what was typed as the old password.
                String correctPassword = UserDao.getInstance(getContext()).findUserPassword(currentUser.getUserName());// 正确的账号密码
                if (!correctPassword.equals(oldPassword)) {
                    ToastUtil.getInstance().showMessage("账号密码不正确，请重新输入");
                    oldPasswordEdt.getFocus();
                } else if (oldPassword.equals(password)) {
                    ToastUtil.getInstance().showMessage("新的账号密码与当前的账号密码一致，请重新输入");
                    passwordEdt.getFocus();
                } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32 || !Pattern.matches("^[a-zA-Z_0-9]+$", password)) {
                    ToastUtil.getInstance().showMessage("新的密码长度应为6~32位数字或英文字符，请重新输入");
                    passwordEdt.getFocus();
                } else if (TextUtils.isEmpty(rePassword) || rePassword.length() < 6 || rePassword.length() > 32 || !Pattern.matches("^[a-zA-Z_0-9]+$", rePassword)) {
                    ToastUtil.getInstance().showMessage("新的密码长度应为6~32位数字或英文字符，请重新输入");
                    rePasswordEdt.getFocus();
                } else if (!password.equals(rePassword)) {
                    ToastUtil.getInstance().showMessage("两次输入新的密码长度不一致，请重新输入");
                    passwordEdt.getFocus();
                } else {
                    // The loading overlay is shown before the call, so taps stay blocked until the
                    // listener finishes.
                    loadingDialog.show();
                    UserApi.getInstance().updatePassword(password, oldPassword, new ChangePasswordListener(SlChangePasswordFragment.this));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured before inflation so the code below can tell a fresh view from a reused one.
        boolean newView = rootView == null;
        if (newView) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_change_password"), container, false);
        }
        initView();
        initData();
        // The reused view keeps its listeners; adding them again would stack the text watchers.
        if (newView) initOnClick();
        return rootView;
    }
}
