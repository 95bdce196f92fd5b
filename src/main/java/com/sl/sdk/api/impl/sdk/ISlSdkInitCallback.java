package com.sl.sdk.api.impl.sdk;

import android.support.annotation.Keep;

/**
 * @ClassName: ISlSdkInitCallback
 * @Description: SDK 初始化的回调
 */
@Keep
public interface ISlSdkInitCallback {

    @Keep
    void onSuccess();

    @Keep
    void onFailed(String errorMsg);
}
