/*
 * Receives the result of the close-service notice request that SdkManager.loadCloseServiceNotice
 * starts with notice type 0. On success it stores the bean for getCloseServiceNotice. On failure
 * it only logs, so the field keeps its earlier value, which is null until a request succeeds.
 */
package com.sl.sdk.activity;

import com.sl.sdk.api.impl.NoticeListener;
import com.sl.sdk.models.SlNoticeBean;

class CloseServiceNoticeCallback implements NoticeListener {
    final SdkManager sdkManager;

    CloseServiceNoticeCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onSuccess(SlNoticeBean slNoticeBean) {
        this.sdkManager.log("getCloseServiceNotice==>onSuccess", slNoticeBean);
        this.sdkManager.closeServiceNotice = slNoticeBean;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onFailed(String error) {
        this.sdkManager.log("getCloseServiceNotice==>onFailed", "error:" + error);
    }
}
