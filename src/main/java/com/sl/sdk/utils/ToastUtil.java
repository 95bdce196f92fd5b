/*
 * Shows short messages in a custom toast built from the SDK's own layout. initView inflates the
 * layout once and keeps it for later calls. Each call makes a new Toast placed at the bottom.
 * showMessage puts text in the stored TextView and shows the last Toast, so it does nothing until
 * initView has run.
 */
package com.sl.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static ToastUtil instance;
    private TextView textView;
    private Toast toast;
    private View view;

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    /**
     * 日志记录
     *
     * @param logTag
     * @param logMsg
     */
    public static void log(String logTag, Object logMsg) {
        LogManager.getInstance().getLogger(ToastUtil.class.getSimpleName()).log(logTag, logMsg);
    }

    /**
     * 记录错误日志
     *
     * @param tr
     * @param logMsg
     */
    public static void logError(Throwable tr, String logMsg) {
        LogManager.getInstance().getLogger(ToastUtil.class.getSimpleName()).error(tr, logMsg);
    }

    /**
     * 初始化ToastUtil工具类实例
     *
     * @param activity
     */
    public void initView(Activity activity) {
        log("initView", "");
        // The inflated view is kept across calls, so later initView calls reuse it even with a
        // different activity.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // The layout and text view are found by name through ResourceUtil, so the host app
            // must contain "sl_layout_toast" and "sl_toast_content_tv".
            view = layoutInflater.inflate(ResourceUtil.getResourceId(activity,
                    ResourceTypes.layoutType, "sl_layout_toast"), null);
        }
        textView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity,
                ResourceTypes.idType, "sl_toast_content_tv"));
        toast = new Toast(activity);
        // The bottom offset is computed by DensityUtils.dp2px from 100.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(activity, 100.0F));
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     *
     * @param content
     */
    public void showMessage(String content) {
        // Both checks make calls before initView silently do nothing.
        if (textView != null) {
            textView.setText(content);
        }
        if (toast != null) {
            toast.show();
        }
    }

}
