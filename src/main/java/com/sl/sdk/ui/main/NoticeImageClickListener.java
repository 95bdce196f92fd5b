/*
 * Opens the link of a notice image in SlWebActivity when the image is tapped.
 */
package com.sl.sdk.ui.main;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class NoticeImageClickListener implements android.view.View.OnClickListener {
    final NoticeImageSetTask parent;

    NoticeImageClickListener(NoticeImageSetTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.task.activity.log("onClick", "url:" + parent.task.bean.getUrl());
        // Null or empty URLs are only logged. Otherwise the URL is passed to the web screen under
        // the key "dataUrl".
        if (parent.task.bean.getUrl() != null && !"".equals(parent.task.bean.getUrl())) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("dataUrl", parent.task.bean.getUrl());
            parent.task.activity.startActivity(parent.task.activity.instance, SlWebActivity.class, map);
        }
    }
}
