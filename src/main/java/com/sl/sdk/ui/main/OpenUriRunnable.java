/*
 * Opens a URL in an external app on behalf of SlWebActivity. It marks the activity as redirected,
 * detaches and hides the WebView so it stops handling pages, launches an ACTION_VIEW intent for
 * the URL, and closes the activity.
 */
package com.sl.sdk.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUriRunnable implements Runnable {
    final SlWebViewClient webClient;
    final String url;

    OpenUriRunnable(SlWebViewClient webClient, String url) {
        this.webClient = webClient;
        this.url = url;
    }

    @Override
    public void run() {
        // Setting redirected stops SlWebViewClient.onPageFinished from scheduling the hidden
        // WebView to be shown again.
        webClient.activity.redirected = true;
        webClient.activity.webView.setWebViewClient(null);
        webClient.activity.webView.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // request code that closes the page on return
        webClient.activity.startActivityForResult(intent, SlWebActivity.REQUEST_CODE_CLOSE);
        webClient.activity.closeActivity(webClient.activity.instance);
    }
}
