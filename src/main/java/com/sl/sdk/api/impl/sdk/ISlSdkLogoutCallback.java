/*
 * Single-method logout callback, kept through code shrinking by @Keep.
 */
package com.sl.sdk.api.impl.sdk;

import android.support.annotation.Keep;

/**
 * 游戏返回的登出操作
 */
@Keep
public interface ISlSdkLogoutCallback {

    @Keep
    void logout();
}
