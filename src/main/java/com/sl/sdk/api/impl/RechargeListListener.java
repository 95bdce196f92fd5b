package com.sl.sdk.api.impl;

import com.sl.sdk.models.SlRechargeBean;

import java.util.List;

/**
 * @ClassName: RechargeListListener
 * @Description: 充值集合的返回
 */
public interface RechargeListListener {

	// 返回充值记录集合
    void onSuccess(List<SlRechargeBean> slOrderList);

    // 返回错误的信息
    void onFailed(String msg);
}
