/*
 * Robolectric tests of SL login from the example game: account login with wrong and right
 * passwords, auto-login of a saved account and switching away from it, picking and deleting saved
 * accounts, phone login with an SMS code, and restoring the account from the shared cache file
 * after the database is cleared. The last two tests check the client-side patterns, which refuse
 * bad input before any request is sent. The helpers chain: loggedIn saves one account, and
 * switchAccount leaves the auto-login screen for the login screen.
 */
package com.sl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sl.sdk.activity.FloatingFlowView;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.ui.main.login.SlAutoLoginActivity;
import com.sl.sdk.ui.main.login.SlLoginActivity;
import com.sl.sdk.ui.main.login.SlMobilePhoneLoginActivity;
import com.sl.sdk.utils.TripleDesCrypto;
import com.sl.sdk.widget.SlCleanEditTextLayout;
import com.sl.stubs.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class LoginTest extends SdkTestBase {

    /** Types name and password on the login screen and clicks login. */
    private void login(Activity screen, String name, String password) {
        type(screen, "sl_username_edt", name);
        type(screen, "sl_password_edt", password);
        click(screen, "sl_login_btn");
    }

    /** Logs the account in on the login screen, so it is saved; the game's user is reset. */
    private void loggedIn(String name, String password) {
        // Clearing game.user afterwards lets a later wait detect the next login, not this one.
        server.addUser(name, password, "13800000001");
        startGame().login();
        login(next(SlLoginActivity.class), name, password);
        waitFor(() -> game.user != null);
        game.user = null;
    }

    /** Calls the game's login with a saved account and taps switch account on the auto-login screen. */
    private SlLoginActivity switchAccount() {
        game.login();
        click(next(SlAutoLoginActivity.class), "sl_switch_login_layout");
        return next(SlLoginActivity.class);
    }

    private String text(Activity screen, String id) {
        return this.<TextView>view(screen, id).getText().toString();
    }

    @Test
    public void accountLoginReachesTheGameAndSavesTheAccount() {
        SdkServer.Account a = server.addUser("player01", "secret1", "13800000001");
        startGame().login();
        SlLoginActivity screen = next(SlLoginActivity.class);
        login(screen, "player01", "wrong11");
        // A wrong password leaves the screen open with this toast, so the right one can be typed
        // on the same screen.
        waitFor(() -> "账号或密码错误".equals(toast()));
        login(screen, "player01", "secret1");
        waitFor(() -> game.user != null);
        assertEquals(a.userId + " player01 " + a.token, game.user.getUserID() + " " + game.user.getUserName() + " " + game.user.getSessionID());
        // The password is saved locally, which makes the next login an auto-login.
        assertEquals("secret1", UserDao.getInstance(game).findUserPassword("player01"));
        assertTrue(FloatingFlowView.getInstance(game).isShown());
    }

    @Test
    public void savedAccountLogsInAfterTheCountdownAndSwitchAccountDropsIt() {
        loggedIn("player01", "secret1");
        game.login();
        // With a saved account, login opens the auto-login screen, which greets the user by name
        // and logs in after its countdown.
        assertEquals("player01，欢迎回来", text(next(SlAutoLoginActivity.class), "sl_username_tv"));
        waitFor(() -> game.user != null);
        assertEquals("player01", game.user.getUserName());
        SlLoginActivity screen = switchAccount();
        // The switch screen is filled in with the name of the account being left.
        assertEquals("player01", text(screen, "sl_username_edt"));
        screen.onBackPressed();
        // Switching dropped the saved account, so login now opens the plain login screen again
        // instead of auto-login.
        game.login();
        next(SlLoginActivity.class);
    }

    @Test
    public void failedAutoLoginShowsTheMessageAndDropsTheSavedAccount() {
        loggedIn("player01", "secret1");
        // Changing the server-side password makes the saved password fail.
        server.account("player01").password = "changed1";
        game.login();
        next(SlAutoLoginActivity.class);
        waitFor(() -> "账号或密码错误".equals(toast()));
        // After the failure the SDK falls back to the login screen, and the next login does too,
        // since the account was dropped.
        next(SlLoginActivity.class);
        game.login();
        next(SlLoginActivity.class);
    }

    @Test
    public void savedAccountsCanBePickedAndDeletedAfterAsking() {
        loggedIn("player01", "secret1");
        server.addUser("player02", "secret2", "13800000002");
        login(switchAccount(), "player02", "secret2");
        waitFor(() -> game.user != null);
        SlLoginActivity screen = switchAccount();
        click(screen, "sl_user_accounts_layout");
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only player01 is listed while player02 fills the name field.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the entry fills in both name and saved password.
        assertEquals("player01 secret1", text(screen, "sl_username_edt") + " " + text(screen, "sl_password_edt"));
        type(screen, "sl_username_edt", "player02");
        click(screen, "sl_user_accounts_layout");
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getAdapter().getView(0, null, list).findViewById(R.id.sl_delete_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除账号：player01", ((TextView) dialog.findViewById(R.id.sl_tip_tv)).getText().toString());
        // Backing out of the delete dialog keeps the account, and the screen underneath stays
        // visible.
        dialog.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.sl_delete_img).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming deletes player01, after which the list has nothing to show and only a toast
        // appears.
        dialog.findViewById(R.id.sl_submit_btn).performClick();
        click(screen, "sl_user_accounts_layout");
        assertEquals("没有更多的账号了", toast());
    }

    @Test
    public void phoneLoginWithTheSentCode() {
        server.addUser("player03", "secret3", "13800000003");
        startGame().login();
        click(next(SlLoginActivity.class), "sl_mobile_phone_login_tv");
        SlMobilePhoneLoginActivity screen = next(SlMobilePhoneLoginActivity.class);
        this.<SlCleanEditTextLayout>view(screen, "sl_mobile_phone_edt").setText("13800000003");
        click(screen, "sl_get_sms_code_tv");
        waitFor(() -> "验证码已发送，请查看手机短信".equals(toast()));
        this.<SlCleanEditTextLayout>view(screen, "sl_sms_code_edt").setText(server.lastCode("13800000003"));
        click(screen, "sl_login_btn");
        waitFor(() -> game.user != null);
        assertEquals("player03", game.user.getUserName());
        // A phone login saves the account with an empty password.
        assertEquals("", UserDao.getInstance(game).findUserPassword("player03"));
    }

    @Test
    public void accountComesBackFromTheCacheFileAfterTheDatabaseIsCleared() throws Exception {
        loggedIn("player01", "secret1");
        // The database is deleted and the server restarted, so that neither the local table nor
        // the server's users remain.
        RuntimeEnvironment.getApplication().deleteDatabase("SlSDKDataBase.db");
        stopServer();
        startServer();
        // With the table gone, getFirstUser still returns an object, but its user name is null.
        assertNull(UserDao.getInstance(RuntimeEnvironment.getApplication()).getFirstUser().getUserName());
        // The restarted server no longer knows the account, so it is added again for the
        // auto-login to succeed.
        server.addUser("player01", "secret1", "13800000001");
        startGame().login();
        // The auto-login screen shows that the account was read back from the cache file.
        next(SlAutoLoginActivity.class);
        waitFor(() -> game.user != null);
        assertEquals("player01", game.user.getUserName());
    }

    @Test
    public void thisAppsAccountComesBackFromTheCacheFileWhenAnotherAppLoggedInLast() throws Exception {
        loggedIn("player01", "secret1");
        File file = new File(Environment.getExternalStorageDirectory(), "SL/SlLocalCache/SlLocalCache.txt");
        // The cache file is Base64 of 3DES-encrypted UTF-8 JSON, so it is decoded in that order
        // and written back in the reverse order.
        JSONObject cache = new JSONObject(new String(TripleDesCrypto.decryptEcb(Base64.decode(Files.readAllBytes(file.toPath()), Base64.DEFAULT)), "UTF-8"));
        JSONObject other = new JSONObject().put("SlPackageName", "com.other.game").put("SlUsername", "other01").put("SlPassword", "other1");
        // Another package's account becomes the last login and is added to the account list.
        cache.put("SlLastLoginAccount", other).getJSONArray("SlLoginAccountDatas").put(other);
        Files.write(file.toPath(), Base64.encode(TripleDesCrypto.encryptEcb(cache.toString().getBytes("UTF-8")), Base64.DEFAULT));
        RuntimeEnvironment.getApplication().deleteDatabase("SlSDKDataBase.db");
        stopServer();
        startServer();
        startGame();
        // The restore picks this package's account, not the last login of the other app.
        assertEquals("player01", UserDao.getInstance(game).getFirstUser().getUserName());
    }

    @Test
    public void loginRefusesNamesAndPasswordsOutsideThePattern() {
        startGame().login();
        SlLoginActivity screen = next(SlLoginActivity.class);
        // Each case is refused locally with a length message for the field named in its third
        // entry: a 5-character name, a hyphen, a 5-character password and a space.
        String[][] cases = {{"abc12", "secret1", "账号"}, {"player-01", "secret1", "账号"}, {"player01", "12345", "密码"}, {"player01", "secret 1x", "密码"}};
        for (String[] c : cases) {
            login(screen, c[0], c[1]);
            assertTrue(c[0] + "/" + c[1], toast().startsWith(c[2] + "长度应为6~"));
        }
        // Underscores and capitals pass the checks, so this attempt reaches the server and fails
        // there.
        login(screen, "player_01", "Secret_1");
        waitFor(() -> "账号或密码错误".equals(toast()));
        // One login request in all proves that the four refused cases never left the device.
        assertEquals(1, server.count("login"));
    }

    @Test
    public void phoneLoginRefusesANumberThePatternRejects() {
        startGame().login();
        click(next(SlLoginActivity.class), "sl_mobile_phone_login_tv");
        SlMobilePhoneLoginActivity screen = next(SlMobilePhoneLoginActivity.class);
        // Both numbers are refused locally, by the send-code button and by the login button alike.
        for (String phone : new String[]{"12800000001", "1380000000"}) {
            this.<SlCleanEditTextLayout>view(screen, "sl_mobile_phone_edt").setText(phone);
            click(screen, "sl_get_sms_code_tv");
            assertEquals("请输入正确的手机号码", toast());
            this.<SlCleanEditTextLayout>view(screen, "sl_sms_code_edt").setText("123456");
            click(screen, "sl_login_btn");
            assertEquals("请输入正确的手机号码", toast());
        }
        this.<SlCleanEditTextLayout>view(screen, "sl_mobile_phone_edt").setText("19900000001");
        click(screen, "sl_get_sms_code_tv");
        waitFor(() -> "该手机号未注册".equals(toast()));
        // The valid number reaches the server only through send-code, which answers that it is not
        // registered, and no phone login request is sent.
        assertEquals(1, server.count("phonelLoginSendCode"));
        assertEquals(0, server.count("phonelLogin"));
    }
}
