/*
 * Reads the SDK's config files from the app's assets through the context's AssetManager. The key
 * is returned as an open stream for the caller to parse and close. The tracker config is read
 * fully into a string and closed here. Both methods log an IOException through LogManager and
 * return null, so callers must check for null.
 */
package com.sl.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the SDK's files in the app's assets: the RSA public key (sl_public_key.pem, PEM
 * SubjectPublicKeyInfo) and the tracker config (sl_third_config.json).
 */
public class AssetConfigReader {
    /**
     * Created lazily by the synchronized getInstance. The reader holds no other state.
     */
    private static AssetConfigReader instance;

    public static synchronized AssetConfigReader getInstance() {
        if (instance == null) {
            instance = new AssetConfigReader();
        }
        return instance;
    }

    /**
     * The caller reads and closes the stream; null when the key asset is missing.
     */
    public InputStream getPublicKeyStream(Context context) {
        try {
            // Ownership of the stream passes to the caller, and nothing here closes it.
            return context.getAssets().open("sl_public_key.pem");
        } catch (IOException e) {
            error(e, "getSecretKeyStream");
            return null;
        }
    }

    /**
     * The tracker config as UTF-8 text; null when the asset is missing.
     */
    public String getThirdConfigText(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("sl_third_config.json");
            // Reads in 1 KB chunks until read returns -1. The text is decoded only once at the
            // end, so a multi-byte UTF-8 character split across two chunks stays whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // A UTF-8 charset name is always supported, so in practice only the open or the reads
            // can fail.
            return out.toString("UTF-8");
        } catch (IOException e) {
            error(e, "getThirdConfigText");
            return null;
        } finally {
            // Closes the asset on every path. A failure to close is ignored because the text has
            // already been read or the read has already failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void error(Throwable e, String tag) {
        LogManager.getInstance().getLogger(AssetConfigReader.class.getSimpleName()).error(e, tag);
    }
}
