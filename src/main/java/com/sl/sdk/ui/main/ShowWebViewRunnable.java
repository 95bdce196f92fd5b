/*
 * Makes the web activity's WebView visible again; SlWebViewClient posts it two seconds after a
 * page finishes while the view is invisible.
 */
package com.sl.sdk.ui.main;

import android.view.View;

class ShowWebViewRunnable implements Runnable {
    final SlWebViewClient client;

    ShowWebViewRunnable(SlWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.webView.setVisibility(View.VISIBLE);
    }
}
