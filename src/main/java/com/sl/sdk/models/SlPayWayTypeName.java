package com.sl.sdk.models;

/**
 * 支付方式类型
 *
 */

public enum SlPayWayTypeName {
    /**
     * 支付方式
     */
    Alipy, WeChat, UuPay
}
