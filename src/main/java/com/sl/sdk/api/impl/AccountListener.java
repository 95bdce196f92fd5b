package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: AccountListener
 * @Description: 账户信息监听
 */
public interface AccountListener {

	//成功返回用户
    void onSuccess(SlUserResponse user);

    /**
     * Failure path; onSuccess receives the SlUserResponse for the account.
     */
    void onFailed(String error);
}
