// Stand-in of the CS-master channel framework: the order its order service made.
package com.cs.master.entity.pay;

public class CSMasterGotPayInfo {

    private final String orderId;

    public CSMasterGotPayInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() { return orderId; }
}
