package com.sl.sdk.models;

/**
 * sdk 广播Action
 *
 */
public enum SlReceiverAction {
    /**
     * 注销
     */
    Logout,
    /**
     * 转片段
     */
    SwitchFragment,
    /**
     * 密码改变
     */
    ChangePassword

}
