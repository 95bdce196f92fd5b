/*
 * Shows and hides a loading overlay found by the id sl_loading_ll, either in an Activity or in a
 * given view, and tracks whether loading is on. Both constructors hide the overlay right away, so
 * it starts out GONE. Logging goes to a LogManager logger named after this class.
 */
package com.sl.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 加载等待页面帮助类
 */
public class LoadingHelper implements LogCallback {

    private RelativeLayout loadingLayout;
    /**
     * Set by show and hide whatever the view's state, so it stays consistent with the calls even
     * when the overlay was not found.
     */
    private boolean loading = false;

    public LoadingHelper(Activity activity) {
        loadingLayout = (RelativeLayout) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_loading_ll"));
        hide();
    }

    public LoadingHelper(Activity activity, View v) {
        loadingLayout = (RelativeLayout) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_loading_ll"));
        hide();
    }

    public void show() {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loading = true;
    }

    public void hide() {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        // INVISIBLE is also turned into GONE, so after hide a found overlay never keeps taking up
        // layout space.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.INVISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void error(Throwable throwable, String desc) {
        LogManager.getInstance().getLogger(LoadingHelper.class.getSimpleName()).logError(throwable, desc);
    }

    @Override
    public void log(String tag, Object msg) {
        LogManager.getInstance().getLogger(LoadingHelper.class.getSimpleName()).log(tag, msg);
    }
}
