/*
 * Exercises the user centre reached from the floating icon. open registers player1 on the
 * SdkServer, logs in from the example game, taps the icon and waits until the centre has loaded
 * its user info, filling account and centre for the test. Each test then changes something in the
 * centre and checks both the screen and the server's Account record, which a test may also edit
 * directly to see a refresh. Views of a tab exist only once that tab is built, so waits pair a
 * view != null check with the expected text.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sl.sdk.activity.FloatingFlowView;
import com.sl.sdk.api.impl.PayListener;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.api.response.SlPayResponse;
import com.sl.sdk.net.request.PaymentManager;
import com.sl.sdk.ui.main.SlMobilePhoneBindActivity;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.stubs.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The float icon and the user centre, from the example game logged in on the stand-in. */
public class UserCenterTest extends SdkTestBase {
    /**
     * The server's record for player1, set by open; tests read it and write to it.
     */
    private SdkServer.Account account;
    private SlUserCenterActivity centre;

    @Test
    public void floatIconOpensTheAccountPageFromGetUserInfoAndTabsSwitch() {
        open("13800000001");
        // The nickname shows the username before one is set.
        assertEquals("player1", text("sl_username_tv"));
        assertEquals("player1", text("sl_nickname_tv"));
        assertEquals(account.userId, text("sl_uid_tv"));
        assertEquals("已绑定", text("sl_security_binding_tv"));
        // Changed on the server only, so the account tab must fetch again to show it.
        account.nickName = "Hero";
        click(centre, "sl_more_layout");
        waitFor(() -> "更多".equals(text("sl_tab_title_tv")) && view(centre, "sl_grid_view") != null);
        click(centre, "sl_account_layout");
        waitFor(() -> "账号".equals(text("sl_tab_title_tv")) && "Hero".equals(text("sl_nickname_tv")));
        long t = SystemClock.uptimeMillis();
        // An up event far outside the floating window closes the centre.
        centre.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -100, -100, 0));
        assertTrue(centre.getWindow().isFloating() && centre.isFinishing());
    }

    @Test
    public void nicknameIsSavedOnTheServerAndShown() {
        open("13800000001");
        click(centre, "sl_nickname_tv");
        waitFor(() -> view(centre, "sl_nickname_edt") != null);
        enter("sl_nickname_edt", "Knight");
        click(centre, "sl_submit_img");
        // The nickname editor turns back into the label once the server accepts the new name.
        waitFor(() -> view(centre, "sl_nickname_tv") != null && "Knight".equals(text("sl_nickname_tv")));
        assertEquals("Knight", account.nickName);
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordThenLogsOut() {
        open("13800000001");
        click(centre, "sl_change_password_layout");
        waitFor(() -> view(centre, "sl_old_password_edt") != null);
        enter("sl_old_password_edt", "wrong1");
        enter("sl_password_edt", "secret2");
        enter("sl_re_password_edt", "secret2");
        click(centre, "sl_submit_btn");
        // A wrong old password is refused with a toast and no request changes the password.
        assertEquals("账号密码不正确，请重新输入", toast());
        enter("sl_old_password_edt", "secret1");
        click(centre, "sl_submit_btn");
        waitFor(() -> game.events.contains("logout"));
        assertEquals("secret2", account.password);
        // A successful change logs out, tells the player to log in again and closes the centre.
        assertEquals("密码修改成功,请重新登录", toast());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void phoneIsBoundWithTheServersCode() {
        // A null phone gives an unbound account, so open passes through the bind screen's skip.
        open(null);
        assertEquals("未绑定", text("sl_security_binding_tv"));
        click(centre, "sl_security_binding_layout");
        waitFor(() -> view(centre, "sl_mobile_phone_edt") != null);
        enter("sl_mobile_phone_edt", "13800000002");
        click(centre, "sl_get_sms_code_tv");
        waitFor(() -> "验证码已发送，请查看手机短信".equals(toast()));
        // The code is read from the server only after the sent toast has appeared.
        enter("sl_sms_code_edt", server.lastCode("13800000002"));
        click(centre, "sl_submit_btn");
        waitFor(() -> view(centre, "sl_security_binding_tv") != null && "已绑定".equals(text("sl_security_binding_tv")));
        assertEquals("13800000002", account.phone);
    }

    @Test
    public void expenseCalendarListsTheOrdersTenAPageAndLoadsMoreAtTheBottom() {
        open("13800000001");
        // Creates 11 orders with amounts 1 to 11, waiting after each until the server records it.
        for (int i = 0; i < 11; i++) order(i + 1);
        // The 11th order is marked with true and the 10th with false; the 9th stays unmarked.
        server.markPaid(server.orders().get(10).get("orderid"), true);
        server.markPaid(server.orders().get(9).get("orderid"), false);
        click(centre, "sl_expense_calendar_layout");
        waitFor(() -> view(centre, "sl_list_view") != null && ((ListView) view(centre, "sl_list_view")).getCount() == 10);
        ListView list = view(centre, "sl_list_view");
        // Rows come newest first: the 11th order is completed, the 10th not completed and the 9th
        // not paid.
        assertEquals("订单已完成", rowStatus(list, 0));
        assertEquals("订单未完成", rowStatus(list, 1));
        assertEquals("订单未支付", rowStatus(list, 2));
        // Selecting the tenth row, the last one loaded, reaches the bottom and loads the eleventh
        // order.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 11);
        // The follow-up request asked for page "1".
        assertEquals("1", server.last("getOrderInfo").get("page"));
    }

    @Test
    public void realNameIsSentFromTheMorePageThenShownMasked() {
        open("13800000001");
        click(centre, "sl_more_layout");
        waitFor(() -> view(centre, "sl_grid_view") != null);
        GridView grid = view(centre, "sl_grid_view");
        // The first grid item opens the real-name form.
        grid.performItemClick(null, 0, 0);
        waitFor(() -> view(centre, "sl_id_name_edt") != null);
        enter("sl_id_name_edt", "欧阳小明");
        enter("sl_id_number_edt", "11010519491231002X");
        click(centre, "sl_submit_btn");
        waitFor(() -> account.identity == 1 && view(centre, "sl_grid_view") != null);
        assertEquals("实名认证成功", toast());
        ((GridView) view(centre, "sl_grid_view")).performItemClick(null, 0, 0);
        waitFor(() -> view(centre, "sl_id_name_edt") != null);
        // The name keeps its first two and last characters; the 18-character ID keeps its first
        // three and masks the other 15.
        assertEquals("欧阳**明", ((SlCleanEditTextLayout) view(centre, "sl_id_name_edt")).getText());
        assertEquals("110***************", ((SlCleanEditTextLayout) view(centre, "sl_id_number_edt")).getText());
    }

    @Test
    public void logoutAsksFirstThenTellsTheGame() {
        open("13800000001");
        click(centre, "sl_logout_layout");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog and sends no logout.
        dialog.findViewById(R.id.sl_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        click(centre, "sl_logout_layout");
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_submit_btn).performClick();
        waitFor(() -> game.events.contains("logout"));
        assertTrue(centre.isFinishing());
        // After logout the float icon is hidden as well.
        assertFalse(FloatingFlowView.getInstance(game).isShown());
    }

    /** Logs in from the example game (skipping the phone binding when the account has no phone), taps the float icon. */
    private void open(String phone) {
        account = server.addUser("player1", "secret1", phone);
        startGame();
        game.login();
        SlLoginActivity login = next(SlLoginActivity.class);
        type(login, "sl_username_edt", "player1");
        type(login, "sl_password_edt", "secret1");
        click(login, "sl_login_btn");
        if (phone == null) {
            // Without a phone the login screen finishes and the bind screen comes next.
            waitFor(login::isFinishing);
            click(next(SlMobilePhoneBindActivity.class), "sl_skip_tv");
        }
        waitFor(() -> game.events.contains("login player1"));
        FloatingFlowView icon = FloatingFlowView.getInstance(game);
        assertTrue(icon.isShown());
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap on the icon.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        centre = next(SlUserCenterActivity.class);
        // Waits for two getUserInfo requests in all and for the progress dialog to finish, because
        // the centre ignores taps while loading.
        waitFor(() -> view(centre, "sl_username_tv") != null && server.count("getUserInfo") == 2 && !loading());
    }

    /** The centre ignores taps while its user info loads. */
    private boolean loading() {
        try {
            java.lang.reflect.Field field = SlUserCenterActivity.class.getDeclaredField("progressDialog");
            field.setAccessible(true);
            // Reads the private progressDialog field; if it is renamed the helper fails with an
            // AssertionError.
            return ((com.sl.sdk.widget.LoadingHelper) field.get(centre)).isLoading();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void order(int amount) {
        int n = server.orders().size();
        // The listener does nothing, because only the server's order list is checked.
        PaymentManager.getInstance().pay(new SlSdkOrder(amount, "s1", "r1", "Hero", "p1", "Gems", "gems", "x", "game-" + amount),
                12, new PayListener() {
                    public void onSuccess(SlPayResponse response) {
                    }

                    public void onFailed(String errorMsg) {
                    }
                });
        waitFor(() -> server.orders().size() == n + 1);
    }

    private String rowStatus(ListView list, int row) {
        // Builds the row straight from the adapter with no convertView, so a row can be checked
        // whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.sl_order_status_tv)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) view(centre, id)).getText().toString();
    }

    private void enter(String id, String s) {
        ((SlCleanEditTextLayout) view(centre, id)).setText(s);
    }
}
