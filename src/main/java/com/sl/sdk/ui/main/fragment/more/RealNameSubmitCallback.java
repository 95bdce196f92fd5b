/*
 * Receives the outcome of a real-name submission. In every case it hides the fragment's loading
 * indicator and shows a toast. On success it also writes the identity flag, name and ID number
 * into SdkManager's current user, then broadcasts a switch back to the more page.
 */
package com.sl.sdk.ui.main.fragment.more;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.SwitchListener;
import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class RealNameSubmitCallback implements SwitchListener {

    final SlRealNameFragment fragment;
    /**
     * These are captured at submit time, so the values stored on success are exactly the ones
     * sent, whatever the inputs hold later.
     */
    final String name, idNumber;

    RealNameSubmitCallback(SlRealNameFragment fragment, String name, String idNumber) {
        this.fragment = fragment;
        this.name = name;
        this.idNumber = idNumber;
    }

    @Override
    public void onError(String e) {
        // Hiding comes first in both paths because the fragment's onClick ignores every click
        // while the helper reports loading. Without this the page would stay locked.
        fragment.progressHelper.hide();
        ToastUtil.getInstance().showMessage(e);
    }

    @Override
    public void onResult(boolean isSuccess) {
        fragment.progressHelper.hide();
        if (isSuccess) {
            ToastUtil.getInstance().showMessage("实名认证成功");
            SdkManager.getInstance().getCurrentUser().setIdentity(1);
            SdkManager.getInstance().getCurrentUser().setIdName(name);
            SdkManager.getInstance().getCurrentUser().setIdNumber(idNumber);
            final Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("action", SlReceiverAction.SwitchFragment.name());
            paramsMap.put("fragment", SlMoreFragment.class.getSimpleName());
            fragment.sendBroadCast(fragment.getActivity(), SlUserCenterActivity.class.getSimpleName(), paramsMap);
        }else{
            ToastUtil.getInstance().showMessage("实名认证失败，请稍后重新提交");
        }
    }
}
