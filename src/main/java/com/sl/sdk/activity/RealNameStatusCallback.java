package com.sl.sdk.activity;

import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.api.impl.FlagListener;

/**
 * Copies the result of the init-time real-name status request into SdkSettings.
 */
class RealNameStatusCallback implements FlagListener {
    final SdkManager sdkManager;

    RealNameStatusCallback(SdkManager v1) {
        this.sdkManager = v1;
    }

    @Override
    public void onError(String error) {
        this.sdkManager.log("getIsMandatoryRealName==>onFailed", "error = " + error);
        // On error only the debug flag is reset, and the log-enabled setting keeps its previous
        // value.
        SdkSettings.setDebug(false);
    }

    @Override
    public void onStateChanged(boolean isMandatory, boolean isSkipMandatory) {
        this.sdkManager.log("getIsMandatoryRealName==>onSuccess", "isMandatory = " + isMandatory + "\nisSkipMandatory = " + isSkipMandatory);
        // isMandatory is stored through setDebug, and isSkipMandatory is stored through
        // setLogEnabled.
        SdkSettings.setDebug(isMandatory);
        SdkSettings.setLogEnabled(isSkipMandatory);
    }
}
