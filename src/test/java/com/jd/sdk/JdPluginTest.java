package com.jd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.jd.anysdk.game.JDAnySDKApplication;
import com.jd.anysdk.game.utils.EncryptUtils;
import com.jd.anysdk.game.verify.JDAnySDKVerify;
import com.jd.anysdk.game.verify.UToken;
import com.qq.e.track.GDTTracker;
import com.sl.sdk.example.ExampleChannelGame;
import com.sl.sdk.example.ExampleGameActivity;
import com.sl.sdk.ui.main.pay.SlPayActivity;
import com.sl.stubs.SdkServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The JD plug-ins as the channel framework stand-in runs them for the example channel game. */
public class JdPluginTest extends JdTestBase {
    private static final String KEY = ExampleChannelGame.APP_KEY;

    @Test
    @Config(application = JDAnySDKApplication.class)
    public void applicationHookHandsTheApplicationToTheTrackers() {
        GDTTracker.calls.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Arrays.asList("init ANDROID", "activateApp"), GDTTracker.calls);
    }

    @Test
    public void splashPlaysThenStartsTheGameActivityAgainOnARelaunch() {
        ActivityController<JdSplashActivity> first = Robolectric.buildActivity(JdSplashActivity.class).setup();
        JdSplashActivity splash = first.get();
        Application app = RuntimeEnvironment.getApplication();
        // 2.5 s of main-looper time lets the splash run its delay and start the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(((ImageView) view(splash, "jd_splash_img")).getDrawable());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("jd.game.MAIN", intent.getAction());
        // The start uses an implicit action, so the test resolves it through the package manager
        // to confirm it lands on ExampleGameActivity.
        assertEquals(ExampleGameActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
        // The first splash is destroyed and a second one built, to show that a relaunch also
        // starts the game rather than stopping at the splash.
        first.destroy();
        Robolectric.buildActivity(JdSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("jd.game.MAIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theChannelFileGivesTheChannelIdEvenWithABlankLastLine() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/JDChannelID"));
            // The trailing blank line checks that the reader still takes "1024" from the
            // "channel:" line and is not thrown off by the empty last line.
            zip.write("channel:1024\n\n".getBytes("UTF-8"));
        }
        // The plug-in reads the channel file from the application's sourceDir, so pointing
        // sourceDir at the temp zip feeds it this entry.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        startChannel(false);
        assertEquals("1024", server.last("cpm.php").get("sdk_channelid"));
    }

    @Test
    public void initReportsSuccessAndTheServersChannelTypePicksTheYsdkPath() {
        server.setLoginType(1);
        startChannel(false);
        // The init result (code 1) comes first, then the game's own init event.
        assertEquals(Arrays.asList("result 1 sdk init success", "init"), channel.events);
        Map<String, String> check = server.last("cpm.php");
        assertEquals("2001 7 0 1", check.get("appId") + " " + check.get("channel") + " " + check.get("sdk_channelid") + " " + check.get("subId"));
        // The signature is the MD5 of the parameters, written as key=value pairs joined with & in
        // the order shown, followed directly by the app key.
        assertEquals(EncryptUtils.md5("appId=2001&channel=7&sdk_channelid=0&subId=1" + KEY), check.get("sign"));
        channel.login();
        // Item 0 of the YSDK chooser leads to a login with openid qq_openid on platform qq.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> channel.token != null);
        // Events 0 to 2 come from init and the login call, so the login string sent to
        // verification is the fourth event. imei is sent empty.
        assertTrue(channel.events.get(3).matches("login openid=qq_openid&openkey=.+&platform=qq&sdk_channelid=0&imei=&login_type=1"));
        assertEquals("auth true qq_openid", channel.events.get(4) + " " + channel.token.getSdkUsername());
        int user = channel.token.getUserID();
        // The token is cleared so that the wait below can only end on the second login's token.
        channel.token = null;
        channel.login();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> channel.token != null);
        // A second login with the same openid must map to the same user id on the server.
        assertEquals(user, channel.token.getUserID());
        channel.pay(6);
        // On the YSDK path, pay fails at once with result 11 and sends no order check.
        assertEquals("result 11 pay fail", channel.events.get(channel.events.size() - 1));
        assertEquals(0, server.count("finishOrderId.php"));
    }

    @Test
    public void slLoginEndsInTheLoginResultAndAVerifiedToken() {
        startChannel(false);
        SdkServer.Account a = slLogin(loginScreen());
        waitFor(() -> channel.token != null);
        // The SL path builds the login string from the session token, with login_type 2. It
        // appears as the login result (code 4), then as the game's login event, and is then
        // verified.
        String result = "sessionId=" + a.token + "&sdk_channelid=0&imei=&login_type=2";
        assertEquals(Arrays.asList("result 4 " + result, "login " + result, "auth true"), channel.events.subList(2, 5));
        assertEquals(Integer.parseInt(a.userId), channel.token.getUserID());
    }

    @Test
    public void onlyRoleDataOfType3IsSentExitAsksAndLogoutReachesTheGame() {
        startChannel(false);
        slLogin(loginScreen());
        waitFor(() -> channel.token != null);
        // Only role data of type 3 is sent. Types 2 and 5 are dropped, and the wait below ends
        // once exactly one record has arrived.
        channel.submitRole(2);
        channel.submitRole(5);
        channel.submitRole(3);
        waitFor(() -> server.roles().size() == 1);
        assertEquals("3", server.roles().get(0).get("dataType"));
        channel.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏", shadowOf(dialog).getMessage().toString());
        // The neutral button of the exit dialog cancels, so the game activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(channel.isFinishing());
        channel.logout();
        assertEquals("logout", channel.events.get(channel.events.size() - 1));
        // Logout must not send any more role data.
        assertEquals(1, server.roles().size());
    }

    @Test
    public void payOpensTheSlPayScreenInYuan() {
        startChannel(false);
        slLogin(loginScreen());
        waitFor(() -> channel.token != null);
        channel.pay(6);
        SlPayActivity pay = next(SlPayActivity.class);
        assertEquals("6.0元", text(pay, "sl_amount_tv"));
        // Product and role name come from the example game's order fields.
        assertEquals("Gems", text(pay, "sl_product_tv"));
        assertEquals("Hero", text(pay, "sl_role_name_tv"));
    }

    @Test
    public void authGivesATokenForAKnownSessionAndAnEmptyOneOtherwise() {
        startChannel(false);
        // A null phone is allowed here. The token is set by hand so that "tok2" is a session the
        // server knows.
        SdkServer.Account a = server.addUser("player2", "secret_2", null);
        a.token = "tok2";
        UToken good = JDAnySDKVerify.auth("sessionId=tok2&login_type=2");
        assertTrue(good.isSuc());
        // The token's extension holds the raw string that was passed to auth.
        assertEquals(a.userId + " player2 tok2 sessionId=tok2&login_type=2",
                good.getSdkUserID() + " " + good.getSdkUsername() + " " + good.getToken() + " " + good.getExtension());
        // An unknown session, a forged openkey and an app key that differs on the server all give
        // an unsuccessful token, not an exception.
        assertFalse(JDAnySDKVerify.auth("sessionId=other&login_type=2").isSuc());
        assertFalse(JDAnySDKVerify.auth("openid=qq_openid&openkey=forged&login_type=1").isSuc());
        server.setJdAppKey("another-key");
        assertFalse(JDAnySDKVerify.auth("sessionId=tok2&login_type=2").isSuc());
    }

    @Test
    public void orderCheckPostsItsSignedRequest() {
        startChannel(false);
        // The check needs no login; it posts straight to finishOrderId.php in the background.
        PayResultUtil.check("JD1", "openid=o1&login_type=1");
        waitFor(() -> server.count("finishOrderId.php") == 1);
        Map<String, String> f = server.last("finishOrderId.php");
        assertEquals("2001 7 JD1 1 openid=o1&login_type=1", f.get("appID") + " " + f.get("channelID") + " "
                + f.get("orderID") + " " + f.get("subID") + " " + f.get("orderExt"));
        // Only appID, channelID and orderID are signed. subID and orderExt are sent but are not
        // part of the signature.
        assertEquals(EncryptUtils.md5("appID=2001&channelID=7&orderID=JD1" + KEY), f.get("sign"));
    }
}
