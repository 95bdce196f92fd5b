/*
 * Controls navigation inside SlWebActivity's WebView. It routes payment and intent URLs to
 * external apps and adds a Referer header for one payment host. Chat-scheme requests are opened
 * through OpenUriRunnable. SSL errors are cancelled, and an invisible WebView is shown two seconds
 * after a page finishes unless the page was redirected out.
 */
package com.sl.sdk.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sl.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class SlWebViewClient extends WebViewClient {

    SlWebViewClient(SlWebActivity activity) {
        this.activity = activity;
    }

    final SlWebActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reshows the view only when it is invisible and no external redirect has happened; the
        // two-second delay goes through the activity's handler.
        if (activity.webView.getVisibility() == View.INVISIBLE && !activity.redirected) {
            activity.handler.postDelayed(new ShowWebViewRunnable(this), 2000);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        activity.log("onReceivedSslError", "onReceivedSslError");
        // Cancelling stops the load on any certificate error; the base method called above also
        // cancels by default.
        handler.cancel();
    }

    /**
     * The WebView calls this off the main thread for each resource, which is why the external open
     * is posted to the handler. http URLs and other schemes get default handling. Chat-scheme URLs
     * return null, which leaves loading to the WebView.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        activity.log("shouldInterceptRequest", "url = " + url);

        if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldInterceptRequest(view, url);
        } else if (url.contains("mqqwpa://im/chat") || url.contains("mqqapi://forward/url")) {
            // If neither chat client package is installed, a toast asks the user to install one
            // and the activity finishes; otherwise the URL is opened externally.
            if (!activity.isQQClientAvailable(activity.instance)) {
                ToastUtil.getInstance().showMessage("未安装QQ，请安装后重试");
                activity.finish();
            } else {
                activity.handler.post(new OpenUriRunnable(this,url));
                return null;
            }
            return null;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Always returns true, so every navigation is decided here. The callback URL closes the page,
     * and wallet schemes open through ACTION_VIEW. intent: and pay-scheme URLs are parsed into
     * intents, the payment host is reloaded with a Referer header, and anything else is loaded
     * through view.loadUrl. A failure to start an external app is only logged.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.log("shouldOverrideUrlLoading", "shouldOverrideUrlLoading\nurl = " + url);
        if (url.startsWith("http://sdk.provider.example/pay/swiftcallback")) {
            activity.closeActivity(activity.instance);
        } else if (url.startsWith("weixin://wap/pay") || url.startsWith("alipays:")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.instance.startActivity(intent);
            } catch (Exception e) {
                activity.error(e, "shouldOverrideUrlLoading");
            }

        } else if (url.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The intent is made browsable and its component and selector are cleared, so only
                // activities that accept browser links can receive it, not a component named by
                // the page.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                activity.instance.startActivity(intent);
            } catch (Exception e) {
                activity.error(e, "shouldOverrideUrlLoading");
            }
        } else if (url.startsWith("https://wx.tenpay.com/")) {
            // the payment page requires a Referer header
            activity.log("shouldOverrideUrlLoading", "添加Header");
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", "http://sdk.provider.example");
            view.loadUrl(url, headers);
        } else if (activity.isPayScheme(url)) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.error(e, "shouldOverrideUrlLoading");
            }
        } else {
            view.loadUrl(url);
        }

        return true;
    }
}
