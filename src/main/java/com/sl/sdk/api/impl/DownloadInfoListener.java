/*
 * Receives the outcome of the mandatory-update request: ForceUpdateRequestCallback passes success
 * to onSuccess and the failure message to onFailed.
 */
package com.sl.sdk.api.impl;

import com.sl.sdk.models.SlDownLoadBean;

/**
 * @ClassName: DownloadInfoListener
 * @Description: 下载监听回调
 */
public interface DownloadInfoListener {

    /**
     * Success delivers an SlDownLoadBean; onFailed carries only a message.
     */
    void onSuccess(SlDownLoadBean info);
    void onFailed(String msg);
}
