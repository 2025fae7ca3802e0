/*
 * Reads and writes series rows through the db connection and the getDateTime helper inherited from
 * DatabaseHelper. insert builds the column values from a SERIES object, then calls getBySeriesID
 * to choose between inserting and updating, so both methods depend on the same series_id lookup.
 * getBySeriesID maps the first matching row back into a SERIES, or returns null when there is
 * none. Column names are the public static KEY_ constants, used both as ContentValues keys when
 * writing and for getColumnIndex when reading.
 */
package com.soldetix.Sqlite.Tables;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.SERIES;

/**
 * Data access for the series table; a row per series, keyed by series_id, holding the bubble
 * assets that the cells of its packages are drawn with.
 */
public class TABLE_SERIES extends DatabaseHelper {
    /**
     * The table and column names are concatenated into the SQL and used as ContentValues keys, so
     * each must match the table's schema exactly.
     */
    public static String TABLE_NAME = "tbl_series";

    public static String KEY_ID = "id";
    public static String KEY_SERIES_ID = "series_id";
    public static String KEY_SERIES_NAME = "series_name";
    public static String KEY_SERIES_NAME_EN = "series_name_en";
    public static String KEY_SERIES_NAME_FR = "series_name_fr";
    public static String KEY_SERIES_NAME_JA = "series_name_ja";
    public static String KEY_SERIES_NAME_KR = "series_name_kr";
    public static String KEY_SERIES_ICON = "series_icon";
    public static String KEY_SERIES_AUTHOR_NAME = "series_author_name";
    public static String KEY_SERIES_COPYRIGHT = "series_copyright";
    public static String KEY_SERIES_RELEASE_YEAR = "series_release_year";
    public static String KEY_SERIES_VOLUMES_NUMBER = "series_volumes_number";
    public static String KEY_SERIES_STATUS = "series_status";
    public static String KEY_BUBBLE_LEFT = "bubble_left";
    public static String KEY_BUBBLE_RIGHT = "bubble_right";
    public static String KEY_BUBBLE_TOP = "bubble_top";
    public static String KEY_BUBBLE_BOTTOM = "bubble_bottom";
    public static String KEY_IOS_BUBBLE = "ios_bubble";
    public static String KEY_IOS_TAIL = "ios_tail";
    public static String KEY_CREATED_AT = "createdAt";
    public static String KEY_UPDATED_AT = "updatedAt";

    /**
     * Passes the context up; the db connection used below comes from DatabaseHelper.
     */
    public TABLE_SERIES(Context context) {
        super(context);
    }

    /**
     * Upsert keyed on series_id: inserts when no row has that id, otherwise updates that row;
     * returns true only if a row was written.
     */
    public boolean insert(SERIES series) {
        ContentValues values = new ContentValues();
        values.put(KEY_SERIES_ID, series.getSeries_id());
        values.put(KEY_SERIES_NAME, series.getSeries_name());
        values.put(KEY_SERIES_NAME_EN, series.getSeries_name_en());
        values.put(KEY_SERIES_NAME_FR, series.getSeries_name_fr());
        values.put(KEY_SERIES_NAME_JA, series.getSeries_name_ja());
        values.put(KEY_SERIES_NAME_KR, series.getSeries_name_kr());
        values.put(KEY_SERIES_ICON, series.getSeries_icon());
        values.put(KEY_SERIES_AUTHOR_NAME, series.getSeries_author_name());
        values.put(KEY_SERIES_COPYRIGHT, series.getSeries_copyright());
        values.put(KEY_SERIES_RELEASE_YEAR, series.getSeries_release_year());
        values.put(KEY_SERIES_VOLUMES_NUMBER, series.getSeries_volumes_number());
        values.put(KEY_SERIES_STATUS, series.getSeries_status());
        values.put(KEY_BUBBLE_LEFT, series.getBubble_left());
        values.put(KEY_BUBBLE_RIGHT, series.getBubble_right());
        values.put(KEY_BUBBLE_TOP, series.getBubble_top());
        values.put(KEY_BUBBLE_BOTTOM, series.getBubble_bottom());
        values.put(KEY_IOS_BUBBLE, series.getIos_bubble());
        values.put(KEY_IOS_TAIL, series.getIos_tail());
        // updatedAt is stamped with the current time on every write, insert or update.
        values.put(KEY_UPDATED_AT, getDateTime());
        // The lookup runs before the write: an existing series_id takes the update path, a new one
        // the insert path.
        if (getBySeriesID(series.getSeries_id()) == null) {
            // createdAt is set only here, on first insert; the update path leaves the stored value
            // as it is.
            values.put(KEY_CREATED_AT, getDateTime());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the result is
            // true only for a stored row.
            return db.insert(TABLE_NAME, null, values) > 0;
        }
        // update returns the number of rows changed; the WHERE clause matches every row with this
        // series_id, so all such rows are overwritten and the result is true if at least one was.
        return db.update(TABLE_NAME, values, KEY_SERIES_ID + " = ?", new String[]{String.valueOf(series.getSeries_id())}) > 0;
    }

    /**
     * getColumnIndex returns -1 for an unknown column, which lint flags when its result feeds a
     * getter; the suppression silences that, so each KEY_ name must exist in the table.
     */
    @SuppressLint("Range")
    public SERIES getBySeriesID(int series_id) {
        SERIES series = null;
        // The id is bound as a ? argument, and try-with-resources closes the cursor on every path,
        // including exceptions.
        try (Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_SERIES_ID + " = ?", new String[]{String.valueOf(series_id)})) {
            // Only the first matching row is read; with no match the method returns null, so
            // callers must check for it.
            if (c.moveToFirst()) {
                series = new SERIES();
                series.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                series.setSeries_id(c.getInt(c.getColumnIndex(KEY_SERIES_ID)));
                series.setSeries_name(c.getString(c.getColumnIndex(KEY_SERIES_NAME)));
                series.setSeries_name_en(c.getString(c.getColumnIndex(KEY_SERIES_NAME_EN)));
                series.setSeries_name_fr(c.getString(c.getColumnIndex(KEY_SERIES_NAME_FR)));
                series.setSeries_name_ja(c.getString(c.getColumnIndex(KEY_SERIES_NAME_JA)));
                series.setSeries_name_kr(c.getString(c.getColumnIndex(KEY_SERIES_NAME_KR)));
                series.setSeries_icon(c.getString(c.getColumnIndex(KEY_SERIES_ICON)));
                series.setSeries_author_name(c.getString(c.getColumnIndex(KEY_SERIES_AUTHOR_NAME)));
                series.setSeries_copyright(c.getString(c.getColumnIndex(KEY_SERIES_COPYRIGHT)));
                series.setSeries_release_year(c.getString(c.getColumnIndex(KEY_SERIES_RELEASE_YEAR)));
                series.setSeries_volumes_number(c.getInt(c.getColumnIndex(KEY_SERIES_VOLUMES_NUMBER)));
                series.setSeries_status(c.getInt(c.getColumnIndex(KEY_SERIES_STATUS)));
                series.setBubble_left(c.getString(c.getColumnIndex(KEY_BUBBLE_LEFT)));
                series.setBubble_right(c.getString(c.getColumnIndex(KEY_BUBBLE_RIGHT)));
                series.setBubble_top(c.getString(c.getColumnIndex(KEY_BUBBLE_TOP)));
                series.setBubble_bottom(c.getString(c.getColumnIndex(KEY_BUBBLE_BOTTOM)));
                series.setIos_bubble(c.getString(c.getColumnIndex(KEY_IOS_BUBBLE)));
                series.setIos_tail(c.getString(c.getColumnIndex(KEY_IOS_TAIL)));
                series.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));
                series.setUpdatedAt(c.getString(c.getColumnIndex(KEY_UPDATED_AT)));
            }
        }
        return series;
    }
}
