/*
 * Opens the URL of the bean held by host.loader in SlWebActivity when the view is tapped.
 */
package com.sl.sdk.ui.main;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ServiceUrlClickListener implements View.OnClickListener {
    final SetBitmapRunnable host;

    ServiceUrlClickListener(SetBitmapRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.loader.activity.log("onClick", "url:" + host.loader.bean.getUrl());
        // The URL is always logged first. A null or empty URL opens nothing, and any other URL is
        // passed under "dataUrl".
        if (host.loader.bean.getUrl() != null && !"".equals(host.loader.bean.getUrl())) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("dataUrl", host.loader.bean.getUrl());
            host.loader.activity.startActivity(host.loader.activity.instance, SlWebActivity.class, map);
        }
    }
}
