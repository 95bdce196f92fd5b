/*
 * Controls a title TextView found by the id sl_title_tv in an Activity and holds an optional
 * ActionListener. setTitle hides the view for null or empty text and otherwise shows it with that
 * text. invokeCallback passes a completion signal to the listener when one is set. Logging goes to
 * a LogManager logger named after this class.
 */
package com.sl.sdk.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sl.sdk.api.impl.ActionListener;
import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 标题文字帮助类
 */
public class TitleTextHelper implements LogCallback {

    private TextView titleText;

    // ###### CallBack ######
    private ActionListener callback;

    public TitleTextHelper(Activity activity) {
        if (titleText != null) {
            titleText = null;
        }
        titleText = (TextView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_title_tv"));
    }

    public void invokeCallback() {
        // Without a callback from setCallback, the call does nothing.
        if (callback != null) {
            callback.onComplete();
        }
    }

    // ###### 回调 ######
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        /* 内容为空时隐藏Title, 否则显示出来并设置Title的内容 */
        if (TextUtils.isEmpty(title)) {
            // Null or "" hides the title; a single space is not empty, so it is shown.
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    @Override
    public void error(Throwable throwable, String desc) {
        LogManager.getInstance().getLogger(TitleTextHelper.class.getSimpleName()).logError(throwable, desc);
    }

    @Override
    public void log(String tag, Object msg) {
        LogManager.getInstance().getLogger(TitleTextHelper.class.getSimpleName()).log(tag, msg);
    }
}
