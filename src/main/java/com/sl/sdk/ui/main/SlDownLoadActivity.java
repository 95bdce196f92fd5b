/*
 * Downloads an update APK with the system DownloadManager, shows its progress, then starts the
 * package installer. The "download" intent extra holds content, URL and file name joined by '&'.
 * initData builds the target path, queues the request, and checks progress once at once and again
 * after one second through a Handler task. queryProgress updates the bar and size text. At 100% it
 * stops the task, marks the download complete and launches installation. Closing before completion
 * hides the layout and shows a confirmation dialog, whose listeners decide whether to cancel.
 */
package com.sl.sdk.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sl.sdk.models.SlDownLoadBean;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.NetworkUtil;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 下载
 */
public class SlDownLoadActivity extends SlBaseActivity {

    View rootView;
    DownloadManager downloadManager;
    /**
     * Returned by enqueue and used as the only query filter; stays 0 when nothing was queued.
     */
    long downloadId = 0;
    /**
     * Created only when a download is queued; on completion queryProgress removes the runnable and
     * sets it to null.
     */
    Handler handler;
    Runnable progressRunnable;
    private ImageView closeImage;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView sizePercentText;
    private String apkPath;
    /**
     * Set true only in queryProgress at 100%; it decides whether the close button closes at once
     * or asks first.
     */
    private boolean downloadComplete = false;

    /**
     * Opens the file through ACTION_VIEW with the package-archive MIME type in a new task.
     * deleteOnExit only marks the file for removal when the VM exits. Any failure, such as no
     * handler for the intent, is logged rather than thrown.
     */
    private void installApk(String apkPath) {
        log("installApk", "apkPath:" + apkPath);
        try {
            File file = new File(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            instance.startActivity(intent);
            file.deleteOnExit();
        } catch (Exception e) {
            error(e, "installApk");
        }
    }

    /**
     * 解析提示数据
     */
    private SlDownLoadBean parseDownloadBean(String s) {
        SlDownLoadBean bean = new SlDownLoadBean();
        // The -1 limit keeps trailing empty fields, so "text&url&" yields an empty file name.
        // Fewer than two separators throws ArrayIndexOutOfBoundsException.
        String[] temp = s.split("&", -1);
        bean.setContent(temp[0]);
        bean.setDownloadUrl(temp[1]);
        bean.setFileName(temp[2]);
        return bean;
    }

    /**
     * 进度查询
     */
    final void queryProgress() {
        Cursor cursor = null;
        log("queryProgress", "");
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        try {
            if (downloadManager != null) {
                // Filters on the single queued id. If the cursor has no row, the screen is left
                // unchanged.
                cursor = downloadManager.query(downloadQuery.setFilterById(downloadId));
                if (cursor != null && cursor.moveToFirst()) {
                    //已经下载的字节数
                    long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    log("queryProgress", "bytesDownload:" + bytes_downloaded);
                    //总需下载的字节数
                    long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    log("queryProgress", "bytesTotal:" + bytes_total);
                    // Multiplies before dividing so the integer result is exact: 3,500,000 of
                    // 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50.
                    int progress = (int) (100 * bytes_downloaded / bytes_total);
                    log("queryProgress", "progress:" + progress);
                    progressBar.setProgress(progress);
                    percentText.setText(progress + "%");
                    sizePercentText.setText(getDataSize(bytes_downloaded) + "/" + getDataSize(bytes_total));
                    // 如果下载已经完成，则释放资源，并尝试安装应用
                    if (progress == 100) {
                        // A handler always exists after initData, which creates it before the
                        // first query, so installation follows 100%.
                        if (handler != null) {
                            handler.removeCallbacks(progressRunnable);
                            progressRunnable = null;
                            downloadComplete = true;
                            // 安装应用
                            installApk(apkPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including column lookups, is only logged; the finally block closes the
            // cursor in every case.
            error(e, "queryProgress");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 恢复
     */
    protected void resumeDownload() {
        instance = this;
        super.onResume();
    }

    /**
     * 根据参数转换字节数
     */
    public String getDataSize(long size) {
        log("getDataSize", "");
        // Negative sizes display as 0bytes.
        if (size < 0)
            size = 0;
        // The pattern always prints two decimals, so 1536 bytes becomes 1.5 and displays as
        // "1.50KB".
        DecimalFormat formatter = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return formatter.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return formatter.format(mbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return formatter.format(gbsize) + "GB";
        } else {
            return "size: error";
        }
    }

    @Override
    public void initData() {
        // 下载完成标志位
        downloadComplete = false;
        // 下载数据
        SlDownLoadBean bean = parseDownloadBean(getIntent().getStringExtra("download"));
        // The target is external storage root + /SL/SlUpdate/<name>.apk, and each directory is
        // created when missing. getName drops any directory part of the supplied name, so "x/game"
        // becomes "game.apk".
        apkPath = Environment.getExternalStorageDirectory().getPath() + "/SL";
        File dirFile = new File(apkPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        apkPath += "/SlUpdate";
        File dirFile2 = new File(apkPath);
        if (!dirFile2.exists()) {
            dirFile2.mkdirs();
        }
        apkPath += "/" + new File(bean.getFileName()).getName() + ".apk";
        // Without a network only a toast is shown, and no download, handler or progress task is
        // created.
        if (NetworkUtil.getInstance().isNetworkConnected(instance)) {
            //获取系统服务
            downloadManager = (DownloadManager) instance.getSystemService(DOWNLOAD_SERVICE);
            // The request sets a file destination, allows media scanning, hides the notification,
            // refuses metered networks and uses the APK MIME type. Because metered networks are
            // refused, the system holds the download until an unmetered connection is available.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.getDownloadUrl()));
            //设置文件保存的路径和文件名
            request.setDestinationUri(Uri.fromFile(new File(apkPath)));
            request.allowScanningByMediaScanner();
            // 隐藏通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 停止计费下载
            request.setAllowedOverMetered(false);
            // MIME
            request.setMimeType("application/vnd.android.package-archive");
            //放入请求队列,并开始下载
            downloadId = downloadManager.enqueue(request);
            //Handler来重复执行
            handler = new Handler();
            // The first progress check runs right away, and the task is first posted after 1000
            // ms.
            progressRunnable = new DelayedRefreshTask(this);
            //立即执行
            queryProgress();
            //然后延迟执行
            handler.postDelayed(progressRunnable, 1000);
        } else {
            ToastUtil.getInstance().showMessage("当前没有网络，请检查你的网络设置");
        }
    }

    @Override
    public void initOnClick() {
        closeImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        closeImage = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_close_img"));
        progressBar = (ProgressBar) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_progress"));
        percentText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_download_percent_tv"));
        sizePercentText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_download_size_percent_tv"));
    }

    @Override
    public void log(String msg, Object o) {
        LogManager.getInstance().setTag(SlDownLoadActivity.class.getSimpleName());
        super.log(msg, o);
    }

    @Override
    public void onBackPressed() {
        // Unlike the close button, back always hides the layout and asks for confirmation, even
        // after completion, and it bypasses the toolbar handling.
        rootView.setVisibility(View.INVISIBLE);
        showDownloadCancel(instance);
    }

    @Override
    public void onClick(View v) {
        if (closeImage != null && v.getId() == closeImage.getId()) {
            // Once the download is complete, close just leaves; before that, it hides the layout
            // and asks for confirmation.
            if (downloadComplete) {
                closeActivity(instance);
            } else {
                rootView.setVisibility(View.INVISIBLE);
                showDownloadCancel(instance);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setWindowSize(instance);

        // The inflated layout is kept in a field so back and close can hide it while the dialog is
        // shown.
        rootView = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_download"), null);
        setContentView(rootView);

        initView();
        initData();
        initOnClick();
    }

    public void showDownloadCancel(Activity activity) {
        // 显示提示框
        Dialog cancelDialog = new Dialog(activity, ResourceUtil.getResourceId(activity, ResourceTypes.styleType, "sl_theme"));
        View dialogView = LayoutInflater.from(activity).inflate(ResourceUtil.getResourceId(activity, ResourceTypes.layoutType, "sl_layout_dialog_download_cancel"), null);
        Button submitBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_submit_btn"));
        Button cancelBtn = (Button) dialogView.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_cancel_btn"));
        submitBtn.setOnClickListener(new CancelDownloadClickListener(this, cancelDialog));
        cancelBtn.setOnClickListener(new DialogDismissClickListener(this, cancelDialog));
        cancelDialog.setOnCancelListener(new DialogDismissClickListener(this, cancelDialog));
        Window window = cancelDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Landscape uses 55% of the width by 83% of the height, and portrait the reverse. For
        // example, a 1920x1080 landscape screen gives a 1056x896 dialog.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.55);
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.83);
        } else {
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.83);
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.55);
        }
        window.setAttributes(layoutParams);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setContentView(dialogView);
        cancelDialog.show();
    }
}
