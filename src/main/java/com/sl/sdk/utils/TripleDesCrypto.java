/*
 * Encrypts and decrypts whole byte arrays with 3DES in ECB mode under one fixed key. Both public
 * methods go through one helper that builds and initialises a new cipher on every call, so no
 * cipher state is shared between calls.
 */
package com.sl.sdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) for the account cache file. The key is built in and the same for
 * every game, because the cache file is shared by the games on the device.
 */
public class TripleDesCrypto {
    private static final byte[] KEY = "SlSdkLocalCache3DesKey24".getBytes();

    public static byte[] encryptEcb(byte[] data) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decryptEcb(byte[] data) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, data);
    }

    /**
     * Because of PKCS5 padding, encrypting always returns a multiple of 8 bytes. doFinal throws
     * when the data to decrypt is not such a multiple or its padding is wrong.
     */
    private static byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
        return cipher.doFinal(data);
    }
}
