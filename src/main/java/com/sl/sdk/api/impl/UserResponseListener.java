/*
 * Callback that receives a user response on success or an error message.
 */
package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: UserResponseListener
 * @Description: 返回用户
 */
public interface UserResponseListener {

    void onSuccess(SlUserResponse userInfo);

    void onFailed(String errorMsg);
}
