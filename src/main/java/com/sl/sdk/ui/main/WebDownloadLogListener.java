/*
 * Download listener that only writes the download's URL, user agent, content disposition, MIME
 * type and length to the activity's log; SlWebActivity installs it and then replaces it with
 * WebDownloadListener in initData.
 */
package com.sl.sdk.ui.main;

import android.webkit.DownloadListener;

class WebDownloadLogListener implements DownloadListener {
    final SlWebActivity activity;

    WebDownloadLogListener(SlWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.log("onDownloadStart", "url:" + url + "\n" + "userAgent:" + userAgent + "\n" + "contentDisposition:" + contentDisposition + "\n" + "mimetype:" + mimetype + "\n" + "contentLength:" + contentLength);
    }
}
