/*
 * Shows the downloaded notice bitmap and then makes the image tappable.
 */
package com.sl.sdk.ui.main;

import android.graphics.Bitmap;

class NoticeImageSetTask implements java.lang.Runnable {
    final NoticeImageLoadTask task;
    final Bitmap bitmap;

    NoticeImageSetTask(NoticeImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.imageView.setImageBitmap(bitmap);
        /**
         * 公告图片的点击事件
         */
        task.imageView.setOnClickListener(new NoticeImageClickListener(this));
    }
}
