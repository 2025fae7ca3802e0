/*
 * A content provider that answers contact queries from an in-memory SQLite table, registered under
 * ContactsContract.AUTHORITY. install creates the provider and writes one row per phone number
 * straight into the table. query sends every request to that table, whatever the URI. Writes
 * through the resolver change nothing.
 */
package com.soldetix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * Plays the device's contacts provider, which Robolectric does not have: phone numbers of
 * contacts, answered to queries on Phone.CONTENT_URI.
 */
public class DeviceContacts extends ContentProvider {
    /**
     * Created in onCreate; install writes to it directly, past the resolver.
     */
    private SQLiteDatabase db;

    /** Installs the provider with the given contacts, each a name followed by its numbers. */
    public static void install(String[]... contacts) {
        // Creating with the contacts authority registers the provider so resolver queries reach
        // it; onCreate has run by the time get returns.
        DeviceContacts provider = Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY).get();
        for (int id = 0; id < contacts.length; id++) {
            // The loop starts at 1 because index 0 holds the name. {"Ann", "123", "456"} gives two
            // rows, both with contact id 1.
            for (int n = 1; n < contacts[id].length; n++) {
                ContentValues row = new ContentValues();
                row.put(Phone.CONTACT_ID, id + 1);
                row.put(Phone.DISPLAY_NAME, contacts[id][0]);
                row.put(Phone.NUMBER, contacts[id][n]);
                provider.db.insert("phones", null, row);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which lasts as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (" + Phone.CONTACT_ID + " INTEGER, " + Phone.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's projection and selection must name only these three columns.
        return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
