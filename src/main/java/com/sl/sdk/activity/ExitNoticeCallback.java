/*
 * Receives the result of the exit notice request that SdkManager.loadExitNotice starts with notice
 * type 2. On success it stores the bean for getExitNotice. On failure it only logs, so
 * getExitNotice returns null until a request succeeds.
 */
package com.sl.sdk.activity;

import com.sl.sdk.api.impl.NoticeListener;
import com.sl.sdk.models.SlNoticeBean;

class ExitNoticeCallback implements NoticeListener {
    final SdkManager sdkManager;

    ExitNoticeCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onSuccess(SlNoticeBean slNoticeBean) {
        this.sdkManager.log("getExitNotice==>onSuccess", slNoticeBean);
        this.sdkManager.exitNotice = slNoticeBean;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onFailed(String error) {
        this.sdkManager.log("getExitNotice==>onFailed", "error:" + error);
    }
}
