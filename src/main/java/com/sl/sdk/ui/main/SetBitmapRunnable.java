/*
 * Runs on the UI thread after LoadImageRunnable. It shows the downloaded bitmap in the notice
 * image view and only then makes the image clickable through ServiceUrlClickListener.
 */
package com.sl.sdk.ui.main;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final LoadImageRunnable loader;
    final Bitmap bitmap;

    SetBitmapRunnable(LoadImageRunnable loader, Bitmap bitmap){
        this.loader = loader;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        loader.imageView.setImageBitmap(bitmap);

        loader.imageView.setOnClickListener(new ServiceUrlClickListener(this));
    }
}
