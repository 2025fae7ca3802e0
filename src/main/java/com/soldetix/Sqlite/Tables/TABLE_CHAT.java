/*
 * Stores chat messages in one SQLite table and reads them back in several shapes for the rest of
 * the app. Rows enter through insert, which refuses a chat_id that is already stored, and most
 * reads map each cursor row into a CHAT through getChatFromCursor. The getByUser variants wrap
 * each row in a Chat model and, for text messages, attach the matching cell and its package font
 * settings looked up through TABLE_CELLS and TABLE_PACKAGES. Status methods move messages to
 * delivered or read, and removal is either a soft isremoved flag or a hard delete. Every method
 * works on the inherited db handle except deleteChat and deleteChatMessage, which open and close
 * their own writable database.
 */
package com.soldetix.Sqlite.Tables;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.soldetix.Model.Chat.Chat;
import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.PACKAGES;

import java.util.ArrayList;

/**
 * The db handle and the getDateTime and getMyPrettyDate helpers used throughout come from
 * DatabaseHelper. The column-name constants below are public, static and not final.
 */
public class TABLE_CHAT extends DatabaseHelper {
    public static String TABLE_NAME = "tbl_chat";

    public static String KEY_ID = "id";
    public static String KEY_CHAT_ID = "chat_id";
    public static String KEY_CELL_ID = "cell_id";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_SERIES_ID = "series_id";
    public static String KEY_PACKAGE_ID = "package_id";
    public static String KEY_CELL_POSITION_ID = "cell_position_id";
    public static String KEY_CH = "ch";
    public static String KEY_MESSAGE = "message";
    public static String KEY_DATETIME = "datetime";
    public static String KEY_FROM_ME = "from_me";
    public static String KEY_MESSAGE_STATUS = "message_status";
    public static String KEY_MESSAGE_TYPE = "message_type";
    public static String KEY_CHARACTER = "character";
    /**
     * Set to 0 by insert and to 1 by deleteUserChat; only the getByUser queries filter on it.
     */
    public static String KEY_ISREMOVED = "isremoved";
    /**
     * Kept to build the cell and package table helpers for each row and to format dates in
     * getChatFromCursor.
     */
    public Context mContext;

    public TABLE_CHAT(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The datetime column is stamped with getDateTime() when the row is written, so any datetime
     * already on the CHAT is ignored. isremoved always starts at 0, and the id column is never
     * supplied here.
     */
    public boolean insert(CHAT chat) {
        ContentValues values = new ContentValues();
        values.put(KEY_CELL_ID, chat.getCell_id());
        values.put(KEY_CHAT_ID, chat.getChat_id());
        values.put(KEY_SERIES_ID, chat.getSeries_id());
        values.put(KEY_PACKAGE_ID, chat.getPackage_id());
        values.put(KEY_CELL_POSITION_ID, chat.getCell_position_id());
        values.put(KEY_CH, chat.getCh());
        values.put(KEY_USER_ID, chat.getUser_id());
        values.put(KEY_MESSAGE, chat.getMessage());
        values.put(KEY_DATETIME, getDateTime());
        values.put(KEY_FROM_ME, chat.getFrom_me());
        values.put(KEY_MESSAGE_STATUS, chat.getMessage_status());
        values.put(KEY_MESSAGE_TYPE, chat.getMessage_type());
        values.put(KEY_CHARACTER, chat.getCharacter());
        values.put(KEY_ISREMOVED, 0);
        try {
            // Returns false without writing when a row with the same chat_id exists. db.insert
            // returns -1 on failure, so a result above 0 means a row was created. Any exception,
            // from the lookup or the insert, also gives false.
            CHAT existingChat = getByMessageID(chat.getChat_id());
            return existingChat == null && db.insert(TABLE_NAME, null, values) > 0L;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns every row, soft-removed ones included, in whatever order SQLite yields without an
     * ORDER BY.
     */
    public ArrayList<CHAT> getAll() {
        ArrayList<CHAT> chatArrayList = new ArrayList<>();
        String select = "SELECT * FROM " + TABLE_NAME;

        Cursor cursor = db.rawQuery(select, null);
        if (cursor.getCount() > 0)
            while (cursor.moveToNext())
                chatArrayList.add(getChatFromCursor(cursor));

        if (!cursor.isClosed())
            cursor.close();

        return chatArrayList;
    }

    /**
     * Looks up one row by its primary id; returns null when no row matches.
     */
    public CHAT getByID(int id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_ID + "=" + id, null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (!cursor.isClosed())
            cursor.close();
        return chat;
    }

    /**
     * Looks up a row by chat_id, the key insert uses for its duplicate check; returns null when
     * none matches.
     */
    public CHAT getByMessageID(double id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_CHAT_ID + "=" + id, null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (!cursor.isClosed())
            cursor.close();
        return chat;
    }

    /**
     * Turns the page number into a row offset for SQLite's LIMIT offset,count form. For example,
     * page 2 with page_size 20 gives offset 40, so LIMIT 40,20 returns rows 41 to 60 in chat_id
     * order. Page 0 keeps offset 0 and returns the first 20 rows.
     */
    public ArrayList<Chat> getByUser(int user_id, int current_page_no, int page_size) {
        if (current_page_no > 0) {
            current_page_no = current_page_no * page_size;
        }

        ArrayList<Chat> chatArrayList = new ArrayList<>();
        // Like getByUser(int), rows flagged by deleteUserChat are left out of the page.
        String select = "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_ISREMOVED + "=0 order by " + KEY_CHAT_ID + " LIMIT " + current_page_no + "," + page_size;
        Cursor cursor = db.rawQuery(select, null);
        Log.e("TAG", "getByUser: " + "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " order by " + KEY_CHAT_ID + " LIMIT " + current_page_no + "," + page_size);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Chat model = new Chat();
                CHAT chat = getChatFromCursor(cursor);
                // Fresh cell and package table helpers are built for every row in the loop, each
                // constructing its own DatabaseHelper.
                TABLE_CELLS tableCell = new TABLE_CELLS(mContext);
                TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(mContext);
                // Only TEXT messages get cell data. Every other message type is returned with just
                // its CHAT set.
                if (chat.getMessage_type() == CHAT.MESSAGE_TYPE.TEXT.toInt()) {
                    CELLS cells = tableCell.getByCellIDForChat(chat.getCell_id(), chat.getCell_position_id());
                    // As in the unpaged variant, a text message whose cell cannot be found is
                    // still returned, just without cell data.
                    if (cells != null) {
                        // Requires a package row for the cell's package_id, since its font path
                        // and size limits are read without a null check.
                        PACKAGES packages = tablePackages.getByPackageID(cells.getPackage_id());
                        cells.setPackage_font(packages.getFont_path());
                        cells.setPackage_font_max_size(packages.getFont_max_size());
                        cells.setPackage_font_min_size(packages.getFont_min_size());
                        model.setCells(cells);
                    }
                }

                model.setChat(chat);

                chatArrayList.add(model);
            }
        }

        if (!cursor.isClosed())
            cursor.close();

        return chatArrayList;
    }

    /**
     * Unpaged form: returns every non-removed message of the user in ascending chat_id order,
     * enriched the same way as the paged variant.
     */
    public ArrayList<Chat> getByUser(int user_id) {
        ArrayList<Chat> chatArrayList = new ArrayList<>();
        String select = "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_ISREMOVED + "=0 order by " + KEY_CHAT_ID;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Chat model = new Chat();
                CHAT chat = getChatFromCursor(cursor);
                TABLE_CELLS tableCell = new TABLE_CELLS(mContext);
                TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(mContext);

                if (chat.getMessage_type() == CHAT.MESSAGE_TYPE.TEXT.toInt()) {
                    CELLS cells = tableCell.getByCellIDForChat(chat.getCell_id(), chat.getCell_position_id());
                    if (cells != null) {

                        PACKAGES packages = tablePackages.getByPackageID(cells.getPackage_id());
                        cells.setPackage_font(packages.getFont_path());
                        cells.setPackage_font_max_size(packages.getFont_max_size());
                        cells.setPackage_font_min_size(packages.getFont_min_size());
                        model.setCells(cells);
                    }
                }

                model.setChat(chat);

                chatArrayList.add(model);
            }
        }

        if (cursor != null)
            cursor.close();

        return chatArrayList;
    }

    /**
     * Collects, as decimal strings, the chat_ids of this user's messages from the opponent that
     * are not yet READ. readAll expects such ids joined by commas, because it places its argument
     * inside in(...).
     */
    public ArrayList<String> getUnreadMessages(int user_id) {
        String select = "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_FROM_ME + " = " + CHAT.FROM.OPPONENT + " and " + KEY_MESSAGE_STATUS + " != " + CHAT.MESSAGE_STATUS.READ.toInt();
        Cursor cursor = db.rawQuery(select, null);
        ArrayList<String> ids = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CHAT model = getChatFromCursor(cursor);
                ids.add(model.getChat_id() + "");
            }

        }
        if (cursor != null)
            cursor.close();
        return ids;
    }

    /**
     * Same filter as getUnreadMessages but across all users. The ids are gathered only so their
     * count can be returned.
     */
    public int getAllUnreadMessages() {
        String select = "SELECT * FROM " + TABLE_NAME + " where  " + KEY_FROM_ME + " = " + CHAT.FROM.OPPONENT + " and " + KEY_MESSAGE_STATUS + " != " + CHAT.MESSAGE_STATUS.READ.toInt();
        Cursor cursor = db.rawQuery(select, null);
        ArrayList<String> ids = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CHAT model = getChatFromCursor(cursor);
                ids.add(model.getChat_id() + "");
            }

        }
        if (cursor != null)
            cursor.close();
        return ids.size();
    }

    /**
     * Takes the row with the highest id, whatever its type, sender or removal flag.
     */
    public CHAT getByUserID_LastRecord(int user_id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (cursor != null)
            cursor.close();
        return chat;
    }

    /**
     * Same as getByUserID_LastRecord, but only rows whose from_me equals FROM.ME.
     */
    public CHAT getByUserID_LastRecord_Of_Mine(int user_id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_FROM_ME + "=" + CHAT.FROM.ME.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (cursor != null)
            cursor.close();
        return chat;
    }

    /**
     * Orders by chat_id instead of id, so the result can differ from getByUserID_LastRecord when
     * rows were inserted out of chat_id order.
     */
    public CHAT getByUserID_LastRecord_By_Time(int user_id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " ORDER BY " + KEY_CHAT_ID + " DESC LIMIT 1", null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (cursor != null)
            cursor.close();
        return chat;
    }

    /**
     * The newest UPDATE-type message of the user by chat_id. Any exception, such as a failing
     * query, yields null instead of propagating.
     */
    public CHAT getByUserID_Update_LastRecord(int user_id) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_MESSAGE_TYPE + "=" + CHAT.MESSAGE_TYPE.UPDATE.toInt() + " ORDER BY " + KEY_CHAT_ID + " DESC LIMIT 1", null);
            CHAT chat = null;
            if (cursor.getCount() > 0)
                if (cursor.moveToNext())
                    chat = getChatFromCursor(cursor);
            if (cursor != null)
                cursor.close();
            return chat;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Runs the same query and the same null-on-exception handling as
     * getByUserID_Update_LastRecord.
     */
    public CHAT getByUserID_Update_LastRecord_By_Time(int user_id) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_MESSAGE_TYPE + "=" + CHAT.MESSAGE_TYPE.UPDATE.toInt() + " ORDER BY " + KEY_CHAT_ID + " DESC LIMIT 1", null);
            CHAT chat = null;
            if (cursor.getCount() > 0)
                if (cursor.moveToNext())
                    chat = getChatFromCursor(cursor);
            if (cursor != null)
                cursor.close();
            return chat;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns up to two rows with the highest ids, newest first. The list is shorter when the user
     * has fewer rows and empty when there are none.
     */
    public ArrayList<CHAT> getByUserID_LastTwoRecord(int user_id) {
        ArrayList<CHAT> chatArrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " ORDER BY " + KEY_ID + " DESC LIMIT 2", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                chatArrayList.add(getChatFromCursor(cursor));
            }
        }

        if (cursor != null)
            cursor.close();

        return chatArrayList;
    }

    public CHAT getByUserID_LastMessage(int user_id) {
        // The newest TEXT message of the user, whoever sent it.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_MESSAGE_TYPE + " = " + CHAT.MESSAGE_TYPE.TEXT.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (cursor != null)
            cursor.close();
        return chat;
    }

    /**
     * Same selection and ordering as getByUserID_LastRecord_Of_Mine.
     */
    public CHAT getByUserID_LastMyMessage(int user_id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_FROM_ME + "=" + CHAT.FROM.ME.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        CHAT chat = null;
        if (cursor.getCount() > 0)
            if (cursor.moveToNext())
                chat = getChatFromCursor(cursor);
        if (cursor != null)
            cursor.close();

        return chat;
    }

    /**
     * ids is pasted into the statement as-is. For example, "101,102" marks the rows with those
     * chat_ids READ, for any user and sender.
     */
    public boolean readAll(String ids) {
        SQLiteStatement statement = db.compileStatement("UPDATE " + TABLE_NAME + " SET " + KEY_MESSAGE_STATUS + " = " + CHAT.MESSAGE_STATUS.READ.toInt() + " WHERE " + KEY_CHAT_ID + " in(" + ids + ")");
        // Returns true when at least one row changed.
        int count = statement.executeUpdateDelete();
        // The compiled statement is released before the result is returned.
        statement.close();
        return count > 0;
    }

    /**
     * Marks the row with this chat_id DELIVERED unless it is already READ. Because of that, a read
     * message never moves back to delivered.
     */
    public boolean deliveredAll(String id) {
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_STATUS, CHAT.MESSAGE_STATUS.DELIVERED.toInt());

        // Which row to update, based on the ID
        String selection = KEY_CHAT_ID + " = ? and " + KEY_MESSAGE_STATUS + "!=?";
        String[] selectionArgs = {String.valueOf(id), (CHAT.MESSAGE_STATUS.READ.toInt() + "")};

        int count = db.update(
                TABLE_NAME,
                values,
                selection,
                selectionArgs);

        Log.e("TAG", "deliveredAll: " + (count > 0));
        return count > 0;
    }

    /**
     * Only opponent messages whose status equals SENT are returned. Delivered or read ones are
     * skipped, so after deliveredAll runs on an id it drops out of this list.
     */
    public ArrayList<String> getAllUnreadIds() {
        String select = "SELECT * FROM " + TABLE_NAME + " where " + KEY_FROM_ME + " = " + CHAT.FROM.OPPONENT.toInt() + " and " + KEY_MESSAGE_STATUS + " = " + CHAT.MESSAGE_STATUS.SENT;
        Cursor cursor = db.rawQuery(select, null);
        ArrayList<String> ids = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // chat_id holds a timetoken, so it is read as a long, as getChatFromCursor does.
                long id = cursor.getLong(cursor.getColumnIndex(KEY_CHAT_ID));
                ids.add(id + "");
            }
        }
        if (cursor != null)
            cursor.close();
        return ids;
    }

    /**
     * Hard-deletes every row for every user.
     */
    public void deleteAll() {
        String deleteQuery = "delete from " + TABLE_NAME;
        db.execSQL(deleteQuery);
    }

    /**
     * Soft delete: rows are kept but marked removed, so they drop out of both getByUser variants
     * while the last-record queries still see them.
     */
    public void deleteUserChat(int user_id) {
        ContentValues values = new ContentValues();
        values.put(KEY_ISREMOVED, 1);
        String selection = KEY_USER_ID + " = ?";

        // Specify arguments in placeholder order.
        String[] selectionArgs = {String.valueOf(user_id)};

        // Issue SQL statement.
        int count = db.update(
                TABLE_NAME,
                values,
                selection,
                selectionArgs);
        Log.e("TAG", "deleteUserChat: " + (count > 0));
    }

    /**
     * Hard-deletes all of the user's rows, unlike deleteUserChat, which only flags them. It uses a
     * local writable handle and closes it afterwards.
     */
    public void deleteChat(int user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting all chat messages of the user
        String deleteQuery = "delete from " + TABLE_NAME + " where " + KEY_USER_ID + " = " + user_id;
        db.execSQL(deleteQuery);
        db.close(); // Closing database connection
    }

    /**
     * Hard-deletes the single row with this primary id, using the same local open-and-close handle
     * as deleteChat.
     */
    public void deleteChatMessage(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting a single chat message
        String deleteQuery = "delete from " + TABLE_NAME + " where " + KEY_ID + " = " + id;
        db.execSQL(deleteQuery);
        db.close(); // Closing database connection
    }

    /**
     * Sets cell_position_id on the row or rows with this chat_id. Text rows are later matched to a
     * cell by cell_id together with this value in getByUser.
     */
    public void updateCellPositionID(int chat_id, int cellPosition) {
        ContentValues values = new ContentValues();
        values.put(KEY_CELL_POSITION_ID, cellPosition);
        String selection = KEY_CHAT_ID + " = ?";

        // Specify arguments in placeholder order.
        String[] selectionArgs = {String.valueOf(chat_id)};

        // Issue SQL statement.
        int count = db.update(
                TABLE_NAME,
                values,
                selection,
                selectionArgs);
        Log.e("TAG", "deleteUserChat: " + (count > 0));
    }

    /**
     * Maps the row the cursor currently points at, so the caller must have moved it onto a row
     * first. Each column is found by name; chat_id is read as a long and isremoved is not copied.
     */
    @SuppressLint("Range")
    CHAT getChatFromCursor(Cursor cursor) {
        CHAT chat = new CHAT();
        chat.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        chat.setChat_id(cursor.getLong(cursor.getColumnIndex(KEY_CHAT_ID)));
        chat.setCell_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_ID)));
        chat.setUser_id(cursor.getInt(cursor.getColumnIndex(KEY_USER_ID)));
        chat.setSeries_id(cursor.getInt(cursor.getColumnIndex(KEY_SERIES_ID)));
        chat.setPackage_id(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_ID)));
        chat.setCell_position_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_POSITION_ID)));
        chat.setCh(cursor.getInt(cursor.getColumnIndex(KEY_CH)));
        chat.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
        // Stores the formatted result of getMyPrettyDate rather than the raw stored string. A CHAT
        // read back therefore carries a display date, not the value insert wrote.
        chat.setDatetime(getMyPrettyDate(cursor.getString(cursor.getColumnIndex(KEY_DATETIME)), mContext));
        chat.setFrom_me(cursor.getInt(cursor.getColumnIndex(KEY_FROM_ME)));
        chat.setMessage_status(cursor.getInt(cursor.getColumnIndex(KEY_MESSAGE_STATUS)));
        chat.setMessage_type(cursor.getInt(cursor.getColumnIndex(KEY_MESSAGE_TYPE)));
        chat.setCharacter(cursor.getString(cursor.getColumnIndex(KEY_CHARACTER)));
        return chat;
    }
}
