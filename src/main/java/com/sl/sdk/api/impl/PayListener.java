package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlPayResponse;

/**
 * @ClassName: PayListener
 * @Description: 支付状态的监听
 */
public interface PayListener {

	// 单纯的返回支付状态
    void onSuccess(SlPayResponse response);

    /**
     * Failure path; onSuccess receives the SlPayResponse holding the payment state.
     */
    void onFailed(String errorMsg);
}
