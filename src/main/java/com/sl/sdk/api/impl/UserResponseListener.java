package com.sl.sdk.api.impl;

import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * @ClassName: UserResponseListener
 * @Description: 返回用户
 */
public interface UserResponseListener {

    void onSuccess(SlUserResponse userInfo);

    /**
     * Implementers must use the failure method name onFailed2, not onFailed.
     */
    void onFailed2(String userInfo);
}
