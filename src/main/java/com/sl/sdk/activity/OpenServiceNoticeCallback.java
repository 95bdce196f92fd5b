/*
 * Receives the result of the open-service notice request that SdkManager.loadOpenServiceNotice
 * starts with notice type 1. On success it stores the bean for getOpenServiceNotice. On failure it
 * only logs, so the field stays null until a request succeeds.
 */
package com.sl.sdk.activity;

import com.sl.sdk.api.impl.NoticeListener;
import com.sl.sdk.models.SlNoticeBean;

class OpenServiceNoticeCallback implements NoticeListener {
    final SdkManager sdkManager;

    OpenServiceNoticeCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onSuccess(SlNoticeBean slNoticeBean) {
        this.sdkManager.log("getOpenServiceNotice==>onSuccess", slNoticeBean);
        this.sdkManager.openServiceNotice = slNoticeBean;
    }

    @Override // com.sl.sdk.api.impl.NoticeListener
    public void onFailed(String error) {
        this.sdkManager.log("getOpenServiceNotice==>onFailed", "error:" + error);
    }
}
