/*
 * Maps CONTACTS objects to and from rows of a single SQLite contact table, through the db field
 * this class gets from DatabaseHelper. Writes copy the model's getters into a ContentValues.
 * insertOrupdate and insert first run a lookup to choose whether to insert. Reads run raw SELECT
 * queries, copy each cursor row into a new CONTACTS through its setters, and close the cursor
 * before returning. The update methods rewrite names, the picture, the language or the is_local
 * flag on every row that shares a user id, and the two delete methods remove one user's rows or
 * the whole table.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CONTACTS;

import java.util.ArrayList;

public class TABLE_CONTACTS extends DatabaseHelper {
    /**
     * Each of these names is used both inside SQL text and as a ContentValues key, so it must
     * match the table's column name exactly.
     */
    public static String TABLE_NAME = "tbl_contactlist";
    public static String KEY_ID = "id";
    public static String KEY_CONTACT_NO = "contact_no";
    public static String KEY_CONTACT_NAME = "contact_name";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_USER_NAME = "username";
    /**
     * Stored as text; getByIDRegisteredOnly only accepts rows whose value is exactly YES.
     */
    public static String KEY_IS_REGISTER = "is_register";
    public static String KEY_PROFILE_PIC = "profile_pic";
    public static String KEY_EMAIL_ID = "email_id";
    public static String KEY_ABOUT = "about";
    public static String KEY_PHONEBOOK_ID = "phonebook_id";
    /**
     * Stored as an integer; the update methods below set it to 1 or 0.
     */
    public static String KEY_IS_LOCAL = "is_local";
    public static String KEY_CHAT_LANGUAGE = "chat_language";

    public TABLE_CONTACTS(Context ctx) {
        super(ctx);
    }

    /**
     * Upserts on the pair (user_id, phonebook_id): if no row has both values it inserts, otherwise
     * it overwrites all eleven columns of every matching row. For example, if user 7 is stored
     * under phonebook 3 and is saved again with phonebook 4, a second row is inserted, so one user
     * can own several rows. Returns true when the insert yields a positive row id or the update
     * changes at least one row.
     */
    public boolean insertOrupdate(CONTACTS objContact) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_CONTACT_NO, objContact.getContact_no());
        values.put(TABLE_CONTACTS.KEY_CONTACT_NAME, objContact.getContact_name());
        values.put(TABLE_CONTACTS.KEY_USER_NAME, objContact.getUsername());
        values.put(TABLE_CONTACTS.KEY_USER_ID, objContact.getUser_id());
        values.put(TABLE_CONTACTS.KEY_PHONEBOOK_ID, objContact.getPhonebook_id());
        values.put(TABLE_CONTACTS.KEY_IS_REGISTER, objContact.getIs_register());
        values.put(TABLE_CONTACTS.KEY_PROFILE_PIC, objContact.getProfile_pic());
        values.put(TABLE_CONTACTS.KEY_EMAIL_ID, objContact.getEmail_id());
        values.put(TABLE_CONTACTS.KEY_ABOUT, objContact.getAbout());
        values.put(TABLE_CONTACTS.KEY_IS_LOCAL, objContact.getIs_local());
        values.put(TABLE_CONTACTS.KEY_CHAT_LANGUAGE, objContact.getChat_language());

        // The full object is built only to test for null; any match sends control to the update
        // branch.
        if (getByID(objContact.getUser_id(), objContact.getPhonebook_id()) == null) {
            return db.insert(TABLE_NAME, null, values) > 0;
        } else {
            // Both ids are passed as bound arguments, so the update hits exactly the rows the
            // lookup above found.
            return db.update(TABLE_NAME, values, KEY_USER_ID + " = ? and " + KEY_PHONEBOOK_ID + " = ?", new String[]{String.valueOf(objContact.getUser_id()),String.valueOf(objContact.getPhonebook_id())}) > 0;
        }
    }

    /**
     * Insert-only, keyed on user_id alone. If any row for this user already exists, whatever its
     * phonebook_id, nothing is written and false is returned. This is stricter than
     * insertOrupdate, which allows one row per phonebook.
     */
    public boolean insert(CONTACTS objContact) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_CONTACT_NO, objContact.getContact_no());
        values.put(TABLE_CONTACTS.KEY_CONTACT_NAME, objContact.getContact_name());
        values.put(TABLE_CONTACTS.KEY_USER_NAME, objContact.getUsername());
        values.put(TABLE_CONTACTS.KEY_USER_ID, objContact.getUser_id());
        values.put(TABLE_CONTACTS.KEY_PHONEBOOK_ID, objContact.getPhonebook_id());
        values.put(TABLE_CONTACTS.KEY_IS_REGISTER, objContact.getIs_register());
        values.put(TABLE_CONTACTS.KEY_PROFILE_PIC, objContact.getProfile_pic());
        values.put(TABLE_CONTACTS.KEY_EMAIL_ID, objContact.getEmail_id());
        values.put(TABLE_CONTACTS.KEY_ABOUT, objContact.getAbout());
        values.put(TABLE_CONTACTS.KEY_IS_LOCAL, objContact.getIs_local());
        values.put(TABLE_CONTACTS.KEY_CHAT_LANGUAGE, objContact.getChat_language());
        if (getByID(objContact.getUser_id()) == null)
            return db.insert(TABLE_NAME, null, values) > 0;
        return false;
    }

    /**
     * Returns one CONTACTS per row in whatever order SQLite yields, since the query has no ORDER
     * BY, and returns an empty list when the table is empty.
     */
    public ArrayList<CONTACTS> getAll() {
        ArrayList<CONTACTS> arrContacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                CONTACTS objContact = new CONTACTS();
                objContact.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                objContact.setContact_no(c.getString(c.getColumnIndex(KEY_CONTACT_NO)));
                objContact.setContact_name(c.getString(c.getColumnIndex(KEY_CONTACT_NAME)));
                // A failure reading the username column is swallowed, leaving that field at the
                // model's default while the row is still added. The other columns have no such
                // guard.
                try {
                    objContact.setUsername(c.getString(c.getColumnIndex(KEY_USER_NAME)));
                } catch (Exception e) {
                }
                objContact.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                objContact.setIs_register(c.getString(c.getColumnIndex(KEY_IS_REGISTER)));
                objContact.setProfile_pic(c.getString(c.getColumnIndex(KEY_PROFILE_PIC)));
                objContact.setEmail_id(c.getString(c.getColumnIndex(KEY_EMAIL_ID)));
                objContact.setAbout(c.getString(c.getColumnIndex(KEY_ABOUT)));
                objContact.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                objContact.setIs_local(c.getInt(c.getColumnIndex(KEY_IS_LOCAL)));
                objContact.setChat_language(c.getString(c.getColumnIndex(KEY_CHAT_LANGUAGE)));
                arrContacts.add(objContact);
            }
        }
        if (c != null) {
            c.close();
        }
        return arrContacts;
    }

    /**
     * Returns null when the user has no row. If the user has rows in several phonebooks, each loop
     * pass replaces objContact, so the last row the cursor yields is returned.
     */
    public CONTACTS getByID(int user_id) {
        CONTACTS objContact = null;
        // user_id is an int, so concatenating it yields a plain numeric literal in the WHERE
        // clause.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                objContact = new CONTACTS();
                objContact.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                objContact.setContact_no(c.getString(c.getColumnIndex(KEY_CONTACT_NO)));
                objContact.setContact_name(c.getString(c.getColumnIndex(KEY_CONTACT_NAME)));
                objContact.setUsername(c.getString(c.getColumnIndex(KEY_USER_NAME)));
                objContact.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                objContact.setIs_register(c.getString(c.getColumnIndex(KEY_IS_REGISTER)));
                objContact.setProfile_pic(c.getString(c.getColumnIndex(KEY_PROFILE_PIC)));
                objContact.setEmail_id(c.getString(c.getColumnIndex(KEY_EMAIL_ID)));
                objContact.setAbout(c.getString(c.getColumnIndex(KEY_ABOUT)));
                objContact.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                objContact.setIs_local(c.getInt(c.getColumnIndex(KEY_IS_LOCAL)));
                objContact.setChat_language(c.getString(c.getColumnIndex(KEY_CHAT_LANGUAGE)));
            }
        }
        if (c != null) {
            c.close();
        }
        return objContact;
    }

    /**
     * Same lookup as getByID(int), but only rows whose is_register equals YES qualify. The
     * comparison uses SQLite's default case-sensitive matching, so a value such as "yes" gives
     * null.
     */
    public CONTACTS getByIDRegisteredOnly(int user_id) {
        CONTACTS objContact = null;
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_IS_REGISTER + "=\"YES\"", null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                objContact = new CONTACTS();
                objContact.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                objContact.setContact_no(c.getString(c.getColumnIndex(KEY_CONTACT_NO)));
                objContact.setContact_name(c.getString(c.getColumnIndex(KEY_CONTACT_NAME)));
                objContact.setUsername(c.getString(c.getColumnIndex(KEY_USER_NAME)));
                objContact.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                objContact.setIs_register(c.getString(c.getColumnIndex(KEY_IS_REGISTER)));
                objContact.setProfile_pic(c.getString(c.getColumnIndex(KEY_PROFILE_PIC)));
                objContact.setEmail_id(c.getString(c.getColumnIndex(KEY_EMAIL_ID)));
                objContact.setAbout(c.getString(c.getColumnIndex(KEY_ABOUT)));
                objContact.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                objContact.setIs_local(c.getInt(c.getColumnIndex(KEY_IS_LOCAL)));
                objContact.setChat_language(c.getString(c.getColumnIndex(KEY_CHAT_LANGUAGE)));
            }
        }
        if (c != null) {
            c.close();
        }
        return objContact;
    }


    /**
     * Lookup on the (user_id, phonebook_id) pair that insertOrupdate relies on to pick insert or
     * update. If duplicates exist, the last matching row is returned, and null is returned when
     * there is none.
     */
    public CONTACTS getByID(int user_id, int phonebook_id) {
        CONTACTS objContact = null;
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id + " and " + KEY_PHONEBOOK_ID + " = " + phonebook_id, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                objContact = new CONTACTS();
                objContact.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                objContact.setContact_no(c.getString(c.getColumnIndex(KEY_CONTACT_NO)));
                objContact.setContact_name(c.getString(c.getColumnIndex(KEY_CONTACT_NAME)));
                objContact.setUsername(c.getString(c.getColumnIndex(KEY_USER_NAME)));
                objContact.setUser_id(c.getInt(c.getColumnIndex(KEY_USER_ID)));
                objContact.setIs_register(c.getString(c.getColumnIndex(KEY_IS_REGISTER)));
                objContact.setProfile_pic(c.getString(c.getColumnIndex(KEY_PROFILE_PIC)));
                objContact.setEmail_id(c.getString(c.getColumnIndex(KEY_EMAIL_ID)));
                objContact.setAbout(c.getString(c.getColumnIndex(KEY_ABOUT)));
                objContact.setPhonebook_id(c.getInt(c.getColumnIndex(KEY_PHONEBOOK_ID)));
                objContact.setIs_local(c.getInt(c.getColumnIndex(KEY_IS_LOCAL)));
                objContact.setChat_language(c.getString(c.getColumnIndex(KEY_CHAT_LANGUAGE)));
            }
        }
        if (c != null) {
            c.close();
        }
        return objContact;
    }

    /**
     * Despite its name, this writes profile_pic and chat_language and leaves username untouched.
     * It applies to every row whose user_id equals uid and returns true if at least one row
     * changed.
     */
    public boolean updateUserName(String profilePic, String uid, String chat_language) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_PROFILE_PIC, profilePic);
        values.put(TABLE_CONTACTS.KEY_CHAT_LANGUAGE, chat_language);
        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    /**
     * Sets username and contact_name to the same value on all of the user's rows and leaves
     * is_local as it was.
     */
    public boolean updateUserNameByPhoneBook(String userName, String uid) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_USER_NAME, userName);
        values.put(TABLE_CONTACTS.KEY_CONTACT_NAME, userName);
        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    /**
     * Same name change as updateUserNameByPhoneBook, and additionally sets is_local to 1 on every
     * row of this user.
     */
    public boolean updateUserNameByPhoneBookMatched(String userName, String uid) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_USER_NAME, userName);
        values.put(TABLE_CONTACTS.KEY_CONTACT_NAME, userName);
        values.put(TABLE_CONTACTS.KEY_IS_LOCAL, 1);
        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    /**
     * Same name change, and additionally clears is_local to 0, the opposite flag value to
     * updateUserNameByPhoneBookMatched.
     */
    public boolean updateUserNameAndLocaleFlag(String userName, String uid) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_USER_NAME, userName);
        values.put(TABLE_CONTACTS.KEY_CONTACT_NAME, userName);
        values.put(TABLE_CONTACTS.KEY_IS_LOCAL, 0);
        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    /**
     * Changes only username, so contact_name keeps whatever name was stored before.
     */
    public boolean updateUserNameByPhoneBookUnKnown(String userName, String uid) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CONTACTS.KEY_USER_NAME, userName);
        return db.update(TABLE_NAME, values, KEY_USER_ID + " = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    /**
     * Removes every row for this user across all phonebooks, not just one phonebook entry. Nothing
     * is returned, so callers cannot tell whether any row matched.
     */
    public void deleteUser(int user_id) {
        db.execSQL("delete from " + TABLE_NAME + " where " + KEY_USER_ID + " = " + user_id);
    }

    /**
     * Empties the table but keeps its schema, so later inserts work without recreating it.
     */
    public void deleteAll() {
        db.execSQL("delete from " + TABLE_NAME);
    }
}
