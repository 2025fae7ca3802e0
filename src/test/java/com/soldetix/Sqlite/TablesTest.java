package com.soldetix.Sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.CONTACTS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Models.SERIES;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_SERIES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tables on the database the app ships (assets/databases/soldetix.db).
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static CHAT chat(long chatId, int userId, CHAT.FROM from, CHAT.MESSAGE_STATUS status, String message) {
        CHAT chat = new CHAT();
        chat.setChat_id(chatId);
        chat.setUser_id(userId);
        chat.setFrom_me(from.toInt());
        chat.setMessage_status(status.toInt());
        chat.setMessage_type(CHAT.MESSAGE_TYPE.UPDATE.toInt());
        chat.setCh(CHAT.CH.CH_1.toInt());
        chat.setMessage(message);
        return chat;
    }

    @Test
    public void chatsAreStoredOnceAndCountedUnreadUntilRead() {
        TABLE_CHAT table = new TABLE_CHAT(context);
        assertTrue(table.insert(chat(17000000000000000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "hello")));
        assertFalse("the same chat_id is stored once", table.insert(chat(17000000000000000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "hello")));
        table.insert(chat(17000000000010000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.DELIVERED, "second"));
        table.insert(chat(17000000000020000L, 7, CHAT.FROM.ME, CHAT.MESSAGE_STATUS.SENT, "mine"));
        table.insert(chat(17000000000030000L, 8, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "other user"));

        assertEquals(2, table.getUnreadMessages(7).size());
        assertEquals(3, table.getAllUnreadMessages());
        assertEquals("mine", table.getByUserID_LastRecord_By_Time(7).getMessage());

        table.readAll("17000000000000000,17000000000010000");
        assertEquals(0, table.getUnreadMessages(7).size());
        assertFalse("a read message does not go back to delivered", table.deliveredAll("17000000000000000"));
        assertTrue(table.deliveredAll("17000000000020000"));
        assertEquals(CHAT.MESSAGE_STATUS.DELIVERED.toInt(), table.getByMessageID(17000000000020000L).getMessage_status());
    }

    @Test
    public void pastChatsListRegisteredContactsWithTheirUnreadState() {
        CONTACTS contact = new CONTACTS();
        contact.setUser_id(7);
        contact.setUsername("Ann");
        contact.setContact_no("15551234567");
        contact.setIs_register(CONTACTS.REGISTERED.YES.name());
        new TABLE_CONTACTS(context).insertOrupdate(contact);
        new TABLE_CHAT(context).insert(chat(17000000000000000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "hello"));
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(7);
        pastChat.setMessage("hello");
        pastChat.setChat_id(17000000000000000L);
        TABLE_PAST_CHAT table = new TABLE_PAST_CHAT(context);
        table.insert(pastChat);

        PAST_CHAT listed = table.getPastChatsAll().get(0);
        assertEquals("Ann", listed.getName());
        assertEquals("hello", listed.getMessage());
        assertTrue(listed.getUnread());

        new TABLE_CHAT(context).readAll("17000000000000000");
        assertFalse(table.getPastChatsAll().get(0).getUnread());
    }

    @Test
    public void seriesAndPackagesOfTheCatalogue() {
        SERIES series = new SERIES();
        series.setSeries_id(3);
        series.setSeries_name("Space");
        series.setBubble_left("http://server/left.png");
        TABLE_SERIES tableSeries = new TABLE_SERIES(context);
        assertTrue(tableSeries.insert(series));
        series.setSeries_name("Space 2");
        assertTrue("a second insert updates the row", tableSeries.insert(series));
        assertEquals("Space 2", tableSeries.getBySeriesID(3).getSeries_name());
        assertEquals("http://server/left.png", tableSeries.getBySeriesID(3).getBubble_left());
        assertNull(tableSeries.getBySeriesID(4));

        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(12);
        packages.setSeries_id(3);
        packages.setPackage_version_id(2);
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(context);
        tablePackages.insert(packages);
        assertFalse(tablePackages.IsPackageDownloaded(12));
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt());
        tablePackages.insert(packages);
        assertTrue(tablePackages.IsPackageDownloaded(12));
        assertTrue(tablePackages.IsPackageOldVersion(12, 3));
        assertFalse(tablePackages.IsPackageOldVersion(12, 2));
    }
}
