/*
 * Computes a lowercase hexadecimal MD5 digest of a string and logs lookup failures under this
 * class's name.
 */
package com.sl.sdk.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash工具类
 */
public class HashUtil {
    public static String md5(String data) {
        String hashString = "";
        // Null or empty input skips hashing and returns the empty string.
        if (TextUtils.isEmpty(data)) {
            return hashString;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is encoded with the platform default charset before hashing.
            byte[] result = digest.digest(data.getBytes());
            for (byte b : result) {
                // Masking turns a signed byte into 0–255, e.g. -1 becomes 255, which gives "ff".
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                // Pads one-digit values so each byte adds two characters: 10 gives "a", then "0a",
                // for 32 characters in all.
                if (str.length() == 1) {
                    hashString += "0";
                }
                hashString += str;
            }
        } catch (NoSuchAlgorithmException e) {
            logError(e, "md5");
        }
        return hashString;
    }

    public static void logValue(String message, Object value) {
        LogManager.getInstance().getLogger(HashUtil.class.getSimpleName()).log(message, value);
    }

    public static void logError(Throwable throwable, String message) {
        LogManager.getInstance().getLogger(HashUtil.class.getSimpleName()).error(throwable, message);
    }
}
