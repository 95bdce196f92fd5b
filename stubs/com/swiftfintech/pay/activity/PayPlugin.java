// Stand-in for the swiftfintech pay SDK (billing): records each request in requests and reports nothing paid.
package com.swiftfintech.pay.activity;

import android.app.Activity;

import com.swiftfintech.pay.bean.RequestMsg;

import java.util.ArrayList;
import java.util.List;

public class PayPlugin {
    public static final List<RequestMsg> requests = new ArrayList<RequestMsg>();

    public static void unifiedH5Pay(Activity activity, RequestMsg requestMsg) {
        requests.add(requestMsg);
    }
}
