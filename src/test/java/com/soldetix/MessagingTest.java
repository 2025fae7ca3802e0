/*
 * Messaging tests between two users, with B as the app's signed-in user and A as a PubNub client
 * the test drives. The static helpers here sign users up through the app's own API, build SDK
 * clients against the same origin as the app, listen on a user's channel and build text messages;
 * the chat, home and push tests also use them. Setup subscribes the app for B and connects A's
 * listener before any test publishes. The tests cover live delivery with storage, notification and
 * a delivered receipt, and a missed message fetched from history once the app asks for it.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.google.gson.Gson;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.Message.Message;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two users through the replacements: A is an SDK client the test drives, B is the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Message actions that reach A, as "value:timetoken", filled from the SDK's thread.
     */
    private final List<String> receiptsToA = Collections.synchronizedList(new ArrayList<>());
    private AuthenticationResponse a;
    private AuthenticationResponse b;
    private PubNub pubnubA;

    /** Signs a user up on the server replacement through the app's own API. */
    static AuthenticationResponse signUp(String phone) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone_no", phone);
        map.put("county_code", "1");
        return RetrofitBuilder.getInstance().getRetrofit(RuntimeEnvironment.getApplication()).Authentication(map).execute().body();
    }

    /** An SDK client of the messaging replacement for the user, as the app configures its own. */
    static PubNub client(int userId) {
        PNConfiguration configuration = new PNConfiguration();
        configuration.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
        configuration.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
        configuration.setOrigin(AppUtils.MESSAGING_ORIGIN);
        configuration.setSecure(false);
        configuration.setUuid("" + userId);
        return new PubNub(configuration);
    }

    /**
     * Subscribes the client to its user's channel, keeping the messages and the receipts
     * ("value:message timetoken") it receives, and returns once it is connected.
     */
    static void listen(PubNub client, int userId, List<Message> messages, List<String> receipts) throws InterruptedException {
        AtomicBoolean connected = new AtomicBoolean();
        client.addListener(new SubscribeCallback() {
            public void status(PubNub pubnub, PNStatus status) {
                if (status.getCategory() == PNStatusCategory.PNConnectedCategory) connected.set(true);
            }

            public void message(PubNub pubnub, PNMessageResult message) {
                // The SDK hands the payload over as a JSON element, which Gson maps back to the
                // app's model.
                messages.add(new Gson().fromJson(message.getMessage(), Message.class));
            }

            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }

            public void signal(PubNub pubnub, PNSignalResult signal) {
            }

            public void user(PubNub pubnub, PNUserResult result) {
            }

            public void space(PubNub pubnub, PNSpaceResult result) {
            }

            public void membership(PubNub pubnub, PNMembershipResult result) {
            }

            public void messageAction(PubNub pubnub, PNMessageActionResult result) {
                // A delivery receipt is recorded as "message_delivered:" followed by the message's
                // timetoken.
                receipts.add(result.getMessageAction().getValue() + ":" + result.getMessageAction().getMessageTimetoken());
            }
        });
        client.subscribe().channels(Collections.singletonList("" + userId)).execute();
        Servers.await(connected::get);
    }

    /**
     * Builds a plain text message in package 1, series 1, version 1, cell 101, from the sender's
     * phone and name, addressed by user id.
     */
    static Message text(AuthenticationResponse from, AuthenticationResponse to, String text) {
        Message msg = new Message();
        msg.setSenderId("" + from.getData().getId());
        msg.setUserid("" + to.getData().getId());
        msg.setMessageType(Message.Type.MESSAGE.toInt());
        msg.setMessage(text);
        msg.setPhone(from.getData().getPhoneNo());
        msg.setSender_name(from.getData().getName());
        msg.setPackageId(1);
        msg.setSeriesId(1);
        msg.setPackageversion(1);
        msg.setCellId(101);
        msg.setCellPositionID(101);
        msg.setCh(1);
        msg.setCharacter("1");
        // Milliseconds times 10000 gives 100-nanosecond units, the scale of PubNub timetokens;
        // 1234 ms becomes 12340000. Tests look up stored rows by this value.
        msg.setTimetoken(System.currentTimeMillis() * 10000);
        return msg;
    }

    @Before
    public void twoUsers() throws Exception {
        Servers.start();
        a = signUp("1555000" + (System.nanoTime() % 10000 + 10000));
        b = signUp("1555100" + (System.nanoTime() % 10000 + 10000));
        // B is the app's signed-in user, so the app's client listens on B's channel.
        HawkAppUtils.getInstance().setUserInfo(b);
        HawkAppUtils.getInstance().setIsLogin(true);
        app.subscribeToMessagingChannel();
        pubnubA = client(a.getData().getId());
        // Messages that reach A are not checked, so they go to a list that is dropped; only
        // receipts are kept.
        listen(pubnubA, a.getData().getId(), Collections.synchronizedList(new ArrayList<>()), receiptsToA);
    }

    @After
    public void stopClients() {
        // Both clients are destroyed so that no subscription outlives the test.
        pubnubA.forceDestroy();
        app.pubnub.forceDestroy();
    }

    @Test
    public void aLiveMessageIsStoredAndShownInPastChatsAndItsSenderToldItArrived() throws Exception {
        Message hello = text(a, b, "Hello B");
        // A publishes on B's channel, which the app is subscribed to.
        pubnubA.publish().channel("" + b.getData().getId()).message(hello).shouldStore(true).sync();

        TABLE_CHAT chats = new TABLE_CHAT(app);
        Servers.await(() -> chats.getByMessageID(hello.getTimetoken()) != null);
        CHAT stored = chats.getByMessageID(hello.getTimetoken());
        assertEquals("Hello B", stored.getMessage());
        // A message from another user is stored as the opponent's.
        assertEquals(CHAT.FROM.OPPONENT.toInt(), stored.getFrom_me());
        assertEquals(a.getData().getId(), stored.getUser_id());
        assertEquals("Hello B", new TABLE_PAST_CHAT(app).getPastChatsAll().get(0).getMessage());
        // The message's package is downloaded before the message is handled.
        assertTrue("the package of the message was fetched first", new TABLE_PACKAGES(app).IsPackageDownloaded(1));
        // The image of cell 101 is expected under the files directory at 1/1.
        assertTrue(new File(app.getFilesDir(), "1/1/cell_101.png").isFile());
        // No chat screen is open, so the app posts exactly one notification.
        assertEquals("no chat screen shows it, so it is notified", 1,
                Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // The app sends A a delivered receipt for the message's timetoken.
        Servers.await(() -> receiptsToA.contains("message_delivered:" + hello.getTimetoken()));
    }

    @Test
    public void aMessageMissedWhileOfflineIsFetchedFromHistory() throws Exception {
        Message first = text(a, b, "first");
        pubnubA.publish().channel("" + b.getData().getId()).message(first).shouldStore(true).sync();
        TABLE_CHAT chats = new TABLE_CHAT(app);
        // The first message confirms that live delivery works before the app goes offline.
        Servers.await(() -> chats.getByMessageID(first.getTimetoken()) != null);

        // From here on, messages reach the app only through a history fetch.
        app.pubnub.unsubscribeAll();
        // Published on B's channel but addressed to A.
        pubnubA.publish().channel("" + b.getData().getId()).message(text(a, a, "addressed to another user")).shouldStore(true).sync();
        Message missed = text(a, b, "while you were away");
        pubnubA.publish().channel("" + b.getData().getId()).message(missed).shouldStore(true).sync();
        // The pause gives a late live delivery time to arrive; the null check then shows that the
        // message was not received live.
        Thread.sleep(300);
        assertNull(chats.getByMessageID(missed.getTimetoken()));

        // Fetches the messages the app missed from history and stores them.
        app.getOfflineMessages();
        Servers.await(() -> chats.getByMessageID(missed.getTimetoken()) != null);
        assertNotNull(chats.getByMessageID(missed.getTimetoken()));
    }
}
