/*
 * Login callback that receives a user response or an error message.
 */
package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: UserLoginCallback
 */
public interface UserLoginCallback {

    void onSuccess(SlUserResponse slUserResponse);

    void onFailed(String msg);
}
