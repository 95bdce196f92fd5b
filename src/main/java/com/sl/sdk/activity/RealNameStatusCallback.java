package com.sl.sdk.activity;

import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.api.impl.FlagListener;

/**
 * Copies the result of the init-time real-name status request into SdkSettings.
 */
class RealNameStatusCallback implements FlagListener {
    final SdkManager sdkManager;

    RealNameStatusCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public void onError(String error) {
        this.sdkManager.log("getIsMandatoryRealName==>onFailed", "error = " + error);
        // On error only the mandatory-real-name flag is reset, and the skip setting keeps its
        // previous value.
        SdkSettings.setMandatoryRealName(false);
    }

    @Override
    public void onStateChanged(boolean isMandatory, boolean isSkipMandatory) {
        this.sdkManager.log("getIsMandatoryRealName==>onSuccess", "isMandatory = " + isMandatory + "\nisSkipMandatory = " + isSkipMandatory);
        // isMandatory is stored through setMandatoryRealName, and isSkipMandatory is stored
        // through setSkipMandatoryRealName.
        SdkSettings.setMandatoryRealName(isMandatory);
        SdkSettings.setSkipMandatoryRealName(isSkipMandatory);
    }
}
