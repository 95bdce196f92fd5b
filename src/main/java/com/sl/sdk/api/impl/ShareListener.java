package com.sl.sdk.api.impl;

/**
 * @ClassName: ShareListener
 * @Description: 分享监听
 */
public interface ShareListener {

    /**
     * Both outcomes carry a plain message string, not a structured result.
     */
    void onSuccess(String msg);

    void onFailed(String msg);
}
