/*
 * Exercises the app's SQLite tables for chats, past chats, contacts, series, packages, cells and
 * cell positions, through their table classes under Robolectric. The chat and cell helpers fill
 * fixed fields so that each test sets only what it checks. cell also inserts a position row as it
 * builds the cell. Tests insert rows and then check lookups, unread counts, status changes and
 * version choices through the tables' own queries. One test checks that a bubble item reads a
 * snake-case JSON key.
 */
package com.soldetix.Sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.CONTACTS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Models.SERIES;
import com.soldetix.Sqlite.Tables.TABLE_CELLS;
import com.soldetix.Sqlite.Tables.TABLE_CELLS_POSITIONS;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_SERIES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The tables on the database the app ships (assets/databases/soldetix.db).
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    /**
     * Every table in these tests is opened on the application Robolectric provides.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an UPDATE chat on channel CH_1 with the given sender and status. The caller decides
     * whether to insert it.
     */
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
        // A second insert of chat_id 17000000000000000 returns false and adds no row.
        assertFalse("the same chat_id is stored once", table.insert(chat(17000000000000000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "hello")));
        table.insert(chat(17000000000010000L, 7, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.DELIVERED, "second"));
        table.insert(chat(17000000000020000L, 7, CHAT.FROM.ME, CHAT.MESSAGE_STATUS.SENT, "mine"));
        table.insert(chat(17000000000030000L, 8, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "other user"));

        // User 7 has two unread chats, the SENT and the DELIVERED one from the opponent. The
        // duplicate was never stored, and the user's own message does not count.
        assertEquals(2, table.getUnreadMessages(7).size());
        // Across all users the count is three, because user 8's message is added.
        assertEquals(3, table.getAllUnreadMessages());
        // "mine" has the largest chat_id among user 7's rows, and it is the one returned although
        // the user sent it.
        assertEquals("mine", table.getByUserID_LastRecord_By_Time(7).getMessage());
        // The 17-digit id, beyond int range, must appear in full as text.
        assertTrue("a timetoken id is kept whole", table.getAllUnreadIds().contains("17000000000000000"));

        // readAll takes a comma-separated list of chat ids.
        table.readAll("17000000000000000,17000000000010000");
        assertEquals(0, table.getUnreadMessages(7).size());
        // deliveredAll returns false for a message already read. It returns true for a message
        // still SENT, whose status then becomes DELIVERED.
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
        // The registered contact supplies the name that the past-chat list shows for user 7.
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
        // Unread while the opponent's chat is still SENT, and no longer unread once readAll marks
        // it read.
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
        // Inserting the same series_id again returns true and replaces the name, while the bubble
        // URL is kept.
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
        // Inserting the same package_id again updates its download status.
        tablePackages.insert(packages);
        assertTrue(tablePackages.IsPackageDownloaded(12));
        // Stored version 2 counts as older than 3 but not as older than 2 itself.
        assertTrue(tablePackages.IsPackageOldVersion(12, 3));
        assertFalse(tablePackages.IsPackageOldVersion(12, 2));
    }

    @Test
    public void pagedChatShowsTextWithoutItsCellAndLeavesOutADeletedChat() {
        TABLE_CHAT table = new TABLE_CHAT(context);
        CHAT text = chat(17000000000000000L, 9, CHAT.FROM.ME, CHAT.MESSAGE_STATUS.SENT, "text");
        text.setMessage_type(CHAT.MESSAGE_TYPE.TEXT.toInt());
        // Cell 404 has no row in the cells table.
        text.setCell_id(404);
        table.insert(text);
        table.insert(chat(17000000000010000L, 9, CHAT.FROM.OPPONENT, CHAT.MESSAGE_STATUS.SENT, "package changed"));

        // The TEXT row is returned although the UPDATE row has the larger chat_id.
        assertEquals("text", table.getByUserID_LastMessage(9).getMessage());
        assertEquals(2, table.getByUser(9, 0, 20).size());
        // Because cell 404 has no row, the first entry of the page carries null cells instead of
        // failing.
        assertNull(table.getByUser(9, 0, 20).get(0).getCells());
        table.deleteUserChat(9);
        assertEquals(0, table.getByUser(9, 0, 20).size());
        // getMyPrettyDate returns text it cannot read as a date unchanged.
        assertEquals("a stored time in another form is shown as it is", "now", DatabaseHelper.getMyPrettyDate("now", context));
    }

    /**
     * Sets only the fields the cell queries use: package 12 of series 3, with two characters. It
     * also inserts a position on channel 1 whose id is cellId times ten, for example 20 for cell
     * 2.
     */
    static CELLS cell(int cellId, int version) {
        CELLS cell = new CELLS();
        cell.setCell_id(cellId);
        cell.setPackage_id(12);
        cell.setSeries_id(3);
        cell.setCell_version_id(version);
        cell.setNo_of_character(2);
        CELLS_POSITIONS position = new CELLS_POSITIONS();
        position.setCell_id(cellId);
        position.setCell_position_id(cellId * 10);
        position.setCell_ch_1(1);
        new TABLE_CELLS_POSITIONS(RuntimeEnvironment.getApplication()).insert(position);
        return cell;
    }

    @Test
    public void cellsOfAPackageComeOnceFromItsNewestVersion() {
        SERIES series = new SERIES();
        series.setSeries_id(3);
        new TABLE_SERIES(context).insert(series);
        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(12);
        new TABLE_PACKAGES(context).insert(packages);
        TABLE_CELLS table = new TABLE_CELLS(context);
        // Cell 1 is version 1, and cells 2 and 3 are version 2.
        table.insert(cell(1, 1));
        CELLS seed = cell(2, 2);
        table.insert(seed);
        table.insert(cell(3, 2));

        // With seed cell 2 and the flag false, only cells 2 and 3, the newest version, come back
        // in id order. Cell 1, an older version, is left out.
        ArrayList<CELLS> cells = table.getByPackageIDandCH_Sort_By_panels(12, 1, seed, false);
        assertEquals(2, cells.size());
        assertEquals(2, cells.get(0).getCell_id());
        assertEquals(3, cells.get(1).getCell_id());
        // With the flag set to true, the query still gives the same two cells.
        assertEquals(2, table.getByPackageIDandCH_Sort_By_panels(12, 1, seed, true).size());
    }

    @Test
    public void bubbleBoxesOfACellKeepTheirFractions() throws Exception {
        com.soldetix.Model.Cell.BubleDataItem bubble = new com.fasterxml.jackson.databind.ObjectMapper()
                .readValue("{\"b1_min_x1\": 12.5}", com.soldetix.Model.Cell.BubleDataItem.class);
        // The key b1_min_x1 maps to getB1MinX1, and 12.5 must be kept exactly, since the tolerance
        // is 0.
        assertEquals(12.5, bubble.getB1MinX1(), 0);
    }
}
