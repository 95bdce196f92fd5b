/*
 * Checks that initThridSDK starts only the trackers the third-party config enables and that screen
 * events reach them. The tracker classes record each call in static lists, which are cleared
 * before each test. AssetConfigReader's singleton is reset afterwards because one test replaces
 * it. The first test follows one session from init through resume, pause, quick register and
 * auto-login, asserting on list positions, so the order of its steps matters.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.qq.e.track.GDTTracker;
import com.qq.gdt.action.GDTAction;
import com.sl.sdk.example.ExampleGameActivity;
import com.sl.sdk.ui.main.login.SlAutoLoginActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.register.SlMobilePhoneRegisterActivity;
import com.sl.sdk.ui.main.register.SlQuickRegisterActivity;
import com.sl.sdk.ui.main.register.SlRegisterSuccessActivity;
import com.sl.sdk.utils.AssetConfigReader;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.EventUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class TrackerTest extends SdkTestBase {

    @Before
    public void clearStandIns() {
        // These lists are static and outlive a test, so they must be emptied first.
        GDTTracker.calls.clear();
        GDTAction.calls.clear();
        AppLog.calls.clear();
        EventUtils.events.clear();
    }

    @After
    public void restoreConfigReader() {
        // SdkTestBase does not reset AssetConfigReader, so a replaced reader would otherwise leak
        // into later tests.
        ReflectionHelpers.setStaticField(AssetConfigReader.class, "instance", null);
    }

    @Test
    public void configuredTrackersGetTheConfigAndTheScreensEvents() {
        SlSdk.getInstance().initThridSDK(RuntimeEnvironment.getApplication());
        // These calls follow from the default config asset.
        assertEquals(Arrays.asList("init ANDROID", "activateApp"), GDTTracker.calls);
        assertEquals(Arrays.asList("init 1000 test_secret_key", "START_APP"), GDTAction.calls);
        assertEquals(Arrays.asList("init sl_game sl_test 1000"), AppLog.calls);

        ActivityController<ExampleGameActivity> controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        game = controller.get();
        waitFor(() -> game.events.contains("init"));
        // Indices 0 and 1 come from initThridSDK; starting the game adds a second START_APP at
        // index 2, and its resume is AppLog's index 1.
        assertEquals("START_APP", GDTAction.calls.get(2));
        assertEquals("onResume", AppLog.calls.get(1));
        controller.pause();
        // Pausing the controller reports onPause as AppLog's latest call.
        assertEquals("onPause", AppLog.calls.get(AppLog.calls.size() - 1));

        game.login();
        click(next(SlLoginActivity.class), "sl_register_tv");
        click(next(SlMobilePhoneRegisterActivity.class), "sl_quick_register_tv");
        SlQuickRegisterActivity quick = next(SlQuickRegisterActivity.class);
        SlCleanEditTextLayout username = view(quick, "sl_username_edt");
        // Waits for the server-generated name before typing a password.
        waitFor(() -> !username.getText().isEmpty());
        ((SlCleanEditTextLayout) view(quick, "sl_password_edt")).setText("secret1");
        click(quick, "sl_register_btn");
        waitFor(() -> EventUtils.events.contains("register 一键注册 true"));
        assertTrue(GDTTracker.calls.contains("logEvent MOBILEAPP_REGISTER"));

        click(next(SlRegisterSuccessActivity.class), "sl_submit_btn");
        // REGISTER reaches GDTAction once the success screen's submit is clicked.
        assertTrue(GDTAction.calls.contains("REGISTER"));
        // Lets the flow start its next screen before the game asks to log in again.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        game.login();
        // With the just-registered account, login opens the auto-login screen instead of
        // SlLoginActivity.
        next(SlAutoLoginActivity.class);
        waitFor(() -> EventUtils.events.contains("login 一键登录 true"));
        // AppLog receives the server's userId for the account as the unique ID.
        assertTrue(AppLog.calls.contains("setUserUniqueID " + server.account(username.getText()).userId));
    }

    @Test
    public void aTrackerTurnedOffIsLeftAlone() {
        ReflectionHelpers.setStaticField(AssetConfigReader.class, "instance", new AssetConfigReader() {
            @Override
            public String getThirdConfigText(Context context) {
                // GDT is open with isAndroid false, TT is closed, and there is no section for
                // GDTAction.
                return "{\"Gdt_Tracking\": {\"isOpen\": true, \"isAndroid\": false, \"isRegisterActivateApp\": true},"
                        + "\"TT_Tracking\": {\"isOpen\": false, \"appName\": \"a\", \"channel\": \"c\", \"aid\": 1, \"isDebug\": false}}";
            }
        });
        SlSdk.getInstance().initThridSDK(RuntimeEnvironment.getApplication());
        startGame();
        // With isAndroid false GDTTracker is initialised as UNIONANDROID, and nothing else is
        // called on it.
        assertEquals(Arrays.asList("init UNIONANDROID"), GDTTracker.calls);
        assertTrue(GDTAction.calls.isEmpty());
        assertTrue(AppLog.calls.isEmpty());
    }
}
