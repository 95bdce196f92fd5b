/*
 * Robolectric tests of SDK init from the example game: the requests one init sends and the refusal
 * of a second init, loading the bundled RSA public key when blank lines follow it, and the
 * toast-only failure when the pay key is empty.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sl.sdk.example.ExampleGameActivity;
import com.sl.sdk.utils.RsaCrypto;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Scanner;

public class InitTest extends SdkTestBase {

    @Test
    public void initReachesTheServerOnceAndRefusesASecondInit() {
        startGame();
        // One init sends three getNotice requests and one each of isRealName, getServiceInfo and
        // install; the wait checks all four counts together.
        waitFor(() -> server.count("getNotice") == 3 && server.count("isRealName") == 1
                && server.count("getServiceInfo") == 1 && server.count("install") == 1);
        game.init(ExampleGameActivity.PAY_KEY);
        // Event 0 is the first init's success, so the refusal is event 1.
        assertEquals("init failed: 初始化操作已完成，请不要重复进行初始化操作", game.events.get(1));
    }

    @Test
    public void aPublicKeyWithABlankLineAfterItsFooterLoads() throws Exception {
        // The \A delimiter makes the Scanner return the whole asset as one string.
        String pem = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("sl_public_key.pem"), "UTF-8").useDelimiter("\\A").next();
        assertNotNull(RsaCrypto.getInstance().loadPublicKey(new ByteArrayInputStream((pem + "\n\n").getBytes("UTF-8"))));
    }

    @Test
    public void emptyPayKeyFailsWithTheCodesMessage() {
        game = org.robolectric.Robolectric.buildActivity(ExampleGameActivity.class).create().get();
        game.events.clear();
        // The initialized flag is reset by hand so that this init runs its checks instead of being
        // refused as a repeat.
        com.sl.sdk.config.SdkSettings.setInitialized(false);
        game.init("");
        assertEquals("初始化失败，payKey不能为空", toast());
        // An empty pay key only shows a toast and never calls back the game.
        assertTrue(game.events.isEmpty());
    }
}
