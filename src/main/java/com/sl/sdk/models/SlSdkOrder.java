/*
 * Describes one purchase request. It carries the amount, the server and role making the purchase,
 * the product's ID, name and description, free-form custom data and an order ID. @Keep, from the
 * Android support annotations, asks code shrinking to leave the annotated class and members in
 * place and unrenamed. Callers can fill an order either through the full constructor or through
 * the no-arg constructor plus setters.
 */
package com.sl.sdk.models;

import android.support.annotation.Keep;

/**
 * 订单信息
 *
 */
@Keep
public class SlSdkOrder {

    /**
     * 订单金额
     */
    private double amount;

    /**
     * 当前玩家进入的区服ID
     */
    private String serverId;

    /**
     * 当前角色ID
     */
    private String roleId;

    /**
     * 当前角色名字
     */
    private String roleName;




    /**
     * 第三方商品ID
     */
    private String productId;

    /**
     * 商品名
     */
    private String productName;

    /**
     * 商品详情
     */
    private String productDescription;

    /**
     * 自定义信息
     */
    private String customInfo;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * Leaves amount at 0.0 and every String null until the setters fill them.
     */
    @Keep
    public SlSdkOrder() {
    }

    /**
     * amount arrives as an int and widens to double on assignment, so 600 is stored as 600.0.
     */
    @Keep
    public SlSdkOrder(int amount, String serverId, String roleId, String roleName,
                     String productId, String productName, String productDescription,
                     String customInfo, String orderId) {
        // A fractional amount can only be set afterwards through setAmount.
        this.amount = amount;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.productId = productId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.customInfo = customInfo;
        this.orderId = orderId;
    }


    public double getAmount() {
        return amount;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }


    /**
     * Takes a double, so values such as 6.5 can be stored here.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Keep
    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    @Keep
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    @Keep
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    @Keep
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Keep
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Keep
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Keep
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Keep
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        // Unlike the other models, this prints on a single line, with String values in single
        // quotes.
        return "SlSdkOrder{" +
                "amount=" + amount +
                ", serverId='" + serverId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", customInfo='" + customInfo + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
