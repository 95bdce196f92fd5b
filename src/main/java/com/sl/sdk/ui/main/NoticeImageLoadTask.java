/*
 * Downloads the image of a notice and hands it to the UI thread, where NoticeImageSetTask shows
 * it.
 */
package com.sl.sdk.ui.main;

import android.graphics.Bitmap;

import com.sl.sdk.models.SlNoticeBean;
import com.sl.sdk.utils.ImageUtils;

class NoticeImageLoadTask implements java.lang.Runnable {
    final SlOpenServiceNoticeActivity activity;
    final SlNoticeBean bean;
    final android.widget.ImageView imageView;

    NoticeImageLoadTask(SlOpenServiceNoticeActivity activity, SlNoticeBean bean, android.widget.ImageView img) {
        this.activity = activity;
        this.bean = bean;
        this.imageView = img;
    }

    /**
     * 加载图片
     */
    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.downloadBitmap(bean.getImg());
        // Views may only be touched on the main thread, so the bitmap is applied through
        // runOnUiThread rather than here.
        activity.instance.runOnUiThread(new NoticeImageSetTask(this, bitmap));
    }
}
