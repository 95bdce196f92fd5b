/*
 * Callback that reports success or an error message for submitted data, kept through code
 * shrinking by @Keep.
 */
package com.sl.sdk.api.impl.sdk;

import android.support.annotation.Keep;

/**
 * @ClassName: ISlSdkSubmitExtraDataCallback
 * @Description: 游戏提交角色信息的回调
 */
@Keep
public interface ISlSdkSubmitExtraDataCallback {

    @Keep
    void onSuccess();

    @Keep
    void onFailed(String errorMsg);
}
