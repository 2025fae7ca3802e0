/*
 * Keeps one summary row per user in tbl_past_chat, holding the latest message text and its chat id
 * for that conversation. insert adds a row only when getByID finds none for the user_id. update
 * then rewrites the message, chat id and updatedAt of that user's row. getPastChatsAll joins these
 * rows with registered contacts, newest first, and flags each entry as unread by looking up its
 * chat id through TABLE_CHAT.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.PAST_CHAT;

import java.util.ArrayList;

public class TABLE_PAST_CHAT extends DatabaseHelper {

    public static String TABLE_NAME = "tbl_past_chat";
    /**
     * Kept so getPastChatsAll can format dates with getMyPrettyDate and open a TABLE_CHAT for the
     * unread lookup.
     */
    public Context mContext;

    public TABLE_PAST_CHAT(Context localContext) {
        super(localContext);
        this.mContext = localContext;
    }

    public static String KEY_ID = "id";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_PHONEBOOK_ID = "phonebook_id";
    public static String KEY_MESSAGE = "message";
    public static String KEY_CHAT_ID = "chat_id";
    public static String KEY_CREATED_AT = "createdAt";
    public static String KEY_UPDATE_AT = "updateAt";

    /**
     * Both timestamps come from getDateTime at call time. Returns false without storing anything
     * when the user already has a row, so later messages must go through update.
     */
    public boolean insert(PAST_CHAT pastChat) {

        ContentValues values = new ContentValues();

        values.put(KEY_USER_ID, pastChat.getUser_id());
        values.put(KEY_PHONEBOOK_ID, pastChat.getPhonebook_id());
        values.put(KEY_MESSAGE, pastChat.getMessage());
        values.put(KEY_CHAT_ID, pastChat.getChat_id());
        values.put(KEY_CREATED_AT, getDateTime());
        values.put(KEY_UPDATE_AT, getDateTime());

        // Only inserts when no row exists yet for this user
        boolean result = false;
        if (getByID(pastChat.getUser_id()) == null) {
            result = db.insert(TABLE_NAME, null, values) > 0;
        }

        Log.e("TAG", "insert: TABLE_PAST_CHAT");
        return result;

    }

    /**
     * The createdAt and updatedAt on the returned objects are set from getDateTime at read time,
     * not from the stored columns.
     */
    public ArrayList<PAST_CHAT> getAll() {

        ArrayList<PAST_CHAT> pastChatList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                PAST_CHAT pastChat = new PAST_CHAT();
                pastChat.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                pastChat.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                pastChat.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                pastChat.setMessage(c.getString(c.getColumnIndex(KEY_MESSAGE)));
                pastChat.setChat_id(c.getInt(c.getColumnIndex(KEY_CHAT_ID)));
                pastChat.setCreatedAt(getDateTime());
                pastChat.setUpdatedAt(getDateTime());
                pastChatList.add(pastChat);
            }
        }
        if (c != null) {
            c.close();
        }

        return pastChatList;
    }

    /**
     * Matches on user_id, not on the id column. Returns null when no row matches, and the last row
     * wins when several do. insert uses it as its existence check.
     */
    public PAST_CHAT getByID(int user_id) {
        PAST_CHAT pastChat = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                pastChat = new PAST_CHAT();
                pastChat.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                pastChat.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                pastChat.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                pastChat.setMessage(c.getString(c.getColumnIndex(KEY_MESSAGE)));
                pastChat.setChat_id(c.getInt(c.getColumnIndex(KEY_CHAT_ID)));
                pastChat.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));
                pastChat.setUpdatedAt(c.getString(c.getColumnIndex(KEY_UPDATE_AT)));
            }
        }
        if (c != null) {
            c.close();
        }
        return pastChat;
    }

    public ArrayList<PAST_CHAT> getPastChatsAll() {

        ArrayList<PAST_CHAT> pastChatList = new ArrayList<>();
        // The comma join links each past chat to contacts with the same user_id and keeps only
        // contacts whose is_register equals YES. GROUP BY p.user_id collapses a user with several
        // contact rows into one result. Ordering by p.updateAt descending puts the most recently
        // updated conversation first.
        String selectQuery = "SELECT p.*,c." + TABLE_CONTACTS.KEY_USER_NAME + ", c." + TABLE_CONTACTS.KEY_PROFILE_PIC + ", c." + TABLE_CONTACTS.KEY_CONTACT_NO + " from " + TABLE_NAME + " p, " + TABLE_CONTACTS.TABLE_NAME + " c where p." + KEY_USER_ID + "=c." + TABLE_CONTACTS.KEY_USER_ID+" and "+ TABLE_CONTACTS.KEY_IS_REGISTER + "=\"YES\" group by p." + KEY_USER_ID + " order by p." + KEY_UPDATE_AT + " desc";
        Cursor c = db.rawQuery(selectQuery, null);

        Log.e("TAG", "getPastChatsAll: sql" + selectQuery);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                PAST_CHAT pastChat = new PAST_CHAT();
                pastChat.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                pastChat.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                pastChat.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                pastChat.setMessage(c.getString(c.getColumnIndex(KEY_MESSAGE)));
                // The chat id is read as a long here, while getAll and getByID read it with
                // getInt.
                pastChat.setChat_id(c.getLong(c.getColumnIndex(KEY_CHAT_ID)));
                pastChat.setName(c.getString(c.getColumnIndex(TABLE_CONTACTS.KEY_USER_NAME)));
                pastChat.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));
                // The stored timestamp is replaced by the display string from getMyPrettyDate, so
                // updatedAt here is not the raw column value.
                pastChat.setUpdatedAt(getMyPrettyDate(c.getString(c.getColumnIndex(KEY_UPDATE_AT)), mContext));
                pastChat.setProfile_pic(c.getString(c.getColumnIndex(TABLE_CONTACTS.KEY_PROFILE_PIC)));
                pastChat.setNumber(c.getString(c.getColumnIndex(TABLE_CONTACTS.KEY_CONTACT_NO)));

                // Opens a new TABLE_CHAT for each row and looks the message up by chat id, read as
                // a double.
                CHAT chat = new TABLE_CHAT(mContext).getByMessageID(c.getDouble(c.getColumnIndex(KEY_CHAT_ID)));
                // An entry counts as unread only when the message exists, came from the opponent,
                // and its status int is below READ's. Own messages and missing messages are always
                // marked read.
                if (chat != null && chat.getFrom_me() == CHAT.FROM.OPPONENT.toInt()) {
                    if (chat.getMessage_status() < CHAT.MESSAGE_STATUS.READ.toInt()) {
                        pastChat.setUnread(true);
                    } else {
                        pastChat.setUnread(false);
                    }
                } else {
                    pastChat.setUnread(false);
                }

                pastChatList.add(pastChat);

            }

        }
        if (c != null) {
            c.close();
        }

        return pastChatList;
    }

    /**
     * Matches on user_id and leaves phonebook_id and createdAt untouched. Returns false when the
     * user has no row, because update never inserts one.
     */
    public boolean update(PAST_CHAT pastChat) {

        ContentValues values = new ContentValues();

        values.put(KEY_USER_ID, pastChat.getUser_id());
        values.put(KEY_MESSAGE, pastChat.getMessage());
        values.put(KEY_CHAT_ID, pastChat.getChat_id());
        values.put(KEY_UPDATE_AT, getDateTime());

        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(pastChat.getUser_id())}) > 0;
    }


    /**
     * Opens its own writable database in a local variable that shadows the inherited db, and
     * closes that local handle after the delete.
     */
    public void deletePastChat(int user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME + " where " + KEY_USER_ID + " = " + user_id);
        db.close();
        Log.e("TAG", "deletePastChat: TABLE_PAST_CHAT");
    }

    /**
     * Removes every row through the inherited db handle, with no result returned.
     */
    public void deleteAll(){
        db.execSQL("delete from "+ TABLE_NAME);
    }
}
