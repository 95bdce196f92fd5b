// Stand-in of the Tencent app-store (QQDownloader) licence check used by JdSplashActivity.authGame.
package com.tencent.qqdownloader.pay.api;

public interface IQQDownloaderApi {

    void auth(AuthListener listener);

    interface AuthListener {
        void onAuthSuceed();

        void onAuthFailed(int retCode);
    }
}
