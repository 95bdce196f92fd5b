/*
 * Relays WebView page events into SlWebActivity's views. JavaScript alerts become native dialogs,
 * load progress drives the progress bar, and suitable page titles go to the title bar.
 * File-chooser requests are passed to openFileChooser.
 */
package com.sl.sdk.ui.main;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

class SlWebChromeClient extends WebChromeClient {
    SlWebChromeClient(SlWebActivity activity) {
        this.activity = activity;
    }

    final SlWebActivity activity;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null);
        builder.setCancelable(false);
        builder.setIcon(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_icon"));
        builder.create().show();
        // Confirming right away lets the page's script continue while the dialog is still on
        // screen, and returning true suppresses the WebView's own alert.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden instead of filled; nothing in this class makes it visible
        // again, so later page loads show no bar.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE); //加载完网页进度条消失
        } else {
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // The title is read from the view. Titles containing "data" or "http" are skipped, so URLs
        // and data strings never appear as the bar title.
        String curr = view.getTitle();
        if (!curr.contains("data") && !curr.contains("http") && !curr.contains("https")) {
            activity.titleBar.setTitle(view.getTitle());
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.log("onShowFileChooser", "");
        // Returning true tells the WebView that the callback will be answered, which
        // onActivityResult does once the chooser returns.
        activity.openFileChooser(filePathCallback);
        return true;
    }

}
