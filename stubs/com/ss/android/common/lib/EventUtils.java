// Stand-in for the TT AppLog analytics SDK's events: records each event in events.
package com.ss.android.common.lib;

import java.util.ArrayList;
import java.util.List;

public class EventUtils {
    public static final List<String> events = new ArrayList<String>();

    public static void setCheckout(String transactionId, String currency, String payType, int amount, boolean isSuccess, String productName, String productId, boolean isFirst) {
        events.add("checkout " + transactionId + " " + currency + " " + payType + " " + amount + " " + isSuccess + " " + productName + " " + productId + " " + isFirst);
    }

    public static void setLogin(String method, boolean isSuccess) {
        events.add("login " + method + " " + isSuccess);
    }

    public static void setRegister(String method, boolean isSuccess) {
        events.add("register " + method + " " + isSuccess);
    }
}
