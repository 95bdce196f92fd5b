/*
 * Drives a game's side of SlSdk. onCreate builds a column of four buttons wired to login, pay,
 * role submit and logout, then starts the SDK with the built-in pay key. init must run before the
 * other calls, because it hands SlSdk the activity, the ids and the init and logout callbacks.
 * Each callback appends a short line to events, and login success and the SDK's logout keep user
 * in step with the signed-in account.
 */
package com.sl.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sl.sdk.SlSdk;
import com.sl.sdk.SlSdkConfig;
import com.sl.sdk.api.impl.sdk.ISlSdkInitCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLoginCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLogoutCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlSdkUser;
import com.sl.sdk.models.SlUserExtraData;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: does a game's part with SlSdk (init, login, pay, role data, logout).
 * What the SDK tells the game is kept in {@link #events}.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Also read by ExampleChannelGame, which sends the same game id and pay key as SLGameId and
     * SLPayKey.
     */
    public static final String GAME_ID = "1001";
    public static final String PAY_KEY = "example-pay-key";

    public final List<String> events = new ArrayList<>();
    /**
     * Null until a login succeeds, and null again after the SDK's logout callback runs.
     */
    public SlSdkUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "Login", v -> login());
        addButton(layout, "Pay", v -> pay(6, "s1", "r1"));
        addButton(layout, "Role", v -> submitRole(SlUserExtraData.TYPE_ENTER_GAME));
        // Logout passes no callback here; its result arrives through the logout callback that init
        // sets.
        addButton(layout, "Logout", v -> SlSdk.getInstance().logout());
        setContentView(layout);
        // Uses the built-in PAY_KEY; init is public, so another key can be passed to it directly.
        init(PAY_KEY);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    public void init(String payKey) {
        SlSdkConfig config = new SlSdkConfig();
        config.setActivity(this);
        config.setDebug(true);
        config.setGameId(GAME_ID);
        config.setPayKey(payKey);
        config.setSdkChannelId("1");
        config.setInitCallback(new ISlSdkInitCallback() {
            @Override
            public void onSuccess() {
                events.add("init");
            }

            @Override
            public void onFailed(String errorMsg) {
                events.add("init failed: " + errorMsg);
            }
        });
        // Registered once in the config, this callback covers every logout, including the one from
        // the Logout button.
        config.setLogoutCallback(new ISlSdkLogoutCallback() {
            @Override
            public void logout() {
                user = null;
                events.add("logout");
            }
        });
        SlSdk.getInstance().initSDK(config);
    }

    public void login() {
        SlSdk.getInstance().login(new ISlSdkLoginCallback() {
            @Override
            public void onSuccess(SlSdkUser slSdkUser) {
                user = slSdkUser;
                events.add("login " + slSdkUser.getUserName());
            }

            @Override
            public void onFailed(String errorMsg) {
                events.add("login failed: " + errorMsg);
            }
        });
    }

    /**
     * amount is passed unchanged; the last argument is "game-" plus System.nanoTime(), so each
     * call gets a different value. No pay callback is given, so pay results are not recorded in
     * events.
     */
    public void pay(int amount, String serverId, String roleId) {
        SlSdk.getInstance().pay(new SlSdkOrder(amount, serverId, roleId, "Hero",
                "p1", "Gems", "60 gems", "extra", "game-" + System.nanoTime()));
    }

    /**
     * dataType is one of SlUserExtraData's types, e.g. TYPE_ENTER_GAME from the Role button; the
     * role and server fields are fixed.
     */
    public void submitRole(int dataType) {
        SlUserExtraData data = new SlUserExtraData();
        data.setDataType(dataType);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("1");
        data.setServerID(1);
        data.setServerName("s1");
        SlSdk.getInstance().submitExtraData(data, new ISlSdkSubmitExtraDataCallback() {
            @Override
            public void onSuccess() {
                events.add("role");
            }

            @Override
            public void onFailed(String errorMsg) {
                events.add("role failed: " + errorMsg);
            }
        });
    }
}
