/*
 * Callback that receives either a user response on success or an error message.
 */
package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: UserInfoCallback
 * @Description: 用户的基本信息的回调
 */
public interface UserInfoCallback {

    void onSuccess(SlUserResponse userInfo);

    void onFailed(String msg);
}
