/*
 * Tests of what the app does with Firebase pushes, with session expiry and with a network that
 * drops and returns. Pushes are delivered by creating the messaging service and calling
 * onMessageReceived directly with a data map. Each test signs up a receiving user, who is signed
 * in, and a sender whose id keys the stored rows and notifications. Tests that post UI work idle
 * the main looper before they check its effects.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.pubnub.api.PubNub;
import com.soldetix.Activity.DemoActivity;
import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Activity.SplashActivity;
import com.soldetix.Fcm.MyFirebaseMessagingService;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.Message.Message;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Pushes handed to the messaging service, the session ending, and a network that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private AuthenticationResponse me;
    private AuthenticationResponse sender;

    @Before
    public void signedIn() throws Exception {
        Servers.start();
        me = MessagingTest.signUp("1556000" + (System.nanoTime() % 10000 + 10000));
        sender = MessagingTest.signUp("1556100" + (System.nanoTime() % 10000 + 10000));
        HawkAppUtils.getInstance().setUserInfo(me);
        HawkAppUtils.getInstance().setIsLogin(true);
    }

    /**
     * Builds the service through Robolectric so its onCreate has run, then hands it a push
     * carrying only data.
     */
    static void push(Map<String, String> data) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
    }

    /**
     * A chat push of type "1" carries the message JSON in "data" and the text to show in "body".
     */
    @Test
    public void aChatPushInTheBackgroundIsStoredAndNotified() throws Exception {
        // The text in the message body is not used; the stored text comes from the push's "body".
        Message hello = MessagingTest.text(sender, me, "ignored");
        Map<String, String> data = new HashMap<>();
        data.put("pushType", "1");
        data.put("data", new Gson().toJson(hello));
        data.put("title", "New message");
        data.put("body", "Lunch at one?");
        push(data);

        TABLE_CHAT chats = new TABLE_CHAT(app);
        Servers.await(() -> chats.getByMessageID(hello.getTimetoken()) != null);
        assertEquals("Lunch at one?", chats.getByMessageID(hello.getTimetoken()).getMessage());
        assertTrue("the series bubble came with the package", new File(app.getFilesDir(), "1/1/bubble.png").isFile());
        // The notification's id is the sender's user id.
        Notification shown = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(sender.getData().getId());
        assertNotNull(shown);
        Intent opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PastChatActivity.class.getName(), opens.getComponent().getClassName());
        // Tapping the notification opens the home screen with the sender's id as contact_id.
        assertEquals(sender.getData().getId(), opens.getIntExtra("contact_id", 0));
    }

    @Test
    public void aSessionEndPushLogsTheUserOutAndTheOpenScreenLeadsToTheStart() throws Exception {
        // A past chat from the previous session, which the session end is expected to wipe.
        PAST_CHAT earlier = new PAST_CHAT();
        earlier.setUser_id(sender.getData().getId());
        earlier.setMessage("from the last session");
        new TABLE_PAST_CHAT(app).insert(earlier);
        // An open screen that receives the session-end dialog.
        Robolectric.buildActivity(DemoActivity.class).setup();
        Map<String, String> data = new HashMap<>();
        // Type "2" ends the session.
        data.put("pushType", "2");
        data.put("title", "Session ended");
        data.put("body", "Please sign in again");
        push(data);
        // Runs the logout work and the dialog that the push posted to the main thread.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(HawkAppUtils.getInstance().getIsLogin());
        assertNull(HawkAppUtils.getInstance().getUserInfo());
        assertEquals(app.getString(R.string.str_session_is_expired), SignInTest.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog leads to the splash screen.
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stored past chat is gone once the session ends.
        assertNull("the next user starts with the shipped database", new TABLE_PAST_CHAT(app).getByID(sender.getData().getId()));
    }

    @Test
    public void aRegainedNetworkFetchesAMissedMessage() throws Exception {
        app.subscribeToMessagingChannel();
        PubNub other = MessagingTest.client(sender.getData().getId());
        Message first = MessagingTest.text(sender, me, "first");
        other.publish().channel("" + me.getData().getId()).message(first).shouldStore(true).sync();
        TABLE_CHAT chats = new TABLE_CHAT(app);
        // The first message confirms live delivery before the network drops.
        Servers.await(() -> chats.getByMessageID(first.getTimetoken()) != null);

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Reports the active network as disconnected Wi-Fi; the broadcast then tells the app's
        // receivers.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Unsubscribing makes the missed message reachable only through the fetch that follows
        // reconnection.
        app.pubnub.unsubscribeAll();
        Message missed = MessagingTest.text(sender, me, "sent while you were offline");
        other.publish().channel("" + me.getData().getId()).message(missed).shouldStore(true).sync();

        // Reports Wi-Fi as connected again; this broadcast should make the app fetch what it
        // missed.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The missed message is stored once the app reacts to the connection broadcast.
        Servers.await(() -> chats.getByMessageID(missed.getTimetoken()) != null);
        other.forceDestroy();
        app.pubnub.forceDestroy();
    }

    /**
     * Text typed into the demo's field is expected in the sample bubble at once, with no send
     * step.
     */
    @Test
    public void theDemoFillsTheSampleBubbleWithTypedText() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.tvEdittext)).setText("Hello there");
        assertEquals("Hello there", ((TextView) demo.findViewById(R.id.tvBubble_1)).getText().toString());
    }
}
