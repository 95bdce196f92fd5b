/*
 * Drives the SDK's account screens end to end on the Robolectric main looper. Each test opens the
 * login screen from the example game and moves through the screens with next or await. It then
 * checks what the game received in game.user or game.events and what the local SdkServer recorded.
 * loginScreen starts the game once and asks it to log in; register and forgot branch off the login
 * screen. withCode fills a phone, asks for a code and submits the code the server issued for that
 * phone, so each flow is built from these steps in order.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sl.sdk.ui.main.SlCloseServiceNoticeActivity;
import com.sl.sdk.ui.main.SlForGetPasswordActivity;
import com.sl.sdk.ui.main.SlMobilePhoneBindActivity;
import com.sl.sdk.ui.main.SlOpenServiceNoticeActivity;
import com.sl.sdk.ui.main.SlReSetPasswordActivity;
import com.sl.sdk.ui.main.SlRealNameActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.register.SlMobilePhoneRegisterActivity;
import com.sl.sdk.ui.main.register.SlQuickRegisterActivity;
import com.sl.sdk.ui.main.register.SlRegisterSuccessActivity;
import com.sl.sdk.ui.main.register.SlSetPasswordActivity;
import com.sl.sdk.widget.SlCleanEditTextLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Quick and phone register, forgot password, phone binding, notices and real name, from the example game's login. */
public class RegisterTest extends SdkTestBase {
    /**
     * Eleven digits beginning with 13; withCode uses it unless given another number, and tests
     * compare account names and bound phones against it.
     */
    private static final String PHONE = "13812345678";

    @Test
    public void quickRegisterShowsTheAccountThenLogsIn() {
        click(register(), "sl_quick_register_tv");
        SlQuickRegisterActivity quick = next(SlQuickRegisterActivity.class);
        SlCleanEditTextLayout name = view(quick, "sl_username_edt");
        // The account name arrives from the server asynchronously, so the test waits until the
        // field holds a value beginning "Sl" before reading it.
        waitFor(() -> name.getText().startsWith("Sl"));
        fill(quick, "sl_password_edt", "secret_1");
        click(quick, "sl_register_btn");
        SlRegisterSuccessActivity done = await(SlRegisterSuccessActivity.class);
        // The success screen must echo exactly the generated name and the typed password.
        assertEquals(name.getText(), text(done, "sl_username_tv"));
        assertEquals("secret_1", text(done, "sl_password_tv"));
        click(done, "sl_submit_btn");
        // A quick-registered account has no phone, so login goes on only after the bind screen is
        // skipped.
        click(await(SlMobilePhoneBindActivity.class), "sl_skip_tv");
        waitFor(() -> game.user != null);
        assertEquals(name.getText(), game.user.getUserName());
        // The game's user ID must equal the userId the server stored for the account, which shows
        // the login went through the server.
        assertEquals(server.account(name.getText()).userId, game.user.getUserID());
    }

    @Test
    public void phoneRegisterSetsThePasswordAndLogsIn() {
        // Goes through phone, code and the register button to the screen where the password is
        // set; the account is then named after the phone.
        SlSetPasswordActivity set = withCode(register(), "sl_register_btn", SlSetPasswordActivity.class);
        fill(set, "sl_password_edt", "secret_2");
        fill(set, "sl_re_password_edt", "secret_2");
        click(set, "sl_submit_btn");
        waitFor(() -> game.user != null);
        assertEquals(PHONE, game.user.getUserName());
        assertEquals("secret_2", server.account(PHONE).password);
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        // An existing account already bound to PHONE, so the reset code is sent to that number.
        server.addUser("player1", "oldpass1", PHONE);
        SlReSetPasswordActivity reset = withCode(forgot(), "sl_next_btn", SlReSetPasswordActivity.class);
        fill(reset, "sl_password_edt", "newpass1");
        fill(reset, "sl_re_password_edt", "newpass1");
        click(reset, "sl_submit_btn");
        // After the reset the app returns to the login screen, where the new password must be
        // accepted.
        login(await(SlLoginActivity.class), "player1", "newpass1");
        waitFor(() -> game.user != null);
        assertEquals("player1", game.user.getUserName());
    }

    @Test
    public void bindPhoneAfterLoginThenLoginGoesOn() {
        server.addUser("player2", "secret_3", null);
        login(loginScreen(), "player2", "secret_3");
        // A null type makes withCode return without waiting for a further activity after the bind
        // screen's submit.
        withCode(await(SlMobilePhoneBindActivity.class), "sl_submit_btn", null);
        waitFor(() -> game.user != null);
        assertEquals(PHONE, server.account("player2").phone);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void openServiceNoticeThenLoginGoesOn() {
        // The first argument differs from the close-notice test (0 there) and decides which notice
        // screen follows login.
        server.setNotice(1, 1, "明天开新服", null, null);
        server.addUser("player3", "secret_4", PHONE);
        login(loginScreen(), "player3", "secret_4");
        SlOpenServiceNoticeActivity notice = await(SlOpenServiceNoticeActivity.class);
        // At xhdpi (density 2.0) a text size of 72 px is 36 units; the first child of the content
        // layout holds the notice text.
        assertEquals(72f, ((TextView) this.<ViewGroup>view(notice, "sl_content_layout").getChildAt(0)).getTextSize(), 0f);
        // Login is held back while the notice is up: the game has no user until submit is pressed,
        // and the click sets it without any waiting.
        assertEquals(null, game.user);
        click(notice, "sl_submit_btn");
        assertEquals("player3", game.user.getUserName());
    }

    @Test
    public void closeServiceNoticeLogsOutAndEndsTheGame() {
        server.setNotice(0, 1, "停服维护", null, null);
        server.addUser("player4", "secret_5", PHONE);
        login(loginScreen(), "player4", "secret_5");
        SlCloseServiceNoticeActivity notice = await(SlCloseServiceNoticeActivity.class);
        // The login reaches the game as its second event before the close notice is dismissed.
        assertEquals("login player4", game.events.get(1));
        click(notice, "sl_submit_btn");
        assertEquals("logout", game.events.get(2));
        // Submit logs out, finishes the game activity and kills the process; ShadowProcess records
        // the kill instead of ending the test JVM.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void mandatoryRealNameRejectsABadIdThenLoginGoesOn() {
        // Turns on a mandatory real-name check, so the real-name screen follows login.
        server.setRealNamePolicy(true, false);
        server.addUser("player5", "secret_6", PHONE);
        login(loginScreen(), "player5", "secret_6");
        SlRealNameActivity real = await(SlRealNameActivity.class);
        fill(real, "sl_id_name_edt", "张三");
        // Rejected: this number differs from the accepted one below only in its final character.
        fill(real, "sl_id_number_edt", "110105194912310021");
        click(real, "sl_submit_btn");
        assertEquals("请输入身份证号码", toast());
        fill(real, "sl_id_number_edt", "11010519491231002X");
        click(real, "sl_submit_btn");
        waitFor(() -> game.user != null);
        // identity 1 on the server account marks it as verified once the second number is
        // accepted.
        assertEquals(1, server.account("player5").identity);
    }

    @Test
    public void phoneNumberOutsideThePatternIsNotSent() {
        SlMobilePhoneRegisterActivity reg = register();
        // Empty, eleven digits starting with 12, and ten digits; each must be refused both when
        // asking for a code and when registering.
        for (String phone : new String[]{"", "12345678901", "1381234567"}) {
            fill(reg, "sl_mobile_phone_edt", phone);
            click(reg, "sl_get_sms_code_tv");
            assertEquals("请输入正确的手机号码", toast());
            fill(reg, "sl_sms_code_edt", "123456");
            click(reg, "sl_register_btn");
            assertEquals("请输入正确的手机号码", toast());
        }
        // Neither endpoint may have been called, because the check happens before any request.
        assertEquals(0, server.count("getVerificationCodeToRegister") + server.count("verifyCodeToPhoneRegister"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void fieldsTakeTheDensityOnceAndKeepTheirMaxLength() {
        SlMobilePhoneRegisterActivity reg = register();
        SlCleanEditTextLayout phone = view(reg, "sl_mobile_phone_edt");
        TextView edit = (TextView) phone.getChildAt(0);
        // A text size of 28 px and a left padding of 20 px at xhdpi are 14 and 10 units scaled
        // once by 2.0; scaling twice would read "56.0 40".
        assertEquals("28.0 20", edit.getTextSize() + " " + edit.getPaddingLeft());
        // A twelfth digit is dropped by the field's maximum length, leaving the eleven-digit
        // PHONE.
        phone.setText(PHONE + "9");
        assertEquals(PHONE, phone.getText());
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        // A phone other than PHONE, so the reset below targets this existing account while the
        // register above uses a fresh number.
        server.addUser("player6", "oldpass1", "13912345678");
        SlSetPasswordActivity set = withCode(register(), "sl_register_btn", SlSetPasswordActivity.class);
        fill(set, "sl_password_edt", "secret_7");
        fill(set, "sl_re_password_edt", "secret_8");
        click(set, "sl_submit_btn");
        assertEquals("两次输入密码长度不一致，请重新输入", toast());
        // loginScreen reuses the running game, since game is already set, and asks it to log in
        // again.
        click(loginScreen(), "sl_forget_password_tv");
        SlReSetPasswordActivity reset = withCode(next(SlForGetPasswordActivity.class), "sl_next_btn", SlReSetPasswordActivity.class, "13912345678");
        fill(reset, "sl_password_edt", "newpass1");
        fill(reset, "sl_re_password_edt", "newpass2");
        click(reset, "sl_submit_btn");
        assertEquals("两次输入密码长度不一致，请重新输入", toast());
        // Mismatched passwords must be stopped before either request is made; both screens show
        // the same toast.
        assertEquals(0, server.count("resetPassword") + server.count("phoneRegister"));
    }

    @Test
    public void aCodeCountdownStaysWithItsScreen() {
        SlMobilePhoneRegisterActivity reg = register();
        fill(reg, "sl_mobile_phone_edt", PHONE);
        click(reg, "sl_get_sms_code_tv");
        // The code request has succeeded, which starts its countdown on the register screen.
        waitFor(() -> "验证码已发送，请查看手机短信".equals(toast()));
        click(reg, "sl_login_tv");
        click(next(SlLoginActivity.class), "sl_forget_password_tv");
        SlForGetPasswordActivity forgot = next(SlForGetPasswordActivity.class);
        // Three seconds of looper time would have moved a shared countdown; the forgot screen's
        // button must still show its starting label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("获取验证码", text(forgot, "sl_get_sms_code_tv"));
    }

    /**
     * Starts the game only on first use, so tests that come back to the login screen keep the same
     * game and its events.
     */
    private SlLoginActivity loginScreen() {
        if (game == null) startGame();
        game.login();
        return next(SlLoginActivity.class);
    }

    private SlMobilePhoneRegisterActivity register() {
        click(loginScreen(), "sl_register_tv");
        return next(SlMobilePhoneRegisterActivity.class);
    }

    private SlForGetPasswordActivity forgot() {
        click(loginScreen(), "sl_forget_password_tv");
        return next(SlForGetPasswordActivity.class);
    }

    private <T extends Activity> T withCode(Activity screen, String submit, Class<T> type) {
        return withCode(screen, submit, type, PHONE);
    }

    /** Types the phone, sends a code, types the code the stand-in made, submits; returns the next screen (if a type is given). */
    private <T extends Activity> T withCode(Activity screen, String submit, Class<T> type, String phone) {
        fill(screen, "sl_mobile_phone_edt", phone);
        click(screen, "sl_get_sms_code_tv");
        waitFor(() -> "验证码已发送，请查看手机短信".equals(toast()));
        // server.lastCode is read only after the toast confirms the code was sent, so a code for
        // this phone exists by then.
        fill(screen, "sl_sms_code_edt", server.lastCode(phone));
        click(screen, submit);
        // await rather than next, because the next screen opens only after the server's answer has
        // arrived.
        return type == null ? null : await(type);
    }

    private void login(SlLoginActivity login, String name, String password) {
        // The login screen's fields are plain TextViews, hence type rather than fill.
        type(login, "sl_username_edt", name);
        type(login, "sl_password_edt", password);
        click(login, "sl_login_btn");
    }

    /**
     * The cast assumes the id names an SlCleanEditTextLayout; any other view type throws
     * ClassCastException.
     */
    private void fill(Activity activity, String id, String text) {
        ((SlCleanEditTextLayout) view(activity, id)).setText(text);
    }

    private String text(Activity activity, String id) {
        return ((android.widget.TextView) view(activity, id)).getText().toString();
    }

    /** Waits for the app to start an activity, then starts it. */
    private <T extends Activity> T await(Class<T> type) {
        // peek leaves the intent in place, so next can consume it and check its class.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }
}
