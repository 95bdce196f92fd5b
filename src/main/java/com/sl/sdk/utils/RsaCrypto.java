/*
 * Handles RSA with PKCS#1 v1.5 padding using a public key. loadPublicKey and parsePublicKey turn
 * PEM text into a PublicKey. encryptByPublic and decryptByPublic do not take a key argument; they
 * use the key held by SlSdkParams, so that key must be set before either is called. Both return
 * Base64 or UTF-8 text, and both return null after logging any failure. Key loading rethrows
 * errors as plain Exceptions whose messages name the cause.
 */
package com.sl.sdk.utils;

import android.util.Base64;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.models.SlSdkParams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto implements LogCallback {
    /**
     * Shared by encryption and decryption, so both sides must use the same padding scheme.
     */
    public final String transformation = "RSA/ECB/PKCS1Padding";
    private static RsaCrypto instance;
    private final String algorithm = "RSA";

    public static synchronized RsaCrypto getInstance() {
        if (instance == null) {
            instance = new RsaCrypto();
        }
        return instance;
    }

    /**
     * Joins the base64 body lines of a PEM key, dropping empty lines and the header and footer
     * lines that start with '-'.
     */
    private String readKeyText(InputStream inputStream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String readLine;
        while ((readLine = br.readLine()) != null) {
            // 跳过以'-'开头的PEM头尾行
            if (!readLine.isEmpty() && readLine.charAt(0) != '-') {
                sb.append(readLine);
                // Each kept line ends with '\r'; the whole text goes to parsePublicKey for Base64
                // decoding.
                sb.append('\r');
            }
        }
        return sb.toString();
    }

    public String encryptByPublic(String content) {
        String cipherText = null;
        try {
            PublicKey key = SlSdkParams.getInstance().getPublicKey();
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // One doFinal call encrypts the whole message, so with PKCS#1 padding it must fit in
            // one block: at most 117 bytes for a 1024-bit key.
            byte[] encryptedContent = cipher.doFinal(content.getBytes("UTF-8"));
            // DEFAULT Base64 inserts line breaks, and decryptByPublic decodes with the same flag.
            cipherText = new String(Base64.encode(encryptedContent, Base64.DEFAULT));
        } catch (Exception e) {
            error(e,"encryptByPublic");
        }
        return cipherText;
    }

    public PublicKey loadPublicKey(InputStream inputStream) throws Exception {
        try {
            return parsePublicKey(readKeyText(inputStream));
        } catch (IOException e) {
            error(e,"loadPublicKey==>公钥数据流读取错误");
            // Read errors and a null stream become plain Exceptions; the stream is not closed
            // here.
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            error(e,"loadPublicKey==>公钥输入流为空");
            throw new Exception("公钥输入流为空");
        }
    }

    public String decryptByPublic(String content) {
        String deciphertext = null;
        try {
            PublicKey key = SlSdkParams.getInstance().getPublicKey();
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);

            InputStream ins = new ByteArrayInputStream(Base64.decode(content,Base64.DEFAULT) );
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // 128 bytes is one ciphertext block for a 1024-bit key, so each chunk must be exactly
            // one block.
            byte[] buf = new byte[128];
            int bufl;

            // 按128字节分块解密
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;
                // A full read reuses the buffer; a shorter final read is copied so no stale bytes
                // from the previous block are decrypted.
                if (buf.length == bufl) {
                    block = buf;
                } else {
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }
                // Each doFinal resets the cipher for the next block; e.g. 256 ciphertext bytes
                // give two decrypted blocks joined in order.
                writer.write(cipher.doFinal(block));
            }
            // The joined plaintext blocks are decoded as UTF-8.
            deciphertext = new String(writer.toByteArray(), "utf-8");
        } catch (Exception e) {
            error(e,"decryptByPublic");
        }
        return deciphertext;
    }

    public PublicKey parsePublicKey(String keyText) throws Exception {
        try {

            byte[] buffer = Base64.decode( keyText,Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            // The decoded bytes must be a DER X.509 SubjectPublicKeyInfo, the body of a "BEGIN
            // PUBLIC KEY" PEM.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            error(e,"loadPublicKey==>无此算法");
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            error(e,"loadPublicKey==>公钥非法");
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            // A null keyText ends up here and is reported as empty key data.
            error(e,"loadPublicKey==>公钥数据为空");
            throw new Exception("公钥数据为空");
        }
    }

    @Override
    public void error(Throwable throwable, String message) {
        LogManager.getInstance().getLogger(RsaCrypto.class.getSimpleName()).error(throwable,message);
    }

    @Override
    public void log(String message,Object log) {
        LogManager.getInstance().getLogger(RsaCrypto.class.getSimpleName()).log(message,log);
    }
}
