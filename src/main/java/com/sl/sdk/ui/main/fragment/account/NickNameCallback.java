/*
 * Title-bar page-state listener for SlNickNameFragment in which the hide event serves as the
 * submit action: it checks the edited nickname and starts the rename request, while back returns
 * to the account page.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.api.impl.PageStateListener;
import com.sl.sdk.net.request.UserApi;
import com.sl.sdk.utils.ToastUtil;

class NickNameCallback implements PageStateListener {
    final SlNickNameFragment fragment;

    NickNameCallback(SlNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
    }

    /**
     * Taps are ignored while a request is loading, so repeated taps send one request. An empty
     * name or an unchanged name is rejected with a toast. A null current nickname lets any
     * non-empty value through.
     */
    @Override
    public void onHide() {
        fragment.log("initData", "onSubmitPressed");
        if (fragment.loadingDialog.isLoading()) return;

        final String nickname = fragment.nicknameEdt.getText();
        if ("".equals(nickname)) {
            ToastUtil.getInstance().showMessage("昵称不能为空");
        } else if (fragment.currentUser.getNickName() != null && fragment.currentUser.getNickName().equals(nickname)) {
            ToastUtil.getInstance().showMessage("请修改昵称后再提交");
        } else {
            fragment.loadingDialog.show();
            UserApi.getInstance().changeUserNickName(nickname, new NickNameUpdateListener(this, nickname));
        }
    }

    @Override
    public void onBack() {
        fragment.showAccount();
    }
}
