/*
 * Shows the logged-in user's account summary and routes each row tap to a sub-screen or to a
 * logout dialog. onCreateView runs initView, initData and initOnClick in that order: initView
 * finds the views, initData fills them from SdkManager's current user and sets row visibility, and
 * initOnClick attaches listeners based on that visibility. onClick asks SlUserCenterActivity to
 * switch screens by sending a broadcast with a SwitchFragment action and the target fragment's
 * simple class name. The bound field links initData to onClick: it decides whether tapping the
 * security row opens the binding screen or only shows a toast.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.base.SlBaseFragment;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.utils.LogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户中心Fragment
 */
public class SlAccountFragment extends SlBaseFragment {
    /**
     * Inflated only once and reused on later onCreateView calls, so every init method runs again
     * against the same view hierarchy.
     */
    private View rootView;

    private TextView usernameTv;// 用户名textview
    private TextView nicknameTv;// 昵称textview
    private TextView uidTv;// uid textview
    private TextView securityBindingTv;// 安全绑定textview
    private RelativeLayout securityBindingLayout;// 安全绑定布局
    private RelativeLayout changePasswordLayout;// 修改密码布局
    private RelativeLayout expenseCalendarLayout;// 消费记录布局
    private RelativeLayout logoutLayout;// 退出登录布局

    private String unboundColor = "#FF0000";// 未绑定时字体颜色
    private String boundColor = "#FF9933";// 已绑定字体颜色
    /**
     * Written by initData only when the security row is shown; onClick reads it to choose between
     * a toast and navigation.
     */
    private boolean bound = false;// 是否已绑定手机

    /**
     * 显示退出登录dialog
     */
    private void showLogoutDialog() {
        // The dialog uses the sl_theme style, and each button gets a listener holding both this
        // fragment and the dialog, so it can act and then close the dialog.
        final Dialog dialog = new Dialog(getActivity(), ResourceUtil.getResourceId(getActivity(), ResourceTypes.styleType, "sl_theme"));
        View dialogView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getResourceId(getActivity(), ResourceTypes.layoutType, "sl_layout_dialog_logout"), null);
        Button submitBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_submit_btn"));
        Button cancelBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(getActivity(), ResourceTypes.idType, "sl_cancel_btn"));
        submitBtn.setOnClickListener(new LogoutClickListener(SlAccountFragment.this, dialog));
        cancelBtn.setOnClickListener(new DismissClickListener(SlAccountFragment.this, dialog));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Landscape gives a wider-than-tall box. For example, on a 1920x1080 landscape screen the
        // width is (int)(0.55*1920)=1056 and the height is (int)(0.83*1080)=896; portrait swaps
        // the two factors.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向
            lp.width = (int) (0.55 * getActivity().getResources().getDisplayMetrics().widthPixels);
            lp.height = (int) (0.83 * getActivity().getResources().getDisplayMetrics().heightPixels);
        } else {// 竖向
            lp.width = (int) (0.83 * getActivity().getResources().getDisplayMetrics().widthPixels);
            lp.height = (int) (0.55 * getActivity().getResources().getDisplayMetrics().heightPixels);
        }
        dialogWindow.setAttributes(lp);
        // Touching outside does not close the dialog, so the user has to press submit or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Factory that stores the given title in the argument bundle under the key "title".
     */
    public static SlAccountFragment getInstance(String title) {
        SlAccountFragment f = new SlAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initData() {
        // The user is read again each time the view is created, so changes made on sub-screens
        // show up when this screen is rebuilt.
        currentUser = SdkManager.getInstance().getCurrentUser();
        log("initData", currentUser);
        usernameTv.setText(currentUser.getUserName());
        // Both null and the empty string show the "未填写" placeholder instead of a blank field.
        if (currentUser.getNickName() == null || "".equals(currentUser.getNickName())) {
            nicknameTv.setText("未填写");
        } else {
            nicknameTv.setText(currentUser.getNickName());
        }
        uidTv.setText(currentUser.getUserId());
        // The SdkManager flag can hide the whole security-binding row; in that case bound keeps
        // whatever value it had before.
        if (SdkManager.getInstance().isSecurityBindingHidden()) {
            securityBindingLayout.setVisibility(View.GONE);
        } else {
            securityBindingLayout.setVisibility(View.VISIBLE);
            // A null or empty phone counts as unbound and shows red text; any non-empty phone
            // counts as bound.
            if (currentUser.getPhone() == null || TextUtils.isEmpty(currentUser.getPhone()) || "".equals(currentUser.getPhone())) {
                securityBindingTv.setText("未绑定");
                securityBindingTv.setTextColor(Color.parseColor(unboundColor));
                bound = false;
            } else {
                securityBindingTv.setText("已绑定");
                securityBindingTv.setTextColor(Color.parseColor(boundColor));
                bound = true;
            }
        }
        // The logout row is hidden whenever SdkManager reports logout as shut down.
        if (SdkManager.getInstance().isShutDownLogout()) {
            logoutLayout.setVisibility(View.GONE);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initOnClick() {
        nicknameTv.setOnClickListener(this);
        // This check depends on initData having already set the row's visibility, so this method
        // must run after initData. A hidden row gets no listener.
        if (securityBindingLayout.getVisibility() == View.VISIBLE) {
            securityBindingLayout.setOnClickListener(this);
        }
        changePasswordLayout.setOnClickListener(this);
        expenseCalendarLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        usernameTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_username_tv"));
        nicknameTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_nickname_tv"));
        uidTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_uid_tv"));
        securityBindingTv = (TextView) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_security_binding_tv"));
        securityBindingLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_security_binding_layout"));
        changePasswordLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_change_password_layout"));
        expenseCalendarLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_expense_calendar_layout"));
        logoutLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceId(getContext(), ResourceTypes.idType, "sl_logout_layout"));
    }

    @Override
    public void log(String funcName, Object msg) {
        // LogManager is a shared singleton, so the tag is set again before every log call;
        // otherwise messages would carry the tag of the last fragment that logged.
        LogManager.getInstance().setTag(SlAccountFragment.class.getSimpleName());
        super.log(funcName, msg);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches the clicked view's id against a field, and the null checks cover
        // clicks arriving before initView. The navigation branches differ only in the fragment
        // name sent to the activity.
        if (nicknameTv != null && v.getId() == nicknameTv.getId()) {// 昵称
            Map<String, String> data = new HashMap<>();
            data.put("action", SlReceiverAction.SwitchFragment.name());
            data.put("fragment", SlNickNameFragment.class.getSimpleName());
            sendBroadCast(getActivity(), SlUserCenterActivity.class.getSimpleName(), data);
        } else if (changePasswordLayout != null && v.getId() == changePasswordLayout.getId()) {// 修改密码
            Map<String, String> data = new HashMap<>();
            data.put("action", SlReceiverAction.SwitchFragment.name());
            data.put("fragment", SlChangePasswordFragment.class.getSimpleName());
            sendBroadCast(getActivity(), SlUserCenterActivity.class.getSimpleName(), data);
        } else if (securityBindingLayout != null && v.getId() == securityBindingLayout.getId()) {// 安全绑定
            // An already-bound phone stops navigation to the binding screen.
            if (bound) {
                ToastUtil.getInstance().showMessage("已经绑定了手机");
            } else {
                Map<String, String> data = new HashMap<>();
                data.put("action", SlReceiverAction.SwitchFragment.name());
                data.put("fragment", SlSecurityBindingFragment.class.getSimpleName());
                sendBroadCast(getActivity(), SlUserCenterActivity.class.getSimpleName(), data);
            }
        } else if (expenseCalendarLayout != null && v.getId() == expenseCalendarLayout.getId()) {// 消费记录
            Map<String, String> data = new HashMap<>();
            data.put("action", SlReceiverAction.SwitchFragment.name());
            data.put("fragment", SlExpenseCalendarFragment.class.getSimpleName());
            sendBroadCast(getActivity(), SlUserCenterActivity.class.getSimpleName(), data);
        } else if (logoutLayout != null && v.getId() == logoutLayout.getId()) {// 退出登录
            // Logout goes through a confirmation dialog rather than acting straight away.
            showLogoutDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view skips inflation, but the three init calls still run every time, in the
        // order initView, initData, initOnClick.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtil.getResourceId(getContext(), ResourceTypes.layoutType, "sl_fragment_account"), container, false);
        }
        initView();
        initData();
        initOnClick();
        return rootView;
    }
}
