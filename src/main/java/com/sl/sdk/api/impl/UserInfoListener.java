/*
 * Callback that receives a user response on success or an error message.
 */
package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: UserInfoListener
 */
public interface UserInfoListener {

    void onSuccess(SlUserResponse userInfo);

    void onFailed(String errorMsg);
}
