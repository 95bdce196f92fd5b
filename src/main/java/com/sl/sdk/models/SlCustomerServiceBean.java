/*
 * Plain holder for customer-service contact details (a hotline phone number and a QQ number), with
 * getters, setters and a multi-line toString.
 */
package com.sl.sdk.models;

/**
 * 客服信息
 *
 */

public class SlCustomerServiceBean {

    /**
     * 热线电话
     */
    private String phone;

    /**
     * QQ
     */
    private String qq;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public String toString() {
        // Each field goes on its own line; an unset field prints as null.
        return "SlCustomerServiceBean{" + "\n" +
                "phone='" + phone + "\n" +
                ", qq='" + qq + "\n" +
                '}';
    }
}
