/*
 * Signs users in through the login and code screens against the server replacement, taking each
 * verification code from the server's log. askForCode enters a country code and number, taps Next,
 * and builds the code screen from the intent the login screen starts. dialogMessage reads the text
 * of the newest dialog. Tests check the stored login state, and that an expired token clears local
 * data and restarts at the splash screen.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soldetix.Activity.HelpActivity;
import com.soldetix.Activity.LoginActivity;
import com.soldetix.Activity.OTPActivity;
import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Activity.SplashActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in against the replacements of the verification service and the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void startServer() throws Exception {
        // Returns at once when the server is already listening, so only the first test of the run
        // starts it.
        Servers.start();
    }

    /** Asks for a code for the number and opens the code screen the login screen starts. */
    static OTPActivity askForCode(String countryCode, String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etCountryCode)).setText(countryCode);
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.tvNext).performClick();
        // peek leaves the intent in place so the following get can still take it. Starts arrive
        // only as the looper is drained.
        Servers.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(OTPActivity.class, next).setup().get();
    }

    static String dialogMessage() {
        // Needs a dialog to exist. android.R.id.message is the standard message view of an alert.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newUserSignsInWithTheLoggedCodeAndLandsOnPastChats() throws Exception {
        OTPActivity otp = askForCode("1", "5550001111");
        ((EditText) otp.findViewById(R.id.etCode)).setText(Servers.verificationCode("15550001111"));
        // The code came from the server log: country code 1 and number 5550001111 give
        // 15550001111, without the plus that the log pattern adds.
        otp.findViewById(R.id.tvVerify).performClick();
        Servers.await(() -> Shadows.shadowOf(otp).peekNextStartedActivity() != null);

        assertEquals(PastChatActivity.class.getName(), Shadows.shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(HawkAppUtils.getInstance().getIsLogin());
        assertEquals("15550001111", HawkAppUtils.getInstance().getUserInfo().getData().getPhoneNo());
        assertFalse(HawkAppUtils.getInstance().getACCESSTOKEN().isEmpty());
    }

    @Test
    public void wrongCodeAndEmptyNumberAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvNext).performClick();
        // With the number empty, tapping Next starts nothing.
        assertNull("an empty number asks for no code", Shadows.shadowOf(login).getNextStartedActivity());

        OTPActivity otp = askForCode("44", "7700900123");
        ((EditText) otp.findViewById(R.id.etCode)).setText("99999");
        otp.findViewById(R.id.tvVerify).performClick();
        // The refusal of code 99999 arrives as an alert posted on the main looper.
        Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals(otp.getString(R.string.str_wrong_code), dialogMessage());
        assertNull(Shadows.shadowOf(otp).getNextStartedActivity());
        assertFalse(HawkAppUtils.getInstance().getIsLogin());
    }

    @Test
    public void expiredSessionWipesTheDataAndRestartsAtSplash() throws Exception {
        // A stored user with the token "expired" and empty data is marked as signed in, so the
        // next authorised request is refused.
        AuthenticationResponse stale = new AuthenticationResponse();
        stale.setToken("expired");
        stale.setData(new DataItem());
        HawkAppUtils.getInstance().setUserInfo(stale);
        HawkAppUtils.getInstance().setIsLogin(true);
        // A past-chat row for user 7 gives the wipe something to remove.
        PAST_CHAT earlier = new PAST_CHAT();
        earlier.setUser_id(7);
        new TABLE_PAST_CHAT(RuntimeEnvironment.getApplication()).insert(earlier);

        // Opening the help screen sends a request with the stale token.
        Robolectric.buildActivity(HelpActivity.class).setup();
        Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_session_is_expired), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout happens after the positive button, through the looper, so it is awaited.
        Servers.await(() -> !HawkAppUtils.getInstance().getIsLogin());

        // The splash screen is started on the application, not on the help activity.
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The past-chat row is gone, which shows the local data was wiped.
        assertNull(new TABLE_PAST_CHAT(RuntimeEnvironment.getApplication()).getByID(7));
    }
}
