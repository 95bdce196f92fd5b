/*
 * Login callback that receives an SlSdkUser or an error message; @Keep keeps its members through
 * code shrinking.
 */
package com.sl.sdk.api.impl.sdk;

import android.support.annotation.Keep;

import com.sl.sdk.models.SlSdkUser;

/**
 * @ClassName: ISlSdkLoginCallback
 * @Description: SDK登录的回调
 */
@Keep
public interface ISlSdkLoginCallback {

    @Keep
    void onSuccess(SlSdkUser slSdkUser);

    @Keep
    void onFailed(String errorMsg);

}
