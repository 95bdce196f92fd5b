/*
 * Offers two image helpers. One blocks while it downloads a URL into a Bitmap. The other schedules
 * a capture of the activity's window into the device gallery. Both log their failures through
 * LogManager and never throw to the caller.
 */
package com.sl.sdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具: 下载图片, 截屏保存到相册
 */
public class ImageUtils {

    /**
     * Blocking; call it off the UI thread. Null when the image cannot be had.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each wait at most 10 × 1000 ms, so a dead host gives up after about
            // 10 seconds per stage.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for bytes that are not an image, so the caller gets
                // null here too.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closes the stream even when decoding throws. The outer finally then disconnects.
                in.close();
            }
        } catch (Exception e) {
            LogManager.getInstance().getLogger(ImageUtils.class.getSimpleName()).error(e, "downloadBitmap");
            return null;
        } finally {
            // Null when new URL or openConnection threw before the assignment.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Once the window is laid out, draws it into a bitmap and saves it to the gallery, so the
     * player keeps the account shown on screen. Saving needs storage permission before Android 10;
     * a failure is only logged.
     */
    public static void captureScreen(final Activity activity) {
        final View view = activity.getWindow().getDecorView();
        // Posting to the view defers the capture until after layout, so the width and height are
        // no longer 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1920 window takes about 8.3
                    // MB.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    // The millisecond timestamp in the title gives each capture a distinct name.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "SL_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    LogManager.getInstance().getLogger(ImageUtils.class.getSimpleName()).error(e, "captureScreen");
                }
            }
        });
    }
}
