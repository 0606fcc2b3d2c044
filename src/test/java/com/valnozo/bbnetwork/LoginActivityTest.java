/*
 * Drives the login screen against the server. A code request needs a well-formed phone, after
 * which the send button is disabled behind a countdown. Logging in with the sent code stores the
 * user in preferences and opens the recommend-code screen for a new user, or home otherwise. Empty
 * or wrong codes are refused, a saved phone logs in by itself, an offline start only shows a
 * toast, and the service link opens the agreement.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valnozo.bbnetwork.activitys.InputSecommendCodeActivity_;
import com.valnozo.bbnetwork.activitys.LoginActivity_;
import com.valnozo.bbnetwork.activitys.Main2Activity_;
import com.valnozo.bbnetwork.activitys.ProtocalActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** SMS code, login with it, automatic login, service agreement. */
public class LoginActivityTest extends AppTestBase {

    /**
     * Each test sets this to the screen it drives, either directly or through sendCode, and type
     * and click act on it.
     */
    LoginActivity_ login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /** Opens the login, asks a code for the phone and waits until the stand-in sent a new one. */
    private String sendCode(final String phone) throws Exception {
        // The previous code is kept so the wait below ends only on a newly sent one, even when the
        // phone already had a code.
        final String old = server.sentCode(phone);
        login = Robolectric.setupActivity(LoginActivity_.class);
        type(R.id.edit_phone, phone);
        click(R.id.btn_send);
        await(() -> server.sentCode(phone) != null && !server.sentCode(phone).equals(old));
        return server.sentCode(phone);
    }

    private String loginOpens(String phone) throws Exception {
        type(R.id.edit_code, sendCode(phone));
        click(R.id.btn_login);
        return awaitStarted(login).getComponent().getClassName();
    }

    @Test
    public void sendCodeRefusesBadPhoneThenCountsDown() throws Exception {
        login = Robolectric.setupActivity(LoginActivity_.class);
        click(R.id.btn_send);
        awaitToast("请输入手机号");
        // This number is refused as malformed, and no code is recorded for it.
        type(R.id.edit_phone, "12800138000");
        click(R.id.btn_send);
        awaitToast("手机号码格式不对!");
        assertNull(server.sentCode("12800138000"));

        sendCode("13800138000");
        Button send = (Button) login.findViewById(R.id.btn_send);
        // After 1.5 s the label reads 118 or 119 seconds, since the regex allows either tick,
        // which puts the countdown start near 120 seconds. Another 120 s ends it and re-enables
        // the button.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(send.getText().toString().matches("11[89]秒"));
        assertFalse(send.isEnabled());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("重获验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void codeLoginSavesUserAndOpensRecommendForNewUserElseHome() throws Exception {
        assertEquals(InputSecommendCodeActivity_.class.getName(), loginOpens("13800138000"));
        String id = server.userId("13800138000");
        assertEquals(id, prefs().userId().get());
        // A new user is stored with status, bank card and cash password all set to "0".
        assertEquals("0", prefs().status().get());
        assertEquals("0", prefs().hasBankCard().get());
        assertEquals("0", prefs().hasCashPassword().get());
        assertEquals("13800138000", prefs().phone().get());

        // Skipping the recommend code means the user is no longer new. Clearing the saved phone
        // stops the login screen from logging in by itself, so the second login goes through the
        // code and opens home.
        finder().getSkipCode(id);
        prefs().phone().put("");
        assertEquals(Main2Activity_.class.getName(), loginOpens("13800138000"));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        String code = sendCode("13800138000");
        click(R.id.btn_login);
        awaitToast("请填入获取到的验证码");
        // Picks a code that is sure to differ from the one sent.
        type(R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_login);
        awaitToast("验证码错误");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // A refused login leaves no user id saved.
        assertEquals("", prefs().userId().get());
    }

    @Test
    public void savedPhoneLogsInByItself() throws Exception {
        // With a phone saved by the sign-in, a fresh login screen goes straight to home and
        // finishes.
        signIn("13800138000");
        login = Robolectric.setupActivity(LoginActivity_.class);
        assertEquals(Main2Activity_.class.getName(), awaitStarted(login).getComponent().getClassName());
        await(() -> login.isFinishing());
    }

    @Test
    public void offlineStartWithSavedPhoneClosesDialogAndStillSendsCode() throws Exception {
        signIn("13800138000");
        String old = server.sentCode("13800138000");
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = Shadows.shadowOf(cm);
        net.setActiveNetworkInfo(null);
        login = Robolectric.setupActivity(LoginActivity_.class);
        awaitToast("请检查网络是否正常！");
        // The toast is shown and the latest dialog is already closed, so an offline start leaves
        // nothing blocking the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        net.setActiveNetworkInfo(online);
        type(R.id.edit_phone, "13800138000");
        click(R.id.btn_send);
        await(() -> !old.equals(server.sentCode("13800138000")));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(((Button) login.findViewById(R.id.btn_send)).getText().toString().matches("11[89]秒"));
    }

    @Test
    public void serviceOpensAgreementAndBackClosesIt() throws Exception {
        login = Robolectric.setupActivity(LoginActivity_.class);
        click(R.id.txt_service);
        ProtocalActivity_ protocal = Robolectric.buildActivity(ProtocalActivity_.class,
                Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        ArrayList<View> found = new ArrayList<View>();
        // The agreement string must appear in exactly one view of the agreement screen.
        protocal.getWindow().getDecorView().findViewsWithText(found,
                protocal.getString(R.string.protocal_content), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        protocal.findViewById(R.id.txt_back).performClick();
        assertTrue(protocal.isFinishing());
    }
}
