/*
 * Checks for a mandatory update through a lazily created singleton. checkForceUpdate stores the
 * activity and sends the request, and the reply comes back to this same object as the
 * DownloadInfoListener. On success the result is copied to SdkManager.forceUpdate; when an update
 * is required, a tip dialog is built on the stored activity, with this object handling clicks on
 * both of its buttons. The download details are packed into one string for the download screen.
 */
package com.sl.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.sl.sdk.api.impl.DownloadInfoListener;
import com.sl.sdk.models.SlDownLoadBean;
import com.sl.sdk.net.request.RequestHandler;
import com.sl.sdk.ui.main.SlDownLoadActivity;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.Collections;

/**
 * 强制更新检查: asks the server ("mandatoryUpdating"). A reply with a download URL means a
 * mandatory update: SdkManager then refuses login, and the update tip offers the download.
 */
public class ForceUpdateChecker implements DownloadInfoListener, View.OnClickListener {
    private static ForceUpdateChecker instance;
    /**
     * Last known answer: false until a reply with a download URL arrives, and set back to false by
     * a failure.
     */
    private boolean forceUpdate = false;
    private Activity activity;
    private Dialog dialog;
    /**
     * Built by onSuccess as content, download URL and file name joined by &, in that order; the
     * download screen gets it under the key download.
     */
    private String download;

    public static synchronized ForceUpdateChecker getInstance() {
        if (instance == null) {
            instance = new ForceUpdateChecker();
        }
        return instance;
    }

    /**
     * The request is asynchronous, so the answer is the one known when this is called; a later
     * answer is handed to SdkManager by onSuccess.
     */
    public boolean checkForceUpdate(Activity activity) {
        this.activity = activity;
        RequestHandler.getInstance().getMandatoryUpdate(this);
        return forceUpdate;
    }

    @Override
    public void onSuccess(SlDownLoadBean info) {
        SdkManager.getInstance().log("checkForceUpdate==>onSuccess", info);
        // A null or empty download URL means no mandatory update; any other value turns the update
        // on.
        forceUpdate = !TextUtils.isEmpty(info.getDownloadUrl());
        SdkManager.getInstance().forceUpdate = forceUpdate;
        if (forceUpdate) {
            download = info.getContent() + "&" + info.getDownloadUrl() + "&" + info.getFileName();
            // The dialog uses the activity from the latest checkForceUpdate call, so that call
            // must come before the reply.
            dialog = new Dialog(activity, ResourceUtil.getResourceId(activity, ResourceTypes.styleType, "sl_theme"));
            View view = LayoutInflater.from(activity).inflate(ResourceUtil.getResourceId(activity, ResourceTypes.layoutType, "sl_layout_dialog_update_tip"), null);
            view.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_submit_btn")).setOnClickListener(this);
            view.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_cancel_btn")).setOnClickListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    @Override
    public void onFailed(String msg) {
        SdkManager.getInstance().log("checkForceUpdate==>onFailed", msg);
        forceUpdate = false;
    }

    /**
     * 立即更新 opens the download screen; 稍后 only closes the tip.
     */
    @Override
    public void onClick(View v) {
        // The clicked view's id is compared with sl_submit_btn looked up by name; any other view,
        // such as sl_cancel_btn, starts nothing.
        dialog.dismiss();
        if (v.getId() == ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_submit_btn")) {
            ActivityNavigator.getInstance().startActivity(activity, SlDownLoadActivity.class, Collections.singletonMap("download", download));
        }
    }
}
