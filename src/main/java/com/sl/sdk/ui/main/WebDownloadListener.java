/*
 * Handles WebView downloads for SlWebActivity. It takes the apk file name out of the URL, packs
 * the URL and that name through joinDownloadInfo, and starts SlDownLoadActivity with the result
 * under the key "download".
 */
package com.sl.sdk.ui.main;

import android.webkit.DownloadListener;

import com.sl.sdk.activity.ActivityNavigator;
import com.sl.sdk.models.SlDownLoadBean;

import java.util.HashMap;
import java.util.Map;

class WebDownloadListener implements DownloadListener {
    WebDownloadListener(SlWebActivity activity){
        this.activity = activity;
    }
    final SlWebActivity activity;
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.log("onDownloadStart", "url:" + url + "\n" + "userAgent:" + userAgent + "\n" + "contentDisposition:" + contentDisposition + "\n" + "mimetype:" + mimetype + "\n" + "contentLength:" + contentLength);
        String urlInfo = url.substring(6, url.length());
        String[] urls = urlInfo.split("/");
        String appName = "";
        for (String s : urls) {
            activity.log("onDownloadStart", "s:" + s);
            if (s.contains(".apk")) {
                String[] ss = s.split("\\.apk");
                for (String t : ss) {
                    activity.log("onDownloadStart", "s1:" + t);
                    // The inner loop only logs; appName is always the first piece, so the loop
                    // count does not change it.
                    appName = ss[0];
                }
            }
        }

        SlDownLoadBean info = new SlDownLoadBean();
        info.setDownloadUrl(url);
        info.setFileName(appName);

        Map<String, String> map = new HashMap<String, String>();


        map.put("download", activity.joinDownloadInfo(info));
        ActivityNavigator.getInstance().startActivity(activity.instance,
                SlDownLoadActivity.class, map);
    }
}
