/*
 * Click listener for a logout dialog on SlAccountFragment. It closes the dialog first, then
 * broadcasts a Logout action addressed by SlUserCenterActivity's simple name, leaving the logout
 * itself to whatever receives that broadcast.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.main.SlUserCenterActivity;

import java.util.HashMap;
import java.util.Map;

class LogoutClickListener implements View.OnClickListener {
    final SlAccountFragment fragment;
    final Dialog dialog;

    LogoutClickListener(SlAccountFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Map<String, String> map = new HashMap<>();
        map.put("action", SlReceiverAction.Logout.name());
        fragment.sendBroadCast(fragment.getActivity(), SlUserCenterActivity.class.getSimpleName(), map);
    }
}
