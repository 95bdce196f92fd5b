package com.jd.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sl.sdk.SdkTestBase;
import com.sl.sdk.example.ExampleChannelGame;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.stubs.SdkServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Fresh channel framework and plug-ins on the stand-in server; starts the example channel game. */
public abstract class JdTestBase extends SdkTestBase {
    protected ExampleChannelGame channel;

    @Before
    public void resetChannel() throws Exception {
        // Each singleton keeps its object in a static field named instance. Setting these to null
        // makes every test build fresh objects instead of reusing state an earlier test left
        // behind.
        for (String name : new String[]{"com.jd.sdk.CommonSDK", "com.jd.sdk.JdShaLouSDK", "com.jd.sdk.YSDK",
                "com.jd.anysdk.game.JDAnySDK", "com.jd.anysdk.game.plguin.JDAnySDKUser", "com.jd.anysdk.game.plguin.JDAnySDKPay"}) {
            ReflectionHelpers.setStaticField(Class.forName(name), "instance", null);
        }
        // The server's key must equal the game's APP_KEY, or every signed request and auth check
        // fails.
        server.setJdAppKey(ExampleChannelGame.APP_KEY);
        ExampleChannelGame.server = server.base();
    }

    /** Starts the example channel game (through the CS-master framework if cs) and waits for the plug-in's channel check. */
    protected ExampleChannelGame startChannel(boolean cs) {
        channel = Robolectric.buildActivity(ExampleChannelGame.class, new Intent().putExtra("cs", cs)).setup().get();
        // login_type stays 0 until the server answers the channel check. Waiting here keeps tests
        // from calling login before the login path has been chosen.
        waitFor(() -> (int) ReflectionHelpers.getField(CommonSDK.getInstance(), "login_type") != 0);
        return channel;
    }

    /** The game's login, up to the SL login screen the plug-in opens. */
    protected SlLoginActivity loginScreen() {
        channel.login();
        // The login screen is started asynchronously, so the test peeks without consuming until it
        // exists and then takes it with next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(SlLoginActivity.class);
    }

    /** Logs an SL account in through the SL login screen. */
    protected SdkServer.Account slLogin(SlLoginActivity login) {
        // The account is added just before typing so that its userId and token can be compared by
        // the caller.
        SdkServer.Account a = server.addUser("player1", "secret_1", "13812345678");
        type(login, "sl_username_edt", "player1");
        type(login, "sl_password_edt", "secret_1");
        click(login, "sl_login_btn");
        return a;
    }

    protected String text(Activity activity, String id) {
        return this.<TextView>view(activity, id).getText().toString();
    }
}
