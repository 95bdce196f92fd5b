/*
 * Single-method callback passing a boolean flag; @Keep keeps it through code shrinking.
 */
package com.sl.sdk.api.impl.sdk;

import android.support.annotation.Keep;

/**
 * 判断游戏是否有安装的回调
 */
@Keep
public interface ISlSdkExistGameCallback {

    @Keep
    void existGame(boolean flag);
}
