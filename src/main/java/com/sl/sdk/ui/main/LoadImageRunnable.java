/*
 * Downloads the notice image on whatever thread runs this, then posts the bitmap to the activity's
 * UI thread through SetBitmapRunnable, because views may only be changed there.
 */
package com.sl.sdk.ui.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sl.sdk.models.SlNoticeBean;
import com.sl.sdk.utils.ImageUtils;

class LoadImageRunnable implements Runnable {
    final SlCloseServiceNoticeActivity activity;
    final SlNoticeBean bean;
    final ImageView imageView;

    LoadImageRunnable(SlCloseServiceNoticeActivity activity, SlNoticeBean bean,ImageView imageView){
        this.activity = activity;
        this.bean = bean;
        this.imageView = imageView;
    }
    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.downloadBitmap(bean.getImg());
        // The bitmap is handed over as returned, even when it is null, and SetBitmapRunnable sets
        // it regardless.
        activity.instance.runOnUiThread(new SetBitmapRunnable(this,bitmap));
    }
}
