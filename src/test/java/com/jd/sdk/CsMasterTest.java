package com.jd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cs.master.contacts.CSMasterGameAction;
import com.jd.anysdk.game.JDAnySDK;
import com.jd.anysdk.game.plguin.JDAnySDKPay;
import com.jd.anysdk.game.plguin.JDAnySDKUser;
import com.jd.anysdk.game.models.UserExtraData;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.qq.e.track.GDTTracker;
import com.sl.sdk.ui.main.pay.SlPayActivity;
import com.sl.stubs.SdkServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The CS-master plug-in as the CS framework stand-in runs it for the example channel game. */
public class CsMasterTest extends JdTestBase {

    @Test
    public void initGameActivitySetsUpTheJdFrameworkWithItsListenerAndPlugins() {
        startChannel(true);
        // The plug-in fields are private, so reflection is the only way to see which user and pay
        // plug-ins init installed into the framework singletons.
        assertTrue(ReflectionHelpers.getField(JDAnySDKUser.getInstance(), "plugin") instanceof CommonUser);
        assertTrue(ReflectionHelpers.getField(JDAnySDKPay.getInstance(), "plugin") instanceof CommonPay);
        assertTrue(ReflectionHelpers.getField(JDAnySDK.getInstance(), "listener").getClass().getName().startsWith("com.lib.csmaster.sdk.CSMasterSDK"));
        // The install report must reach the server exactly once, even though init goes through
        // both the CS and the JD layers.
        assertEquals(1, server.count("install"));
    }

    @Test
    public void loginEndsInTheGamesCallbackWithTheAuthAnswersUser() {
        startChannel(true);
        SdkServer.Account a = slLogin(loginScreen());
        // The login result comes back on another thread, so the assertion has to wait until the
        // first event appears.
        waitFor(() -> !channel.events.isEmpty());
        assertEquals(Arrays.asList("cs user " + a.userId + " " + a.token), channel.events);
    }

    @Test
    public void loginOnAYsdkChannelEndsInTheGamesCallbackWithTheOpenidsUser() {
        server.setLoginType(1);
        startChannel(true);
        channel.login();
        // With login type 1 a chooser dialog opens instead of the SL screen. Item 1 is clicked
        // here, while JdPluginTest uses item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> !channel.events.isEmpty());
        // The token is only checked for its form: a decimal user id followed by 32 lowercase hex
        // characters.
        assertTrue(channel.events.get(0), channel.events.get(0).matches("cs user \\d+ [0-9a-f]{32}"));
    }

    @Test
    public void payMakesACsOrderAndOpensTheSlPayScreen() {
        startChannel(true);
        slLogin(loginScreen());
        waitFor(() -> !channel.events.isEmpty());
        channel.pay(6);
        SlPayActivity pay = next(SlPayActivity.class);
        assertEquals("6.0元", text(pay, "sl_amount_tv"));
        // The CS layer keeps its own order id, read by reflection, and each one starts with "cs".
        assertTrue(((String) ReflectionHelpers.getField(channel.cs, "orderId")).startsWith("cs"));
    }

    @Test
    public void eachGameActionMapsToItsDataType() {
        startChannel(true);
        CSMasterGameAction[] actions = {CSMasterGameAction.LOGIN, CSMasterGameAction.CREATE_ROLE, CSMasterGameAction.ENTER_SERVER, CSMasterGameAction.LEVEL_UP};
        // The actions are listed in order, so index i must give data type i + 1. For example,
        // LOGIN gives 1 and LEVEL_UP gives 4.
        for (int i = 0; i < actions.length; i++) {
            channel.submitRole(actions[i]);
            UserExtraData data = ReflectionHelpers.getField(JdShaLouSDK.getInstance(), "mUserExtraData");
            assertEquals(i + 1, data.getDataType());
        }
    }

    @Test
    public void logoutQuitAndResumeAreHandedOn() {
        startChannel(true);
        // loginScreen() consumes the started login activity, so a second login while that screen
        // is open must start nothing new.
        loginScreen();
        channel.login();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // After the CS onResume hook, loginScreen() below calls login again and does get a login
        // screen.
        channel.cs.onResume(channel);
        slLogin(loginScreen());
        waitFor(() -> !channel.events.isEmpty());
        channel.logout();
        // Logout reaches the game as a failed user callback with this message, right after the
        // login event at index 0.
        assertEquals("cs user failed: 用户失效", channel.events.get(1));
        channel.exit();
        assertEquals("是否退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    @Config(application = CSMasterApplication.class)
    public void applicationRunsTheJdApplicationHook() {
        // GDTTracker.calls is static and keeps calls from earlier tests, so it is cleared before
        // onCreate is run again by hand.
        GDTTracker.calls.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Arrays.asList("init ANDROID", "activateApp"), GDTTracker.calls);
    }
}
