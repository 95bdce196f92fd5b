package com.sl.sdk.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.sl.sdk.api.impl.DownloadListener2;
import com.sl.sdk.models.SlDownLoadBean;
import com.sl.sdk.net.request.RequestHandler;

/**
 * 强制更新检查: asks the server ("mandatoryUpdating") and answers with the last reply it has. A
 * reply with a download URL means a mandatory update; a failure or an empty reply means none.
 */
public class ForceUpdateChecker implements DownloadListener2 {
    private static ForceUpdateChecker instance;
    private boolean forceUpdate = false;

    public static synchronized ForceUpdateChecker getInstance() {
        if (instance == null) {
            instance = new ForceUpdateChecker();
        }
        return instance;
    }

    /**
     * The request is asynchronous, so the answer is the one known when this is called.
     */
    public boolean checkForceUpdate(Activity activity) {
        RequestHandler.getInstance().getMandatoryUpdate(this);
        return forceUpdate;
    }

    @Override
    public void onSuccess(SlDownLoadBean info) {
        SdkManager.getInstance().log("checkForceUpdate==>onSuccess", info);
        forceUpdate = !TextUtils.isEmpty(info.getDownloadUrl());
    }

    @Override
    public void onFailed(String msg) {
        SdkManager.getInstance().log("checkForceUpdate==>onFailed", msg);
        forceUpdate = false;
    }
}
