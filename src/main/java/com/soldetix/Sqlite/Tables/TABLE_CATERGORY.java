/*
 * Writes and reads rows of tbl_categories through the db handle inherited from DatabaseHelper.
 * insert first calls getByCategoryID to decide between a fresh insert and an update of the rows
 * whose category_id matches. getByCategoryID rebuilds a CATEGORY from the last matching row, or
 * returns null when there is none. deleteAll empties the whole table.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CATEGORY;

import java.util.Calendar;

public class TABLE_CATERGORY extends DatabaseHelper {
    /**
     * These names are static but not final, so reassigning one changes every query built after it.
     */
    public static String TABLE_NAME = "tbl_categories";
    // Table column names
    public static String KEY_CATEGORY_ID = "category_id";
    /**
     * insert never writes this column, and getByCategoryID only reads it back into setId.
     */
    public static String KEY_ID = "id";
    public static String KEY_CATEGORY_NAME = "category_name";
    public static String KEY_CATEGORY_STATUS = "category_status";
    public static String KEY_CATEGORY_NAME_EN = "category_name_en";
    public static String KEY_CATEGORY_NAME_FR = "category_name_fr";
    public static String KEY_CATEGORY_NAME_JA = "category_name_ja";
    public static String KEY_CATEGORY_NAME_KR = "category_name_kr";

    public static String KEY_CREATED_AT = "createdAt";
    public static String KEY_UPDATED_AT = "updatedAt";

    public TABLE_CATERGORY(Context context) {
        super(context);
    }

    /**
     * Returns true when db.insert yields a positive row id or when the update touches at least one
     * row. A failed insert returns -1 and gives false. On update, createdAt is not in the values,
     * so the stored creation time is kept.
     */
    public boolean insert(CATEGORY category){
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_CATEGORY_ID, category.getCategory_id());
            contentValues.put(KEY_CATEGORY_NAME, category.getCategory_name());
            contentValues.put(KEY_CATEGORY_NAME_EN, category.getCategory_name_en());
            contentValues.put(KEY_CATEGORY_NAME_FR, category.getCategory_name_fr());
            contentValues.put(KEY_CATEGORY_NAME_JA, category.getCategory_name_ja());
            contentValues.put(KEY_CATEGORY_NAME_KR, category.getCategory_name_kr());
            contentValues.put(KEY_CATEGORY_STATUS, category.getCategory_status());
            // createdAt comes from getDateTime, on insert only, while updatedAt stores epoch
            // milliseconds as a number, so the two columns hold different formats.
            contentValues.put(KEY_UPDATED_AT, Calendar.getInstance().getTime().getTime());

            // The existence check and the write are two separate statements, and the check's
            // result alone picks the branch.
            CATEGORY existingCategory = getByCategoryID(category.getCategory_id());

            if (existingCategory == null) {
                contentValues.put(KEY_CREATED_AT, getDateTime());
                return db.insert(TABLE_NAME, null, contentValues) > 0;
            } else {
                    // category_id is bound as an argument, and every row with that id is updated,
                    // so duplicates all receive the same values.
                    String whereClause = KEY_CATEGORY_ID + " = ?";
                    return db.update(TABLE_NAME, contentValues, whereClause, new String[]{String.valueOf(category.getCategory_id())}) > 0;
            }

    }


    /**
     * Fills only id, the names and status, so the returned CATEGORY keeps its default createdAt
     * and updatedAt whatever the table holds.
     */
    public CATEGORY getByCategoryID(int category_id){
        CATEGORY obj = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_CATEGORY_ID +"=" + category_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            // If several rows share the id, the last one read wins; none gives null.
            while (cursor.moveToNext()) {
                obj = new CATEGORY();
                obj.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                obj.setCategory_id(cursor.getInt(cursor.getColumnIndex(KEY_CATEGORY_ID)));
                obj.setCategory_name(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));
                obj.setCategory_name_en(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME_EN)));
                obj.setCategory_name_fr(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME_FR)));
                obj.setCategory_name_ja(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME_JA)));
                obj.setCategory_name_kr(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME_KR)));
                obj.setCategory_status(cursor.getInt(cursor.getColumnIndex(KEY_CATEGORY_STATUS)));
            }
        }
        // The cursor is closed only after obj is fully built from it.
        cursor.close();

        return obj;
    }

    /**
     * Removes every row with no condition and reports nothing back.
     */
    public void deleteAll(){
        db.execSQL("delete from "+ TABLE_NAME);
    }


}
