// Stand-in of the Tencent app-store (QQDownloader) licence check: a licence server that always refuses.
package com.tencent.qqdownloader.pay.api;

import android.app.Activity;

public class QQDownloaderApiFactory {

    public static IQQDownloaderApi createApi(Activity activity) {
        return new IQQDownloaderApi() {
            @Override
            public void auth(AuthListener listener) {
                listener.onAuthFailed(-1);
            }
        };
    }
}
