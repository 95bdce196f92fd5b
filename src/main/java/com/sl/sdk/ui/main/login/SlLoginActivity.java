/*
 * Runs the account-and-password login screen. It prefills the last known credentials, validates
 * input, calls UserApi.login and passes the outcome to LoginResultCallback. It also offers
 * shortcuts to password recovery, phone login and registration. Other saved accounts appear in a
 * PopupWindow below the username row, built from LocalCacheUtils' saved users minus the one
 * currently typed. Picking or deleting an entry goes through AccountItemClickListener,
 * AccountDeleteForwarder and showDeleteDialog, which share the package-visible fields. onCreate
 * must set instance and the content view before the init steps, because every view is looked up
 * through instance.
 */
package com.sl.sdk.ui.main.login;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.ui.main.SlForGetPasswordActivity;
import com.sl.sdk.ui.main.register.SlMobilePhoneRegisterActivity;
import com.sl.sdk.utils.DensityUtils;
import com.sl.sdk.utils.LocalCacheUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.TitleTextHelper;

import java.util.List;
import java.util.regex.Pattern;

public class SlLoginActivity extends SlBaseActivity {

    /**
     * Kept so showDeleteDialog can hide the whole form while the confirmation dialog is up.
     */
    View rootView;// 根View
    private TextView forgetPasswordText;// 忘记密码文字
    private TextView mobileLoginText;// 手机登录文字
    private TextView registerText;// 注册文字
    Button loginButton;// 登录按钮

    EditText usernameEdit;// 用户名输入框
    EditText passwordEdit;// 密码输入框
    PopupWindow userAccountsPopup;// 已登录账号的弹窗
    private RelativeLayout usernameLayout;// 用户名布局
    private RelativeLayout userAccountsLayout;// 已登录账号布局
    AccountListAdapter userListAdapter;// 已登录账号的列表适配器
    /**
     * Filled by initData from the saved users only as a prefill fallback. onClick reloads it and
     * drops the typed account before the popup uses it, so adapter positions refer to this
     * filtered list.
     */
    List<SlUser> userList;// 用户的（列表）

    LoadingHelper loadingHelper;
    /**
     * Assigned only in onClick, when a saved account's name equals the trimmed username input. No
     * method here clears it, so it keeps the last match until the next one.
     */
    SlUser selectedUser;// 与输入框中用户名相同的账号

    /**
     * Caps the popup at five rows. With fewer than five users it wraps its content. Otherwise it
     * measures the first row with unspecified specs and multiplies by five, so a 48-pixel row
     * gives 240 pixels and longer lists scroll.
     */
    private int measureListHeight(AccountListAdapter loginListAdapter, ListView userListView) {
        int listViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (userList.size() >= 5) {
            View itemView = loginListAdapter.getView(0, null, userListView);
            itemView.measure(0, 0);
            int itemHeight = itemView.getMeasuredHeight();
            listViewHeight = itemHeight * 5;
        }
        return listViewHeight;
    }

    /**
     * Asks before removing the saved account at position, an index into the filtered userList. The
     * form stays hidden while the dialog is up. AccountDeleteConfirmListener receives the
     * activity, the position and the dialog.
     */
    final void showDeleteDialog(int position) {
        rootView.setVisibility(View.GONE);
        Dialog dialog = new Dialog(instance, ResourceUtil.getResourceId(instance, ResourceTypes.styleType, "sl_theme"));
        View dialogView = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_layout_dialog_user_data_tip"), null);
        TextView tipText = (TextView) dialogView.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_tip_tv"));
        final Button submitBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));
        final Button cancelBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_cancel_btn"));
        tipText.setText("是否删除账号：" + userList.get(position).getUserName());
        submitBtn.setOnClickListener(new AccountDeleteConfirmListener(this, position, dialog));
        cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));
        // A back-key cancel goes through the same DialogDismissListener as the cancel button, so
        // both ways out take one path.
        dialog.setOnCancelListener(new DialogDismissListener(this, dialog));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.gravity = Gravity.CENTER;
        // The dialog is sized as a share of the screen: 45% by 55% in landscape, 80% by 60% in
        // portrait. On a 1920x1080 landscape screen that gives 864x594 pixels.
        int ori = instance.getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.45);
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.55);
        } else {
            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.6);
        }
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Builds the popup from scratch each time, first dismissing any that is showing, so only one
     * is ever open.
     */
    private void showUserAccounts() {
        log("showUserAccounts", "");
        if (userAccountsPopup != null && userAccountsPopup.isShowing()) {
            userAccountsPopup.dismiss();
        }
        View contentView = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_layout_popup_user_accounts"), null);
        ListView userListView = (ListView) contentView.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_user_date_list_view"));
        userListView.setOnItemClickListener(new AccountItemClickListener(this));
        userListAdapter = new AccountListAdapter(instance, userList, new AccountDeleteForwarder(this));
        userListView.setAdapter(userListAdapter);
        // The width follows the activity window's layout width minus 60dp, so the list lines up
        // inside the window's margins.
        int width = instance.getWindow().getAttributes().width - DensityUtils.dp2px(instance, 60.0F);// 控件的宽度
        int height = measureListHeight(userListAdapter, userListView);
        userAccountsPopup = new PopupWindow(contentView, width, height, true);
        userAccountsPopup.setFocusable(true);
        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it.
        userAccountsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userAccountsPopup.showAsDropDown(usernameLayout, 0, 0);
    }

    /**
     * Points instance back at this activity, then runs the inherited onResume logic.
     */
    protected void refreshOnResume() {
        instance = this;
        super.onResume();
    }

    @Override
    public void initData() {
        mToolBar.setTitle("登录 ");
        mToolBar.setCallback(new LoginCloseListener(this));
        // The prefill falls back in order: the first stored user, then the last-login cache, then
        // the first saved user. A null name at a step moves on to the next. When the saved list is
        // used, its package, name and password are copied into the cached user object.
        SlUser slUser = UserDao.getInstance(instance).getFirstUser();
        log("initData", slUser);
        if (slUser.getUserName() == null) {
            slUser = LocalCacheUtils.getInstance().getLastLoginUser();
            log("getLastLoginUser", slUser);
            if (slUser.getUserName() == null) {
                userList = LocalCacheUtils.getInstance().getSavedUsers();
                if (userList != null && userList.size() > 0) {
                    slUser.setPackageName(userList.get(0).getPackageName());
                    slUser.setUserName(userList.get(0).getUserName());
                    slUser.setUserPassword(userList.get(0).getUserPassword());
                    log("readUsers", slUser);
                }
            }
        }
        // Focus goes to the username when both fields are empty and to the password when only the
        // password is missing. With both present, focus is left as it is.
        if (TextUtils.isEmpty(slUser.getUserName()) && TextUtils.isEmpty(slUser.getUserPassword())) {
            usernameEdit.requestFocus();
        } else if (!TextUtils.isEmpty(slUser.getUserName()) && TextUtils.isEmpty(slUser.getUserPassword())) {
            passwordEdit.requestFocus();
        }
        usernameEdit.setText(slUser.getUserName());
        passwordEdit.setText(slUser.getUserPassword());
        // The colour is set here directly because onCreate runs initData before initOnClick, so no
        // watcher is attached yet. Trimmed text is checked, so a field holding only spaces counts
        // as empty.
        if (!"".equals(usernameEdit.getText().toString().trim()) && !"".equals(passwordEdit.getText().toString().trim())) {
            loginButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            loginButton.setBackgroundResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }

    @Override
    public void initOnClick() {
        forgetPasswordText.setOnClickListener(this);
        mobileLoginText.setOnClickListener(this);
        userAccountsLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        // Username and password use different watcher classes. Both are added after initData, so
        // the prefill does not trigger them.
        usernameEdit.addTextChangedListener(new LoginInputWatcher(this));
        passwordEdit.addTextChangedListener(new LoginButtonWatcher(this));
    }

    @Override
    public void initView() {
        mToolBar = new TitleTextHelper(instance);
        usernameLayout = (RelativeLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_username_layout"));
        usernameEdit = (EditText) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_username_edt"));
        userAccountsLayout = (RelativeLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_user_accounts_layout"));
        passwordEdit = (EditText) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_password_edt"));
        forgetPasswordText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_forget_password_tv"));
        mobileLoginText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_mobile_phone_login_tv"));
        loginButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_login_btn"));
        registerText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_register_tv"));
        loadingHelper = new LoadingHelper(instance);
    }

    @Override
    public void log(String msg, Object object) {
        LogManager.getInstance().log(SlLoginActivity.class.getSimpleName());
        super.log(msg, object);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while a login is loading. Any open popup is dismissed first, so
        // each click, including the accounts toggle, starts with the popup closed.
        if (!loadingHelper.isLoading()) {
            if (userAccountsPopup != null && userAccountsPopup.isShowing()) {
                userAccountsPopup.dismiss();
            }
            if (userAccountsLayout != null && v.getId() == userAccountsLayout.getId()) {
                // The saved list is reloaded on every open. The entry whose name equals the
                // trimmed input is recorded in selectedUser and removed, so the popup lists only
                // other accounts. An empty result shows a toast instead of the popup.
                userList = LocalCacheUtils.getInstance().getSavedUsers();
                for (int i = 0; i < userList.size(); i++) {
                    SlUser slUser = userList.get(i);
                    if (slUser.getUserName().equals(usernameEdit.getText().toString().trim())) {
                        selectedUser = slUser;
                        userList.remove(i);
                    }
                }
                log("showUserAccounts", "mSlUserList:" + userList.size());
                if (userList.size() == 0) {
                    ToastUtil.getInstance().showMessage("没有更多的账号了");
                } else {
                    showUserAccounts();
                }
            } else if (forgetPasswordText != null && v.getId() == forgetPasswordText.getId()) {
                startActivity(instance, SlForGetPasswordActivity.class);
            } else if (mobileLoginText != null && v.getId() == mobileLoginText.getId()) {
                startActivity(instance, SlMobilePhoneLoginActivity.class);
            } else if (loginButton != null && v.getId() == loginButton.getId()) {
                final String username = usernameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // The username must be 6 to 16 letters, digits or underscores, and the password 6
                // to 32 of the same set, both checked after trimming. For example, user_01 passes,
                // but abc and a-b-c-d fail. A username failure is reported before the password is
                // checked.
                if (!TextUtils.isEmpty(username) && username.length() >= 6 && username.length() <= 16 && Pattern.matches("^[a-zA-Z_0-9]+$", username)) {
                    if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 32 && Pattern.matches("^[a-zA-Z_0-9]+$", password)) {
                        // The loading indicator is shown before the request, so onClick ignores
                        // clicks until it is hidden.
                        loadingHelper.show();
                        UserApi.getInstance().login(username, password, new LoginResultCallback(this));
                    } else {
                        ToastUtil.getInstance().showMessage("密码长度应为6~32位数字或英文字符，请重新输入");
                        passwordEdit.requestFocus();
                    }
                } else {
                    ToastUtil.getInstance().showMessage("账号长度应为6~16位数字或英文字符，请重新输入");
                    usernameEdit.requestFocus();
                }
            } else if (registerText != null && v.getId() == registerText.getId()) {
                startActivity(instance, SlMobilePhoneRegisterActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        // The root is inflated by hand, rather than by passing the layout ID, so rootView can be
        // kept for showDeleteDialog to hide.
        rootView = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_login"), null);
        setContentView(rootView);
        initView();
        initData();
        initOnClick();
    }
}
