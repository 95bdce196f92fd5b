/*
 * Gives every test a fresh SDK. Before each test it nulls the static instance field of each listed
 * singleton, clears the initialised flag, binds SdkService and starts a new SdkServer whose URL
 * becomes ApiConfig.apiUrl. Robolectric runs in paused looper mode, so callbacks posted to the
 * main thread run only while waitFor or stopServer idle the looper. The screen helpers resolve
 * views by resource name and start activities from the intents the app has issued.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sl.sdk.api.ApiConfig;
import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.example.ExampleGameActivity;
import com.sl.sdk.service.SdkService;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.stubs.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server and the example game on a fresh SDK; helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class SdkTestBase {
    /**
     * Each class must declare a static field named instance; Class.forName or getDeclaredField
     * throws and fails the setup if one is missing or renamed.
     */
    private static final String[] SINGLETONS = {"com.sl.sdk.SlSdk", "com.sl.sdk.activity.SdkManager",
            "com.sl.sdk.activity.ActivityNavigator", "com.sl.sdk.activity.FloatingFlowView",
            "com.sl.sdk.activity.ForceUpdateChecker", "com.sl.sdk.database.dao.UserDao",
            "com.sl.sdk.database.dao.ChannelMsgDao", "com.sl.sdk.database.DatabaseHelper",
            "com.sl.sdk.net.request.UserApi", "com.sl.sdk.net.request.RequestHandler",
            "com.sl.sdk.net.request.PaymentManager", "com.sl.sdk.utils.HttpClientHelper",
            "com.sl.sdk.utils.ToastUtil", "com.sl.sdk.utils.CountDownHelper",
            "com.sl.sdk.utils.LocalCacheUtils", "com.sl.sdk.models.SlSdkParams",
            "com.sl.sdk.tracking.TrackerManager", "com.sl.sdk.tracking.platform.GdtTracker",
            "com.sl.sdk.tracking.platform.GdtActionTracker", "com.sl.sdk.tracking.platform.AppLogTracker"};

    protected SdkServer server;
    protected ExampleGameActivity game;

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Cleared together with the singletons so that the next initialisation runs again.
        SdkSettings.setInitialized(false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers the binder of a created SdkService, so the app's bindService calls for that
        // component receive it.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, SdkService.class),
                Robolectric.buildService(SdkService.class).create().get().onBind(null));
        server = SdkServer.start(0);
        // The server's app key is set to the example game's pay key.
        server.setAppKey(ExampleGameActivity.PAY_KEY);
        ApiConfig.apiUrl = server.url();
    }

    /** Lets answers still on their way land in this test, not in the next one. */
    @After
    public void stopServer() throws InterruptedException {
        // About 300 ms in ten rounds of sleeping and idling, after which the server is stopped.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** The example game, started and initialised on the stand-in server. */
    protected ExampleGameActivity startGame() {
        // setup runs create, start and resume; the wait then covers the asynchronous init answer.
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        waitFor(() -> game.events.contains("init"));
        return game;
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        // Twenty seconds of wall-clock time; the condition is checked first, so one that already
        // holds returns without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Advances the paused main looper by 50 ms of virtual time so posted answers and
            // timers run; the 10 ms real sleep gives network threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that the app asked for last; fails if it is not of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent, so each started activity is consumed only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <V extends View> V view(Activity activity, String id) {
        // Looks the id up by name; findViewById gives null when the current layout lacks it, which
        // the view != null checks in waitFor conditions rely on.
        return activity.findViewById(ResourceUtil.getResourceId(activity, ResourceTypes.idType, id));
    }

    protected void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    protected void click(Activity activity, String id) {
        view(activity, id).performClick();
    }

    /** The text of the SDK's last toast. */
    protected String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Reads the SDK's own toast layout; returns null when no toast has been shown, otherwise
        // the latest one, even if it was shown earlier in the test.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.sl_toast_content_tv)).getText().toString();
    }
}
