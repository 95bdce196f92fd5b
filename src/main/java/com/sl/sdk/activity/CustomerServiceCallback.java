/*
 * Receives the result of the customer-service request that SdkManager.loadCustomerServiceInfo
 * starts during init. On success it stores the bean in SdkManager.customerServiceBean for
 * getCustomerServiceBean. On failure it only logs, so the field stays null until a request
 * succeeds.
 */
package com.sl.sdk.activity;

import com.sl.sdk.api.impl.CustomerServiceListener;
import com.sl.sdk.models.SlCustomerServiceBean;

class CustomerServiceCallback implements CustomerServiceListener {
    final SdkManager sdkManager;

    CustomerServiceCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override // com.sl.sdk.api.impl.CustomerServiceListener
    public void onSuccess(SlCustomerServiceBean customerServiceBean) {
        this.sdkManager.log("getCustomerServiceInfo==>onSuccess", customerServiceBean);
        this.sdkManager.customerServiceBean = customerServiceBean;
    }

    @Override // com.sl.sdk.api.impl.CustomerServiceListener
    public void onFailed(String error) {
        this.sdkManager.log("getCustomerServiceInfo==>onFailed", "error:" + error);
    }
}
