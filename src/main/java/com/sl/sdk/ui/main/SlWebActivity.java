/*
 * Shows a web page, including payment flows, in a WebView configured in initData; the Intent
 * extras dataUrl and payType decide how the page is loaded. SlWebChromeClient sends progress,
 * titles, alerts and file-chooser requests back here. SlWebViewClient routes URLs to external
 * apps, and WebDownloadListener passes downloads on to SlDownLoadActivity. When an activity
 * started with REQUEST_CODE_CLOSE returns, this one closes; image-chooser results go to the
 * pending upload callback.
 */
package com.sl.sdk.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sl.sdk.models.SlDownLoadBean;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.widget.SlTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlWebActivity extends SlBaseActivity {

    /**
     * Used by OpenUriRunnable; any result under this code closes the activity, whatever the result
     * code.
     */
    final static int REQUEST_CODE_CLOSE = 0x0101;
    /**
     * Request code of the image chooser started in openFileChooser, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 0x0102;
    SlTitleBar titleBar;
    ProgressBar progressBar;
    WebView webView;
    /**
     * Pending WebView upload callback. openFileChooser sets it, and onActivityResult answers it
     * once and then clears it.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Created while the activity is built, so it runs posted tasks on the main thread; the web
     * clients post view changes through it.
     */
    Handler handler = new Handler();
    /**
     * Set by OpenUriRunnable once the page has been handed to an external app; onPageFinished then
     * stops reshowing the WebView.
     */
    boolean redirected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        instance = SlWebActivity.this;

        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_web"));

        initView();

        initData();

        initOnClick();
    }

    /**
     * Only logs downloads; initData installs it and then replaces it with WebDownloadListener,
     * since a WebView keeps a single download listener.
     */
    private DownloadListener downloadListener = new WebDownloadLogListener(this);

    /**
     * Joins content, download URL and file name with '&' in that order. For content "c", URL "u"
     * and name "game", the result is "c&u&game"; a null part appears as "null" through string
     * concatenation.
     */
    String joinDownloadInfo(SlDownLoadBean bean) {
        return bean.getContent() + "&" + bean.getDownloadUrl() + "&" + bean.getFileName();
    }

    private WebChromeClient chromeClient = new SlWebChromeClient(this);

    /**
     * Stores the callback, then starts a chooser limited to openable image content; the pick
     * arrives in onActivityResult under REQUEST_CODE_FILE_CHOOSER.
     */
    void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        log("openFileChooserImplForAndroid5", "");
        mUploadMessageForAndroid5 = filePathCallback;

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * Sets up the title bar and the WebView, then loads dataUrl according to payType. With no
     * payType it loads dataUrl as a URL. With payType "18" it loads it as a URL sent with a
     * Referer header. With any other payType it loads dataUrl as inline HTML text.
     */
    @Override
    public void initData() {

        titleBar.configure("", SlTitleBar.TitleShowType.Default, new SlWebTitleListener(this));
        titleBar.setBarBackground(instance, false);

        String payType = getIntent().getStringExtra("payType");
        log("initData", "payType:" + payType);

        String dataUrl = getIntent().getStringExtra("dataUrl");
        log("initData", "dataUrl:" + dataUrl);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置 WebView 的字符编码

        webView.getSettings().setAllowFileAccess(true);

        // These two setters exist only from API 16, so older versions skip them; both turn off
        // cross-origin access for pages loaded from file URLs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new SlWebViewClient(this));
        webView.setDownloadListener(downloadListener);
        webView.setDownloadListener(new WebDownloadListener(this));
        if (payType == null) {
            webView.loadUrl(dataUrl);
        } else if ("18".equals(payType)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", "http://sdk.provider.example");
            webView.loadUrl(dataUrl, headers);
        } else {
            webView.loadData(dataUrl, "text/html", "UTF-8");
        }

    }

    /**
     * Returns true when url contains "platformapi/startapp". Above API 23 it also returns true
     * when url contains "platformapi" and "startapp" anywhere. For "x/platformapi/a/startapp",
     * only that second branch matches, so it is true only on API 24 and later.
     */
    boolean isPayScheme(String url) {
        log("parseScheme", "parseScheme");
        return url.contains("platformapi/startapp") ||
                (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                        url.contains("platformapi") &&
                        url.contains("startapp"));
    }

    /**
     * REQUEST_CODE_CLOSE closes the activity whatever the result. For the chooser, a cancelled
     * pick or missing data still answers the callback, with an empty array, so the page's upload
     * request is always resolved before the callback is cleared.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        log("onActivityResult", "resultCode = " + requestCode);

        if (requestCode == REQUEST_CODE_CLOSE) {
            closeActivity(instance);
        }

        if (requestCode == REQUEST_CODE_FILE_CHOOSER && mUploadMessageForAndroid5 != null) {
            Uri data;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                data = intent.getData();
            } else {
                data = null;
            }

            if (data != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{data});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public void initOnClick() {
    }

    @Override
    public void initView() {
        titleBar = new SlTitleBar(instance);
        progressBar = (ProgressBar) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_progress"));
        webView = (WebView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_web"));
    }

    /**
     * Scans every installed package and returns true as soon as one matches either listed package
     * name, ignoring case; a null package list counts as not installed.
     */
    public boolean isQQClientAvailable(Context context) {
        log("isQQClientAvailable", "");
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void log(String method, Object msg) {
        LogManager.getInstance().setTag(SlWebActivity.class.getSimpleName());
        super.log(method, msg);
    }

    @Override
    public void onBackPressed() {
        closeActivity(instance);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Back steps through the WebView history while it has earlier pages; otherwise the key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log("onKeyDown", "action = " + event.getAction());
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
