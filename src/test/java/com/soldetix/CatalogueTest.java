/*
 * Robolectric tests that drive the package and chat-room screens against the servers started
 * through Servers, checking the SQLite tables, the files directory, server replies and the intents
 * the screens return. Each test starts with a freshly signed-up user who is stored as logged in
 * and has a subscribed messaging channel. After each test the main looper is drained and the
 * PubNub client destroyed. Helpers open the package list of series 1 or the room list and wait
 * until the rows a test clicks are bound, because view holders exist only after the asynchronous
 * load. Purchases go through BillingClient, whose next purchase is either left unapproved or
 * approved.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import com.soldetix.Activity.ChatActivity;
import com.soldetix.Activity.ChatRoomsActivity;
import com.soldetix.Activity.PackageDetailActivity;
import com.soldetix.Activity.PackageListingActivity;
import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Activity.SeriesDetailActivity;
import com.soldetix.Activity.SeriesListActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Sqlite.Tables.TABLE_CELLS;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Packages of a series, downloaded or locked, and random chat rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * The Application that Robolectric created, cast to App for its pubnub client and
     * subscribeToMessagingChannel.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private AuthenticationResponse me;

    @Before
    public void signedIn() throws Exception {
        Servers.start();
        // The number differs per run: nanoTime % 10000 lies between -9999 and 9999, so the suffix
        // is 1 to 19999; for example a remainder of 4321 gives "155570014321".
        me = MessagingTest.signUp("1555700" + (System.nanoTime() % 10000 + 10000));
        HawkAppUtils.getInstance().setUserInfo(me);
        HawkAppUtils.getInstance().setIsLogin(true);
        app.subscribeToMessagingChannel();
    }

    @After
    public void idle() {
        // Runs tasks still queued on the main looper before the messaging client is torn down.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        app.pubnub.forceDestroy();
    }

    /**
     * A minimal user for the USER extra: only the id and name carry values, and the phone and
     * picture are empty. Tests use ids 9, -2 and -1.
     */
    static DataItem placeholder(int id) {
        DataItem user = new DataItem();
        user.setId(id);
        user.setName("row " + id);
        user.setPhoneNo("");
        user.setProfilePic("");
        return user;
    }

    /** The package screen of series 1 for the user, once its list has loaded. */
    static PackageListingActivity packagesOfSeries1(DataItem user) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageListingActivity.class);
        intent.putExtra("data", "1");
        intent.putExtra(ConstantValues.USER, user);
        PackageListingActivity packages = Robolectric.buildActivity(PackageListingActivity.class, intent).setup().get();
        RecyclerView list = packages.findViewById(R.id.rvPackages);
        // Waits until the adapter is set and row 1 is bound, the highest row the tests click;
        // findViewHolderForAdapterPosition is null until then.
        Servers.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        return packages;
    }

    static void select(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.rvPackages);
        // Clicks the row's select button; the row must already be bound, or the lookup returns
        // null and this throws a NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_select).performClick();
    }

    @Test
    public void aFreePackageIsDownloadedIntoTheTablesAndFilesAndSelected() throws Exception {
        // Row 0 of series 1 is package 1, the free one, as the assertions below show.
        PackageListingActivity packages = packagesOfSeries1(placeholder(9));
        select(packages, 0);
        // The screen finishes once the package is downloaded and selected.
        Servers.await(packages::isFinishing);

        assertTrue(new TABLE_PACKAGES(app).IsPackageDownloaded(1));
        assertEquals(2, new TABLE_CELLS(app).getByPackageID(1).size());
        // The cell image and the font are unpacked under filesDir/1/1.
        assertTrue(new File(app.getFilesDir(), "1/1/cell_102.png").isFile());
        assertTrue(new File(app.getFilesDir(), "1/1/comic.ttf").isFile());
        // The screen hands back the chosen package id as text.
        assertEquals("1", Shadows.shadowOf(packages).getResultIntent().getStringExtra(ConstantValues.PACKAGE_ID));
    }

    @Test
    public void aPaidPackageShowsTheStorePriceAndStaysLockedInTheListAndItsDetails() throws Exception {
        PackageListingActivity packages = packagesOfSeries1(placeholder(9));
        RecyclerView list = packages.findViewById(R.id.rvPackages);
        // Row 1 is the paid package 2, whose button shows the store price instead of a select
        // label.
        assertEquals("$ 2", HomeTest.text(list, 1, R.id.tv_select));
        select(packages, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_detail).performClick();
        // The details click started PackageDetailActivity; Robolectric records the intent without
        // launching it, so the test builds the screen itself.
        Intent details = Shadows.shadowOf(packages).getNextStartedActivity();
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, details).setup().get();
        assertEquals("$ 2", ((TextView) detail.findViewById(R.id.tv_Select)).getText().toString());
        detail.findViewById(R.id.tv_Select).performClick();
        // No purchase was approved; the pause and the looper drain give any asynchronous purchase
        // handling time to finish before the asserts.
        Thread.sleep(500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(packages.isFinishing());
        assertFalse(detail.isFinishing());
        assertFalse(new TABLE_PACKAGES(app).IsPackageDownloaded(2));
        assertFalse(new File(app.getFilesDir(), "2").exists());
        // The server's package list for series 1 still shows purchased_status No.
        assertTrue(Servers.post(me.getToken(), "getpackagesv7", "id=1").contains("\"purchased_status\": \"No\""));
    }

    @Test
    public void aPaidPackageBoughtInTheStoreIsRecordedAndDownloaded() throws Exception {
        PackageListingActivity packages = packagesOfSeries1(placeholder(9));
        // Approved before the click, so the store flow that select starts succeeds and the package
        // is paid for and downloaded.
        BillingClient.approveNextPurchase();
        select(packages, 1);
        Servers.await(packages::isFinishing);

        // The purchase is recorded on the server as well as downloaded locally.
        assertTrue(Servers.post(me.getToken(), "getpackagesv7", "id=1").contains("\"purchased_status\": \"Yes\""));
        assertTrue(new TABLE_PACKAGES(app).IsPackageDownloaded(2));
        assertTrue(new File(app.getFilesDir(), "2/1/cell_202.png").isFile());
        assertEquals("2", Shadows.shadowOf(packages).getResultIntent().getStringExtra(ConstantValues.PACKAGE_ID));
    }

    @Test
    public void aRoomIsStartedOnADownloadedPackageListedAsOwnAndDeleted() throws Exception {
        // The package is chosen with user -2, and then a chat is started on it with
        // KEY_START_CHAT.
        PackageListingActivity packages = packagesOfSeries1(placeholder(-2));
        select(packages, 0);
        Servers.await(packages::isFinishing);
        Intent chosen = Shadows.shadowOf(packages).getResultIntent();

        Intent start = new Intent(app, ChatActivity.class);
        start.putExtra(ConstantValues.PACKAGE_ID, chosen.getStringExtra(ConstantValues.PACKAGE_ID));
        start.putExtra(ConstantValues.USER, placeholder(-2));
        start.putExtra(ConstantValues.KEY_START_CHAT, true);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, start).setup().get();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Anyone for lunch?");
        chat.findViewById(R.id.iv_send).performClick();
        // Sending the first message creates a room; the chat finishes with KEY_CREATED_ROOM in its
        // result.
        Servers.await(chat::isFinishing);
        assertTrue(Shadows.shadowOf(chat).getResultIntent().hasExtra(ConstantValues.KEY_CREATED_ROOM));

        // Opened as user -1, the room list shows the room just created, with the delete action.
        ChatRoomsActivity rooms = rooms(placeholder(-1));
        RecyclerView list = rooms.findViewById(R.id.rvRoomList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.str_delete), HomeTest.text(list, 0, R.id.tvAction));
        // The row click opens a delete dialog, and its positive button is pressed next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty label appears once the room is deleted and the list has reloaded.
        Servers.await(() -> rooms.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    ChatRoomsActivity rooms(DataItem user) throws Exception {
        Intent intent = new Intent(app, ChatRoomsActivity.class);
        intent.putExtra("data", "1");
        intent.putExtra(ConstantValues.USER, user);
        ChatRoomsActivity rooms = Robolectric.buildActivity(ChatRoomsActivity.class, intent).setup().get();
        RecyclerView list = rooms.findViewById(R.id.rvRoomList);
        // Done when the list is empty or row 0 is bound, so it also returns for a user with no
        // rooms.
        Servers.await(() -> list.getAdapter() != null && (list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) != null));
        return rooms;
    }

    @Test
    public void joiningAnotherUsersRoomOpensItsChat() throws Exception {
        // A second user creates a room on package 1 through the server with the message "Who wants
        // to chat"; + decodes to spaces.
        AuthenticationResponse owner = MessagingTest.signUp("1555800" + (System.nanoTime() % 10000 + 10000));
        Servers.post(owner.getToken(), "createRoom", "package_id=1&series_id=1&cell_id=101&cell_position_id=101&character=1&message=Who+wants+to+chat");

        PastChatActivity home = Robolectric.buildActivity(PastChatActivity.class).setup().get();
        RecyclerView homeList = home.findViewById(R.id.rvPastcontacts);
        // Waits for row 2 so the home list's rows are bound before they are scanned.
        Servers.await(() -> homeList.getAdapter() != null && homeList.findViewHolderForAdapterPosition(2) != null);
        for (int row = 0; row < homeList.getAdapter().getItemCount(); row++) {
            // The join-random-chat row is found by its label, not by its position.
            if (home.getString(R.string.str_join_random_chat).equals(HomeTest.text(homeList, row, R.id.tvName))) {
                homeList.findViewHolderForAdapterPosition(row).itemView.performClick();
            }
        }
        // Each screen's next started intent is built by hand, going from home to the series list,
        // the series detail and the room list.
        Intent toSeriesList = Shadows.shadowOf(home).getNextStartedActivity();
        SeriesListActivity seriesList = Robolectric.buildActivity(SeriesListActivity.class, toSeriesList).setup().get();
        ListView series = seriesList.findViewById(R.id.lvSeries);
        Servers.await(() -> series.getAdapter() != null);
        // Clicks position 0 without a view.
        series.performItemClick(null, 0, 0);
        Intent toDetail = Shadows.shadowOf(seriesList).getNextStartedActivity();
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, toDetail).setup().get();
        detail.findViewById(R.id.tv_Select).performClick();
        Intent toRooms = Shadows.shadowOf(detail).getNextStartedActivity();
        ChatRoomsActivity rooms = Robolectric.buildActivity(ChatRoomsActivity.class, toRooms).setup().get();
        RecyclerView list = rooms.findViewById(R.id.rvRoomList);
        // Only the owner's room is listed, and it offers join rather than delete.
        Servers.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(app.getString(R.string.str_join), HomeTest.text(list, 0, R.id.tvAction));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Servers.await(rooms::isFinishing);

        // Joining stores the room's opening message as the owner's last chat record.
        assertNotNull("the room's opening message is in the chat", new TABLE_CHAT(app).getByUserID_LastRecord(owner.getData().getId()));
        // Results are passed back by hand, innermost screen first, since each parent's result is
        // built from its child's.
        Shadows.shadowOf(detail).receiveResult(toRooms, Activity.RESULT_OK, Shadows.shadowOf(rooms).getResultIntent());
        Shadows.shadowOf(seriesList).receiveResult(toDetail, Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        Shadows.shadowOf(home).receiveResult(toSeriesList, Activity.RESULT_OK, Shadows.shadowOf(seriesList).getResultIntent());
        // Home reacts to the result by opening ChatActivity with the owner as USER and the room as
        // KEY_ROOM.
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(owner.getData().getId(), ((DataItem) opened.getSerializableExtra(ConstantValues.USER)).getId());
        assertEquals("Who wants to chat", ((com.soldetix.Model.room.List.DataItem) opened.getSerializableExtra(ConstantValues.KEY_ROOM)).getMessage());
    }
}
