/*
 * Plain holder for a payment result: the order information string and the payment type. Both are
 * set and read through accessors without conversion, and toString prints both quoted for logging.
 */
package com.sl.sdk.models.api.response;

/**
 * 支付请求结果
 */
public class SlPayResponse {

    private String orderInfo;
    private String payType;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "SlPayResponse{" +
                "orderInfo='" + orderInfo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
