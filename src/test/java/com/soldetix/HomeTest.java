/*
 * Robolectric tests of the home screen of past chats, the contacts list and a contact's details.
 * Each test starts with a freshly signed-up user who has seen the intro and is signed in. Some
 * tests seed state first through the app's tables, device contacts or a message published by a
 * PubNub client, then open a screen and wait until its list or download reaches the expected
 * state.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pubnub.api.PubNub;
import com.soldetix.Activity.ContactDetailActivity;
import com.soldetix.Activity.ContactsActivity;
import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Activity.SeriesListActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Model.Message.Message;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

/**
 * The home screen (past chats), the contacts and a contact's details.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The user signed up in setup, with a new number for each test.
     */
    private AuthenticationResponse me;

    @Before
    public void signedIn() throws Exception {
        Servers.start();
        me = MessagingTest.signUp("1555400" + (System.nanoTime() % 10000 + 10000));
        HawkAppUtils.getInstance().setIsIntro(true);
        HawkAppUtils.getInstance().setUserInfo(me);
        HawkAppUtils.getInstance().setIsLogin(true);
    }

    /**
     * Reads a TextView in a list row; the row must be laid out, because an off-screen row has no
     * view holder.
     */
    static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void registeredDeviceContactIsListedFirstAndLeadsToItsChat() throws Exception {
        // Taken from 155550012345, the device entry below becomes "(555) 50012345": characters 1
        // to 3, then the rest, without the leading 1.
        String friendNumber = "1555500" + (System.nanoTime() % 10000 + 10000);
        AuthenticationResponse friend = MessagingTest.signUp(friendNumber);
        // Only the second contact's number belongs to a signed-up user.
        DeviceContacts.install(new String[]{"Zed Stranger", "+1 202 555 0199"},
                new String[]{"Ann Friend", "(" + friendNumber.substring(1, 4) + ") " + friendNumber.substring(4)});
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rvContacts);
        // Waits for both rows and for the first one to be laid out before reading or clicking it.
        Servers.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ann Friend", text(list, 0, R.id.tvName));
        assertEquals("Zed Stranger", text(list, 1, R.id.tvName));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A registered contact leads first to the series list, carrying the friend's data as the
        // USER extra.
        Intent next = Shadows.shadowOf(contacts).getNextStartedActivity();
        assertEquals(SeriesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(friend.getData().getId(), ((DataItem) next.getSerializableExtra(ConstantValues.USER)).getId());
    }

    @Test
    public void pastChatsShowAReceivedMessage() throws Exception {
        AuthenticationResponse sender = MessagingTest.signUp("1555600" + (System.nanoTime() % 10000 + 10000));
        app.subscribeToMessagingChannel();
        PubNub pubnub = MessagingTest.client(sender.getData().getId());
        Message hello = MessagingTest.text(sender, me, "See you at noon");
        pubnub.publish().channel("" + me.getData().getId()).message(hello).shouldStore(true).sync();
        Servers.await(() -> new TABLE_CHAT(app).getByMessageID(hello.getTimetoken()) != null);
        // The clients are destroyed before the home screen opens, so the list comes from what was
        // stored.
        pubnub.forceDestroy();
        app.pubnub.forceDestroy();

        PastChatActivity home = Robolectric.buildActivity(PastChatActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvPastcontacts);
        // Three rows: the two fixed entries, then the one past chat.
        Servers.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(home.getString(R.string.str_join_random_chat), text(list, 0, R.id.tvName));
        assertEquals(home.getString(R.string.str_start_chat), text(list, 1, R.id.tvName));
        assertEquals("See you at noon", text(list, 2, R.id.tvMessage));
        assertEquals(sender.getData().getName(), text(list, 2, R.id.tvName));
    }

    /**
     * Subscribes the app and stores a package of series 1 that is marked not downloaded, for the
     * home screen to download.
     */
    void pending(int packageId) {
        app.subscribeToMessagingChannel();
        PACKAGES pending = new PACKAGES();
        pending.setPackage_id(packageId);
        pending.setSeries_id(1);
        pending.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        new TABLE_PACKAGES(app).insert(pending);
    }

    @Test
    public void aPendingPackageIsDownloadedWithItsSeriesBubble() throws Exception {
        pending(1);
        Robolectric.buildActivity(PastChatActivity.class).setup();
        // The home screen downloads the pending package; its series bubble is expected in the
        // files directory under 1/1.
        Servers.await(() -> new TABLE_PACKAGES(app).IsPackageDownloaded(1));
        assertTrue(new File(app.getFilesDir(), "1/1/bubble.png").isFile());
        app.pubnub.forceDestroy();
    }

    /**
     * Package 99 is not on the server; the progress dialog must still close.
     */
    @Test
    public void aPendingPackageTheServerNoLongerHasLeavesNoProgressShowing() throws Exception {
        // This package id is one the server does not have.
        pending(99);
        PastChatActivity home = Robolectric.buildActivity(PastChatActivity.class).setup().get();
        Servers.await(() -> !home.mProgressDialog.isShowing());
        app.pubnub.forceDestroy();
    }

    @Test
    public void contactDetailsShowNameNumberAndPicture() {
        Intent intent = new Intent(app, ContactDetailActivity.class);
        intent.putExtra("name", "Ann Friend");
        intent.putExtra("phone", "15551234567");
        // An empty picture URL; the profile image must still be shown.
        intent.putExtra("pic", "");
        intent.putExtra("user_id", 7);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        assertEquals("Ann Friend", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("15551234567", ((TextView) detail.findViewById(R.id.tvPhone)).getText().toString());
        // The activity stays open with these extras.
        assertFalse(detail.isFinishing());
        assertTrue(detail.findViewById(R.id.ivUserProfile).isShown());
    }
}
