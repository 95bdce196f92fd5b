/*
 * Drives a title bar made of a back button, a title text and two optional action buttons, all
 * looked up by id in an Activity or a given view. Both constructors hide the three buttons.
 * configure then sets the title, shows the back button and one of close or submit, attaching click
 * listeners that report to a PageStateListener. setBarBackground switches the bar between a gray
 * drawable and black.
 */
package com.sl.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sl.sdk.api.impl.PageStateListener;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

/**
 * 标题栏
 */
public class SlTitleBar {
    // 布局
    private RelativeLayout titleLayout;
    // 返回按钮
    private ImageView backImage;
    // 标题
    private TextView titleText;
    // 关闭按钮
    private ImageView closeImage;
    /**
     * Looked up by sl_submit_img and shown only by the Submit show type.
     */
    private ImageView submitImage;

    public SlTitleBar(Activity activity) {
        // Only this constructor looks up titleLayout, which setBarBackground needs.
        titleLayout = (RelativeLayout) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_titlebar_layout"));
        backImage = (ImageView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_back_img"));
        titleText = (TextView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_title_tv"));
        closeImage = (ImageView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_close_img"));
        submitImage = (ImageView) activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_submit_img"));
        backImage.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);
        submitImage.setVisibility(View.GONE);
    }

    public SlTitleBar(Activity activity, View v) {
        backImage = (ImageView) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_back_img"));
        titleText = (TextView) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_title_tv"));
        closeImage = (ImageView) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_close_img"));
        submitImage = (ImageView) v.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, "sl_submit_img"));
        backImage.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);
        submitImage.setVisibility(View.GONE);
    }

    /**
     * Sets only the title text and returns this for chaining; configure also sets the title.
     */
    @Deprecated
    public SlTitleBar setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * isGray picks the sl_gray_70_percent drawable; otherwise the bar is painted solid black.
     */
    public void setBarBackground(Context context, boolean isGray) {
        if (isGray) {
            titleLayout.setBackgroundResource(ResourceUtil.getResourceId(context, ResourceTypes.drawableType, "sl_gray_70_percent"));
        } else {
            titleLayout.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    public void configure(final String title, final TitleShowType showType, final PageStateListener l) {
        if (titleText != null) titleText.setText(title);
        if (backImage != null) {
            backImage.setVisibility(View.VISIBLE);
            // Back clicks reach the listener's onBack.
            backImage.setOnClickListener(new BackClickListener(this, l));
        }
        switch (showType) {
            // Close clicks call onShow and Submit clicks call onHide; each branch only shows its
            // own button, so a button shown by an earlier configure call stays visible.
            case Close:
                closeImage.setVisibility(View.VISIBLE);
                if (closeImage != null) closeImage.setOnClickListener(new CloseClickListener(this, l));
                break;
            case Submit:
                submitImage.setVisibility(View.VISIBLE);
                if (submitImage != null) submitImage.setOnClickListener(new SubmitClickListener(this, l));
                break;
            // Default hides both action buttons, leaving only the back button.
            case Default:
                closeImage.setVisibility(View.GONE);
                submitImage.setVisibility(View.GONE);
                break;
            default:
                closeImage.setVisibility(View.GONE);
                submitImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 标题上的扩展按钮类型
     */
    public enum TitleShowType {
        /**
         * Chooses which action button configure shows next to the back button.
         */
        Close,
        Submit,
        Default;
    }
}
