/*
 * Robolectric tests of the chat screen, with the app signed in as A and B played by a PubNub
 * client that the test drives. Setup signs both users up and subscribes the app's client. B's
 * listener is connected before B sends a first message, so that A's database holds the chat before
 * the chat screen opens. The tests then send from A and check what reaches B, or feed B's messages
 * to the open screen. The SDK fills toB and actionsToB on its own thread, so the assertions wait
 * for them through Servers.await rather than reading them at once.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pubnub.api.PubNub;
import com.soldetix.Activity.ChatActivity;
import com.soldetix.Activity.ContactsActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.Message.Message;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat screen of the app's user A with B, an SDK client the test drives.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Cast to App for subscribeToMessagingChannel and the pubnub field that stopClients destroys.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Messages that reach B's channel, appended by the SDK's callback thread; it is synchronized
     * for that reason, and sentToB also locks it while iterating.
     */
    private final List<Message> toB = Collections.synchronizedList(new ArrayList<>());
    /**
     * Message actions B receives, each recorded as "value:message timetoken", such as
     * "message_read:" followed by the timetoken of B's hello.
     */
    private final List<String> actionsToB = Collections.synchronizedList(new ArrayList<>());
    private AuthenticationResponse a;
    private AuthenticationResponse b;
    /**
     * B's client, created per test and destroyed in stopClients.
     */
    private PubNub pubnubB;
    /**
     * The chat that setup opens; tests that need other extras build their own ChatActivity next to
     * it.
     */
    private ChatActivity chat;

    @Before
    public void aHasAChatWithB() throws Exception {
        Servers.start();
        // The nanoTime suffix keeps numbers apart between runs; when nanoTime % 10000 is 2345 the
        // number is 155520012345. The different prefixes keep A and B apart within one run.
        a = MessagingTest.signUp("1555200" + (System.nanoTime() % 10000 + 10000));
        b = MessagingTest.signUp("1555300" + (System.nanoTime() % 10000 + 10000));
        // A becomes the app's signed-in user before the app's client subscribes.
        HawkAppUtils.getInstance().setUserInfo(a);
        HawkAppUtils.getInstance().setIsLogin(true);
        app.subscribeToMessagingChannel();
        pubnubB = MessagingTest.client(b.getData().getId());
        // listen returns only once B is connected, so nothing sent to B after this line is missed.
        MessagingTest.listen(pubnubB, b.getData().getId(), toB, actionsToB);

        // B writes first, so A's app has B as a contact and the package on the device.
        Message hello = MessagingTest.text(b, a, "Hi A");
        // Channels are named by user id, so this goes to A; sync blocks until the publish returns,
        // and shouldStore keeps it in history.
        pubnubB.publish().channel("" + a.getData().getId()).message(hello).shouldStore(true).sync();
        // Waiting for the stored row makes B a known contact before the chat opens.
        Servers.await(() -> new TABLE_CHAT(app).getByMessageID(hello.getTimetoken()) != null);

        // setup runs the activity through create, start and resume.
        chat = Robolectric.buildActivity(ChatActivity.class, chatWithB()).setup().get();
        // The open chat marks B's message read, and that receipt must arrive before a test starts,
        // so it does not land in the middle of one.
        Servers.await(() -> actionsToB.contains("message_read:" + hello.getTimetoken()));
    }

    /**
     * Package id "1" is passed as a string and matches the package of MessagingTest.text; B's user
     * data identifies the other party.
     */
    Intent chatWithB() {
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra(ConstantValues.PACKAGE_ID, "1");
        intent.putExtra(ConstantValues.USER, b.getData());
        return intent;
    }

    /**
     * Returns the first message of that type that B has received, or null if none has arrived yet.
     */
    Message sentToB(int type) {
        synchronized (toB) {
            for (Message message : toB) if (message.getMessageType() == type) return message;
        }
        return null;
    }

    @After
    public void stopClients() {
        // Runs what the clicks left queued, such as ButterKnife's re-enabling of clicks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Both clients are destroyed so that no subscription from this test lives on into the next
        // one.
        pubnubB.forceDestroy();
        app.pubnub.forceDestroy();
    }

    @Test
    public void aTypedMessageInAChosenCellReachesB() throws Exception {
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Hello B");
        // B's message was in cell 101; the message sent after this click is expected with cell
        // 102.
        chat.findViewById(R.id.ivNext).performClick();
        // Runs the work that the click posted before the send click needs it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.iv_send).performClick();

        // B's list was empty until now, because read receipts arrive as actions and not as
        // messages.
        Servers.await(() -> !toB.isEmpty());
        Message received = toB.get(0);
        assertEquals("Hello B", received.getMessage());
        assertEquals("" + a.getData().getId(), received.getSenderId());
        assertEquals("" + b.getData().getId(), received.getUserid());
        assertEquals(102, received.getCellId());
        assertEquals(1, received.getPackageId());
        assertEquals(2, received.getCh());
        // A's own copy is stored under the same timetoken that B received.
        CHAT mine = new TABLE_CHAT(app).getByMessageID(received.getTimetoken());
        assertNotNull(mine);
        assertEquals(CHAT.FROM.ME.toInt(), mine.getFrom_me());
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
        // A bubble image URL that has no file behind it gives null.
        assertNull("a bubble file that is not there gives no background", GeneralHelper.displayNinePatch("http://server/files/gone.png", app, "1", "1"));
    }

    @Test
    public void aMessageFromBShowsOnTheOpenChatAndAnEmptyOneIsNotSent() throws Exception {
        RecyclerView rows = chat.findViewById(R.id.rvChats);
        // The single row is B's hello from setup.
        assertEquals(1, rows.getAdapter().getItemCount());
        Message again = MessagingTest.text(b, a, "Are you there?");
        // The message goes in cell 102, one past hello's 101.
        again.setCellId(102);
        again.setCellPositionID(102);
        pubnubB.publish().channel("" + a.getData().getId()).message(again).shouldStore(true).sync();
        Servers.await(() -> rows.getAdapter().getItemCount() == 2);
        // Waiting for this receipt keeps it from arriving during the empty send below.
        Servers.await(() -> actionsToB.contains("message_read:" + again.getTimetoken()));

        chat.findViewById(R.id.iv_send).performClick();
        // The pause gives a send that runs off the main thread time to publish; idle then runs
        // anything it posted back.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toB.isEmpty());
        // Only B's two messages are stored, so no row was written for the empty send.
        assertEquals(2, new TABLE_CHAT(app).getByUser(b.getData().getId()).size());
    }

    @Test
    public void aPackageChangeInAChatOpenedAsNewIsToldToB() throws Exception {
        PACKAGES friday = new PACKAGES();
        friday.setPackage_id(2);
        friday.setSeries_id(1);
        friday.setPackage_name("Friday");
        friday.setPackage_version_id(1);
        // Package 2 is on the device before the chat opens, so choosing it needs no download.
        new TABLE_PACKAGES(app).insert(friday);
        ChatActivity fresh = Robolectric.buildActivity(ChatActivity.class, chatWithB().putExtra(ConstantValues.KEY_START_CHAT, true)).setup().get();
        fresh.findViewById(R.id.ivSeries).performClick();
        // The intent that the series button started is handed back as the request whose result the
        // chat receives.
        Intent series = Shadows.shadowOf(fresh).getNextStartedActivity();
        // Simulates the picker returning package "2".
        Shadows.shadowOf(fresh).receiveResult(series, Activity.RESULT_OK, new Intent().putExtra(ConstantValues.PACKAGE_ID, "2"));

        // The package change reaches B as an UPDATE message, separate from any text.
        Servers.await(() -> sentToB(Message.Type.UPDATE.toInt()) != null);
        assertEquals(2, sentToB(Message.Type.UPDATE.toInt()).getPackageId());
    }

    @Test
    public void theMessageAfterAPackageChangeIsStoredApartFromIt() throws Exception {
        // The chat is opened as though the package had just changed.
        ChatActivity joined = Robolectric.buildActivity(ChatActivity.class, chatWithB().putExtra(ConstantValues.IS_UPDATE_PACKAGE, true)).setup().get();
        ((EditText) joined.findViewById(R.id.etMessage)).setText("After the change");
        joined.findViewById(R.id.iv_send).performClick();

        // B is expected to receive two messages for one send; the typed text is picked out by its
        // type.
        Servers.await(() -> toB.size() == 2);
        Message text = sentToB(Message.Type.MESSAGE.toInt());
        // The stored row under the text's timetoken holds only the typed text.
        assertEquals("After the change", new TABLE_CHAT(app).getByMessageID(text.getTimetoken()).getMessage());
    }

    @Test
    public void aChatOpenedFromTheContactsIsTitledWithThePhoneBookName() throws Exception {
        // The device's phone book stores B's number with a leading "+".
        DeviceContacts.install(new String[]{"Bea Phonebook", "+" + b.getData().getPhoneNo()});
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rvContacts);
        // Clicking needs the row laid out, which the non-null view holder shows.
        Servers.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The intent the contact click started, with its extras, opens the chat.
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(contacts).getNextStartedActivity()).setup().get();
        assertEquals("Bea Phonebook", ((TextView) opened.findViewById(R.id.tvTitle)).getText().toString());
    }
}
