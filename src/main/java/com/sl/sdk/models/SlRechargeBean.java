/*
 * Plain record of one recharge: order ID, time, amount, game-side status, payment status and
 * product description, all held as Strings. The fields keep snake_case names while the accessors
 * use camelCase, so getCreateTime reads create_time and getPayMoney reads pay_money.
 */
package com.sl.sdk.models;

/**
 * 充值信息
 *
 */

public class SlRechargeBean {

    /**
     * 充值订单ID
     */
    private String orderid;
    /**
     * 充值时间
     */
    private String create_time;
    /**
     * 充值金额
     */
    private String pay_money;
    /**
     * 游戏充值状态
     */
    private String game_status;
    /**
     * 充值状态
     */
    private String order_status;
    /**
     * 商品描述
     */
    private String subject;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }


    /**
     * Returns the stored text as is; no date parsing happens here.
     */
    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The amount stays a String, so a value such as "6.00" passes through unchanged with no
     * rounding.
     */
    public String getPayMoney() {
        return pay_money;
    }

    public void setPayMoney(String pay_money) {
        this.pay_money = pay_money;
    }

    /**
     * The game-side status is held apart from order_status, so a paid order and its delivery in
     * game are tracked as two separate values.
     */
    public String getGameStatus() {
        return game_status;
    }

    public void setGameStatus(String game_status) {
        this.game_status = game_status;
    }

    public String getOrderStatus() {
        return order_status;
    }

    public void setOrderStatus(String order_status) {
        this.order_status = order_status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Labels use the snake_case field names, not the accessor names, and each field gets its
        // own line.
        return "SlRechargeBean{" + "\n" +
                "orderid='" + orderid + "\n" +
                ", create_time='" + create_time + "\n" +
                ", pay_money='" + pay_money + "\n" +
                ", game_status='" + game_status + "\n" +
                ", order_status='" + order_status + "\n" +
                ", subject='" + subject + "\n" +
                '}';
    }
}
