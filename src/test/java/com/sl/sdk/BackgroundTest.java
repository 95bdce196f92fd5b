/*
 * Robolectric tests of the SDK's background work after the example game starts: the heartbeat
 * loop, driven by advancing main-looper time in 60 s steps, the forced-update dialog that blocks
 * login and hands off to the download screen, and the notice that opens a web page whose download
 * link again reaches the download screen.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sl.sdk.ui.main.SlDownLoadActivity;
import com.sl.sdk.ui.main.SlOpenServiceNoticeActivity;
import com.sl.sdk.ui.main.SlWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Heartbeat, force update, web page and download, from the example game. */
public class BackgroundTest extends SdkTestBase {

    @Test
    public void heartbeatsReachTheServerAndFiveFailuresLogOut() {
        PayTest.login(this);
        // The first heartbeat goes out right after login, before any looper time is advanced.
        waitFor(() -> server.count("sendHeartbeat") == 1);
        server.setHeartbeatFails(true);
        // Each minute of looper time sends one failing heartbeat. The loop waits until SdkService
        // has logged i failures before the next minute, so each tick is counted on its own.
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            // i is copied into an effectively final long so that the lambda below can compare
            // against it.
            long n = i;
            waitFor(() -> ShadowLog.getLogsForTag("SdkService").stream().filter(l -> l.msg.startsWith("onFailed")).count() == n);
        }
        // The next minute after the fifth failure ends in the game's logout event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("logout", game.events.get(game.events.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // 1 successful plus 5 failed heartbeats make 6. The extra minute adds none, so the loop
        // has stopped after logout.
        assertEquals(6, server.count("sendHeartbeat"));
    }

    @Test
    public void aMandatoryUpdateRefusesLoginAndOffersTheDownload() {
        // With an update URL on the server, init reports a mandatory update and shows its dialog.
        server.setUpdate(server.base() + "/update.apk");
        startGame();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        game.login();
        // Login is refused while the forced update is pending. Event 0 is init, so this is event
        // 1.
        assertEquals("login failed: 有强制更新包，需要下载", game.events.get(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_submit_btn).performClick();
        SlDownLoadActivity download = next(SlDownLoadActivity.class);
        // The download extra joins three parts with &: here "null", then the URL, then the name
        // "update".
        assertEquals("null&" + server.base() + "/update.apk&update", download.getIntent().getStringExtra("download"));
        DownloadManager manager = (DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.base() + "/update.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void aNoticeLinkOpensThePageAndADownloadLinkTheDownload() {
        server.setNotice(1, 2, "", server.base() + "/notice.png", server.base() + "/page.html");
        PayTest.login(this);
        waitFor(PayTest::started);
        SlOpenServiceNoticeActivity notice = next(SlOpenServiceNoticeActivity.class);
        ViewGroup content = view(notice, "sl_content_layout");
        // The notice entry is filled in asynchronously, so the test waits until its click listener
        // is attached before clicking.
        waitFor(() -> content.getChildAt(0).hasOnClickListeners());
        content.getChildAt(0).performClick();
        SlWebActivity web = next(SlWebActivity.class);
        WebView webView = view(web, "sl_web");
        assertEquals(server.base() + "/page.html", shadowOf(webView).getLastLoadedUrl());
        // An APK download from inside the web page opens the download screen, this time with the
        // name "game".
        shadowOf(webView).getDownloadListener().onDownloadStart(server.base() + "/game.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals("null&" + server.base() + "/game.apk&game", next(SlDownLoadActivity.class).getIntent().getStringExtra("download"));
    }
}
