/*
 * Receives broadcasts for the user center and acts on the "action" extra: logout, password change,
 * or switching to the fragment named by the "fragment" extra.
 */
package com.sl.sdk.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.utils.ToastUtil;

class UserCenterReceiver extends BroadcastReceiver {
    final SlUserCenterActivity activity;

    UserCenterReceiver(SlUserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收其他地方传递过来的消息
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        String fragmentName = intent.getStringExtra("fragment");
        activity.log("onReceive", "action:" + action);
        activity.log("onReceive", "fragment:" + fragmentName);
        //退出登录
        if (action.equals(SlReceiverAction.Logout.name())) {
            // Unregistering once and then nulling the field keeps later code from unregistering
            // the same receiver twice, which Android rejects.
            if (activity.receiver != null) {
                activity.unregisterReceiver(activity.receiver);
                activity.receiver = null;
            }
            activity.closeActivity(activity.instance);
            com.sl.sdk.activity.SdkManager.getInstance().logout();
        }
        //修改密码
        if (action.equals(SlReceiverAction.ChangePassword.name())) {
            ToastUtil.getInstance().showMessage("密码修改成功,请重新登录");
            // The user name is read before logout() runs. In this branch logout comes before the
            // screen closes, the reverse of the Logout branch.
            activity.saveUserInfo(activity.instance, com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().getUserName(), "");
            com.sl.sdk.activity.SdkManager.getInstance().logout();
            activity.closeActivity(activity.instance);
        }
        if (action.equals(SlReceiverAction.SwitchFragment.name())) {
            // A null fragment name is ignored.
            if (fragmentName != null) {
                // The tag lists decide the tab highlight and the title, and account tags also
                // reload user info. A name in both lists ends with the title "更多" (more), and a
                // name in neither list is still shown with the tab and title unchanged.
                if (activity.accountTags.contains(fragmentName)) {
                    activity.loadUserInfo();//用户信息显示
                    activity.hoverImg(activity.accountLayout);
                    activity.titleView.setText("账号");
                }
                if (activity.moreTags.contains(fragmentName)) {
                    activity.hoverImg(activity.moreLayout);
                    activity.titleView.setText("更多");
                }
                activity.showFragment(fragmentName);

            }
        }
    }
}
