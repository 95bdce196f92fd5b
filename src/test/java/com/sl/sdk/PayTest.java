package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sl.sdk.activity.FloatingFlowView;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlSdkParams;
import com.sl.sdk.models.SlUserExtraData;
import com.sl.sdk.ui.main.SlWebActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.pay.SlPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Pay, role data, logout and the channel-107 register, from the example game. */
public class PayTest extends SdkTestBase {

    /** Starts the example game and sends the login of an account with a phone (no bind screen). */
    static void login(SdkTestBase t) {
        t.server.addUser("player1", "secret1", "13800000001");
        t.startGame();
        t.game.login();
        SlLoginActivity screen = t.next(SlLoginActivity.class);
        t.type(screen, "sl_username_edt", "player1");
        t.type(screen, "sl_password_edt", "secret1");
        t.click(screen, "sl_login_btn");
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private void login() {
        login(this);
        // The static helper only sends the login; this one also waits for the game to get its
        // user.
        waitFor(() -> game.user != null);
    }

    private String text(android.app.Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void payShowsTheOrderMakesItUnpaidOnTheServerAndOpensItsPage() {
        login();
        game.pay(0, "s1", "r1");
        // An amount of 0 opens no pay screen.
        assertFalse(started());
        game.pay(6, "s1", "r1");
        SlPayActivity pay = next(SlPayActivity.class);
        assertEquals("Hero 6.0元 Gems", text(pay, "sl_role_name_tv") + " " + text(pay, "sl_amount_tv") + " " + text(pay, "sl_product_tv"));
        click(pay, "sl_close_img");
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_submit_btn).performClick();
        // Pressing submit in the dialog that closing opens keeps the pay screen open.
        assertFalse(pay.isFinishing());
        click(pay, "sl_pay_way_layout");
        // Backing out of the pay-way dialog leaves the pay screen's content visible.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
        click(pay, "sl_pay_way_layout");
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_uupay_layout).performClick();
        click(pay, "sl_pay_btn");
        waitFor(PayTest::started);
        Map<String, String> order = server.orders().get(0);
        // The uupay way is recorded as payWay 7, and the new order stays unpaid (status 0) for the
        // logged-in user.
        assertEquals("7 0 " + game.user.getUserID(), order.get("payWay") + " " + order.get("order_status") + " " + order.get("uid"));
        SlWebActivity web = next(SlWebActivity.class);
        // The web page is the server's pay.php for this order's id.
        assertEquals(server.base() + "/pay.php?orderid=" + order.get("orderid"), shadowOf((WebView) view(web, "sl_web")).getLastLoadedUrl());
        // Once the web page opens, the pay screen finishes.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anAmpersandInARoleNameStaysInItsField() {
        login();
        // An & in the role name must not split the field, so the full name reaches the pay screen.
        SlSdk.getInstance().pay(new SlSdkOrder(6, "s1", "r1", "Tom & Jerry", "p1", "Gems", "60 gems", "extra", "game-1"));
        SlPayActivity pay = next(SlPayActivity.class);
        assertEquals("Tom & Jerry 6.0元 Gems", text(pay, "sl_role_name_tv") + " " + text(pay, "sl_amount_tv") + " " + text(pay, "sl_product_tv"));
    }

    @Test
    public void payType13GoesToThePayPluginAndStaysUnpaid() {
        login();
        // With pay type 13, paying hands the order to the PayPlugin stub, whose token id is the
        // order id. The order stays unpaid and the pay screen stays open.
        server.setPayType("13");
        com.swiftfintech.pay.activity.PayPlugin.requests.clear();
        game.pay(6, "s1", "r1");
        SlPayActivity pay = next(SlPayActivity.class);
        click(pay, "sl_pay_btn");
        waitFor(() -> !com.swiftfintech.pay.activity.PayPlugin.requests.isEmpty());
        assertEquals(server.orders().get(0).get("orderid"), com.swiftfintech.pay.activity.PayPlugin.requests.get(0).getTokenId());
        assertEquals("0", server.orders().get(0).get("order_status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void roleDataIsStoredOnTheServer() {
        login();
        game.submitRole(SlUserExtraData.TYPE_ENTER_GAME);
        // The role event reaches the game only after the server has stored the data.
        waitFor(() -> game.events.contains("role"));
        assertEquals("r1 Hero", server.roles().get(0).get("roleID") + " " + server.roles().get(0).get("roleName"));
    }

    @Test
    public void logoutRemovesTheSavedAccountAndTellsTheGame() {
        login();
        assertTrue(FloatingFlowView.getInstance(game).isShown());
        SlSdk.getInstance().logout();
        assertEquals("logout", game.events.get(game.events.size() - 1));
        // Logout deletes the saved account and hides the floating view, as well as notifying the
        // game.
        assertNull(UserDao.getInstance(game).getFirstUser().getUserName());
        assertFalse(FloatingFlowView.getInstance(game).isShown());
    }

    @Test
    public void registerMakesANameOnlyForChannel107() {
        startGame();
        // Before the channel id is 107, register only logs a refusal. After it is set, register
        // logs a made-up name: "Sl" and six capital letters, with the password "sL" and six
        // digits.
        SlSdk.getInstance().register("a");
        SlSdkParams.getInstance().setSdkChannelId("107");
        SlSdk.getInstance().register("a");
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkManager")) logs += item.msg + "\n";
        assertTrue(logs, logs.contains("仅适用于107渠道注册\nregister username:Sl"));
        assertTrue(logs, logs.matches("(?s).*register username:Sl[A-Z]{6}\npassword:sL\\d{6}\n.*"));
    }
}
