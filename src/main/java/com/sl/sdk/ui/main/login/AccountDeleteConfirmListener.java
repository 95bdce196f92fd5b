/*
 * Handles the confirm button of the account delete dialog. It removes the row at the given
 * position from the activity's shared account list, refreshes the adapter, writes the list back to
 * the local cache, closes the dialog and shows the login screen again.
 */
package com.sl.sdk.ui.main.login;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.utils.LocalCacheUtils;

class AccountDeleteConfirmListener implements View.OnClickListener {
    final SlLoginActivity activity;
    final int position;
    final Dialog dialog;

    AccountDeleteConfirmListener(SlLoginActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.userList.remove(position);
        activity.userListAdapter.notifyDataSetChanged();
        activity.log("onDismiss", "1==>" + activity.userList);
        // After the removal, the selected user is appended again when one is set, so it stays in
        // the list that gets cached.
        if (activity.selectedUser != null) {
            activity.userList.add(activity.selectedUser);
        }
        activity.log("onDismiss", "2==>" + activity.userList);
        // 删除后要更新缓存
        LocalCacheUtils.getInstance().saveAccountList(activity.userList);
        dialog.dismiss();
        // Makes the root view visible again as the dialog goes away, in the same way as the
        // dialog's dismiss listener does.
        activity.rootView.setVisibility(View.VISIBLE);
    }

}
