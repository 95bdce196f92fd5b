package com.sl.sdk.api.impl;

import com.sl.sdk.models.SlCustomerServiceBean;

/**
 * @ClassName: CustomerServiceListener
 * @Description: 客户服务信息监听回调
 */
public interface CustomerServiceListener {

	// 成功返回客服信息
    void onSuccess(SlCustomerServiceBean serviceInfo);

    // 获取客户信息失败
    void onFailed(String msg);
}
