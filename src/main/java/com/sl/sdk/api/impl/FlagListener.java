package com.sl.sdk.api.impl;

/**
 * @ClassName: FlagListener
 * @Description: 标记状态监听
 */
public interface FlagListener {

    // 错误信息
    void onError(String message);

    // 状态变化
    void onStateChanged(boolean isMandatory, boolean isSkipMandatory);
}
