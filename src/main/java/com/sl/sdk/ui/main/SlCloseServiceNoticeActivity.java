/*
 * Shows the close-service notice held by SdkManager. Type 1 shows it as text; type 2 shows it as
 * an image loaded on a background thread. The exit button records a failed "关服" login event, logs
 * out, tells the game to exit, and closes the screen. onCreate must set instance and the window
 * size first. It then calls initView, initData and initOnClick in that order, because initData
 * fills views found by initView and initOnClick needs the button.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.models.SlNoticeBean;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.DensityUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.widget.TitleTextHelper;

/**
 * 关服通知
 */
public class SlCloseServiceNoticeActivity extends SlBaseActivity {

    private LinearLayout contentLayout;
    private Button submitButton;

    @Override
    public void initData() {
        // 标题
        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("公告");
        // Because mToolBar is set, back presses go to this listener rather than finishing the
        // activity.
        mToolBar.setCallback(new CloseServiceListener(this));
        // 按钮
        submitButton.setText("退出");
        // 通知数据
        SlNoticeBean noticeBean = SdkManager.getInstance().getCloseServiceNotice();
        log("initData", noticeBean);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Type 1 adds a text view, type 2 an image, and any other type leaves the content empty. A
        // null notice throws here; checkNotice opens this screen only when one exists.
        if (noticeBean.getType() == 1) {
            TextView textView = new TextView(instance);
            textView.setText(noticeBean.getContent());
            // 36 px converted to sp for the text size.
            textView.setTextSize(DensityUtils.px2sp(instance, 36));
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams);
            contentLayout.addView(textView);
        } else if (noticeBean.getType() == 2) {
            // 计算图片尺寸
            int imageWidth = instance.getWindow().getAttributes().width - DensityUtils.dp2px(instance, 90);
            // Height gives a 16:9 box. For example, a 1000 px window minus 90 dp (270 px at
            // density 3) gives width 730 and height 730*9/16 = 410.
            int imageHeight = imageWidth * 9 / 16;
            log("initData", "width:" + imageWidth + "\nheight:" + imageHeight);
            layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            // The view is added at once at its fixed size, and LoadImageRunnable fills it later
            // off the main thread.
            ImageView imageView = new ImageView(instance);
            imageView.setLayoutParams(layoutParams);
            // 加载图片
            new Thread(new LoadImageRunnable(this, noticeBean, imageView)).start();
            // 图片
            contentLayout.addView(imageView);
        }
    }

    @Override
    public void initOnClick() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        contentLayout = (LinearLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_content_layout"));
        submitButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));
    }

    @Override
    public void log(String msg, Object o) {
        // The tag lives on the LogManager singleton, so it is reset before every log call.
        LogManager.getInstance().setTag(SlCloseServiceNoticeActivity.class.getSimpleName());
        super.log(msg, o);
    }

    @Override
    public void onClick(View v) {
        // The order is: record the event, log out, report exit with true to the game callback,
        // then close this screen.
        if (submitButton != null && v.getId() == submitButton.getId()) {
            // 退出界面，注销用户
            AppLogTracker.getInstance().login("关服", false);
            SdkManager.getInstance().logout();
            SdkManager.getInstance().getExistGameCallback().existGame(true);
            closeActivity(instance);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // instance must be set before setWindowSize and the init methods, which all read it.
        instance = this;
        setWindowSize(instance);

        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_notice"));

        initView();
        initData();
        initOnClick();
    }
}
