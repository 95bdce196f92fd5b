// Stand-in for the swiftfintech pay SDK: the trade type constant PayResultCallback uses.
package com.swiftfintech.pay;

public class MainApplication {
    public static final String PAY_NEW_ZFB_WAP = "zfb_wap";
}
