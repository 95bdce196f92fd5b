package com.sl.sdk.api.impl;

import com.sl.sdk.models.SlDownLoadBean;

/**
 * @ClassName: DownloadListener2
 * @Description: 下载监听回调2
 */
public interface DownloadListener2 {

    /**
     * Success delivers an SlDownLoadBean; onFailed carries only a message.
     */
    void onSuccess(SlDownLoadBean info);
    void onFailed(String msg);
}
