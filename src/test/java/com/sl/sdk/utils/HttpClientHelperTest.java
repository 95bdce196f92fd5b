/*
 * Checks that HttpClientHelper.post, for an addOrderInfo call, sends a form whose sign field
 * decrypts with the matching RSA private key to the other parameters sorted by name with
 * customInfo left out, and whose paySign is the MD5 of that same string followed by the app key. A
 * loopback HttpServer captures the raw request body into a one-slot queue and answers with
 * errorCode 0. The test then waits for the body, parses the form and compares the fields.
 * SlSdkParams must hold the public key and app key before post is called.
 */
package com.sl.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.models.SlSdkParams;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

/**
 * Robolectric supplies android.util.Base64, which the plain JVM lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientHelperTest {

    @Test
    public void addOrderSignsSortedParamsWithoutCustomInfoAndAddsPaySign() throws Exception {
        // A fresh key pair is made on each run. The SDK gets only the public half, and the private
        // half stays here to decrypt sign.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        SlSdkParams.getInstance().setPublicKey(keys.getPublic());
        SlSdkParams.getInstance().setAppKey("payKey");

        // Capacity 1, because exactly one request is expected.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, which is read back on the URL line.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1, the end of the body.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            bodies.add(out.toString("UTF-8"));
            byte[] answer = "{\"errorCode\":0}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("method", "addOrderInfo");
            params.put("money", "6");
            params.put("customInfo", "extra");
            params.put("gameId", "1");
            HttpClientHelper.getInstance().post("http://127.0.0.1:" + server.getAddress().getPort() + "/api.php", params, new JsonResultListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                }

                @Override
                public void onFailed(String msg) {
                }
            });
            Map<String, String> form = new HashMap<>();
            // poll gives null after 20 seconds, so the split throws and the test fails instead of
            // hanging. The limit of 2 keeps any '=' inside a value, such as Base64 padding.
            for (String pair : bodies.poll(20, TimeUnit.SECONDS).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            // The keys gameId, method and money are in ascending order, and customInfo is absent.
            String signed = "gameId=1&method=addOrderInfo&money=6";
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            assertEquals(signed, new String(cipher.doFinal(Base64.decode(form.get("sign"), Base64.DEFAULT)), "UTF-8"));
            assertEquals(HashUtil.md5(signed + "payKey"), form.get("paySign"));
            // customInfo is still sent as its own field; it is only left out of the signed string.
            assertEquals("extra", form.get("customInfo"));
        } finally {
            // Frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
