/*
 * Shows the notice returned by SdkManager.getOpenServiceNotice() and builds its content in code.
 * Type 1 adds a text view with the notice content. Type 2 adds a 16:9 image view whose picture is
 * fetched on a separate thread. Any other type adds nothing. The confirm button passes the current
 * user, read in initData, to checkRealName.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.models.SlNoticeBean;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.DensityUtils;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.widget.TitleTextHelper;

public class SlOpenServiceNoticeActivity extends SlBaseActivity {
    private LinearLayout contentLayout;
    private Button submitButton;
    /**
     * Current user read in initData and passed to checkRealName when the button is pressed.
     */
    SlCurrentUserBean sessionBean;

    @Override
    public void initData() {
        sessionBean = SdkManager.getInstance().getCurrentUser();

        mToolBar = new TitleTextHelper(instance);
        mToolBar.setTitle("公告");
        mToolBar.setCallback(new NoticeConfirmCallback(this));

        SlNoticeBean bean = SdkManager.getInstance().getOpenServiceNotice();
        // Logs the whole notice bean under this class's tag before its type is inspected.
        log("initData", bean);

        // Match-parent width and wrap-content height. Only the type 1 text view uses these params;
        // the type 2 image view gets its own fixed size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 文字
        if (bean.getType() == 1) {
            TextView textView = new TextView(instance);
            textView.setText(bean.getContent());
            // spToPx already converts 36sp to pixels, so the size is set with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(instance, 36.0F));
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams);

            contentLayout.addView(textView);
        }

        // 图片
        else if (bean.getType() == 2) {
            // Width is the window's width attribute minus 90dp in pixels. Height keeps 16:9 with
            // integer division, so a width of 900 gives 8100 / 16 = 506.
            int width = instance.getWindow().getAttributes().width - DensityUtils.dp2px(instance, 90.0F);
            int height = width * 9 / 16;
            log("initData", "width:" + width + "\nheight:" + height);
            LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(width, height);

            ImageView imageView = new ImageView(instance);
            imageView.setLayoutParams(ivLayoutParams);

            // 加载图片
            new Thread(new NoticeImageLoadTask(this, bean, imageView)).start();

            // The picture is fetched on the thread started just above. This view is added right
            // away with its fixed size, so the layout space exists before any image is set on it.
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
    public void log(String tag, Object text) {
        LogManager.getInstance().setTag(SlOpenServiceNoticeActivity.class.getSimpleName());
        super.log(tag, text);
    }

    @Override
    public void onClick(View view) {
        // There is no loading guard here, so every press of the button calls checkRealName.
        if (submitButton != null && view.getId() == submitButton.getId()) {
            checkRealName(instance, sessionBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setWindowSize(instance);
        setContentView(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_notice"));

        initView();
        initData();
        initOnClick();
    }
}
