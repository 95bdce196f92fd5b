/*
 * Receives the result of the nickname change started by NickNameCallback and reaches the fragment
 * through that parent. On refresh it hides the loading dialog, copies the submitted nickname onto
 * the current user and returns to the account page. On error it logs, hides the dialog and shows
 * the message.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.RefreshListener;
import com.sl.sdk.utils.ToastUtil;

class NickNameUpdateListener implements RefreshListener {
    final NickNameCallback parent;
    final String nickname;

    NickNameUpdateListener(NickNameCallback parent, String nickname) {
        this.parent = parent;
        this.nickname = nickname;
    }

    @Override
    public void onRefresh() {
        parent.fragment.loadingDialog.hide();
        SdkManager.getInstance().getCurrentUser().setNickName(nickname);
        parent.fragment.showAccount();
    }

    @Override
    public void onError(String errorMessage) {
        parent.fragment.log("onFailed", "error:" + errorMessage);
        parent.fragment.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(errorMessage);
    }
}
