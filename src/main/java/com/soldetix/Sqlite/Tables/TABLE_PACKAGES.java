/*
 * Stores catalogue packages as rows of tbl_packages and turns those rows back into PACKAGES
 * objects, using the database handle and getDateTime inherited from DatabaseHelper. insert works
 * as an upsert keyed on package_id: it first calls getByPackageID, then either inserts a new row
 * stamped with createdAt or updates the existing rows. The read methods build raw SELECTs and map
 * each row through getPackageFromCursor, except getByPackageIDForData, which selects only a few
 * columns and fills a PACKAGES_DATA directly. IsPackageDownloaded and IsPackageOldVersion answer
 * yes/no questions from the download_status and package_version_id columns of rows matching a
 * package_id.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.PACKAGES_DATA;

import java.util.ArrayList;

/**
 * Extending DatabaseHelper gives every method the shared db handle. The public static KEY_
 * constants are the column names that the SQL strings and the ContentValues keys are built from,
 * so renaming one changes which column is read or written.
 */
public class TABLE_PACKAGES extends DatabaseHelper {

    public static String TABLE_NAME = "tbl_packages";

    public TABLE_PACKAGES(Context localContext) {
        super(localContext);
    }

    /**
     * Local row id, separate from KEY_PACKAGE_ID. insert, the update methods and most lookups
     * match on package_id, not on this column.
     */
    public static String KEY_ID = "id";
    public static String KEY_SERIES_ID = "series_id";
    public static String KEY_PACKAGE_ID = "package_id";
    public static String KEY_CATEGORY_ID = "category_id";
    public static String KEY_PACKAGE_BANNER = "package_banner";

    public static String KEY_PACKAGE_BETA_VERSION_ID = "package_beta_version_id";

    public static String KEY_PACKAGE_VERSION_ID = "package_version_id";
    public static String KEY_PACKAGE_NAME = "package_name";
    public static String KEY_PACKAGE_NAME_EN = "package_name_en";
    public static String KEY_PACKAGE_NAME_FR = "package_name_fr";
    public static String KEY_PACKAGE_NAME_JA = "package_name_ja";
    public static String KEY_PACKAGE_NAME_KR = "package_name_kr";
    public static String KEY_PACKAGE_ALBUM_TITLE = "package_album_title";
    public static String KEY_PACKAGE_ALBUM_NO = "package_album_no";
    public static String KEY_PACKAGE_NO_OF_CELL = "package_no_of_cell";
    public static String KEY_PACKAGE_PRICE = "package_price";
    public static String KEY_PACKAGE_IS_PAID = "package_is_paid";
    public static String KEY_PACKAGE_ANDROID_INAPP_ID = "package_andriod_inapp_id";

    public static String KEY_FONT_PATH = "font_path";
    public static String KEY_FONT_MIN_SIZE = "font_min_size";
    public static String KEY_FONT_MAX_SIZE = "font_max_size";

    public static String KEY_PACKAGE_IO_INAPP_ID = "package_ios_inapp_id";
    public static String KEY_PACKAGE_SECENE_DESC = "package_scene_desc";
    public static String KEY_CREATE_AT = "createdAt";
    public static String KEY_UPDATE_AT = "updatedAt";
    public static String KEY_DOWNLOAD_STATUS = "download_status";
    public static String KEY_IS_PURCHASE_STATUS = "is_purchase_status";

    /**
     * Every column is taken from the passed object, so updating an existing package overwrites all
     * of its fields, download and purchase status included, with whatever the object holds.
     * updatedAt is refreshed on each call. Returns true when the insert produced a row id above
     * zero or the update changed at least one row.
     */
    public boolean insert(PACKAGES packages_data) {

        ContentValues values = new ContentValues();

        values.put(KEY_SERIES_ID, packages_data.getSeries_id());
        values.put(KEY_PACKAGE_ID, packages_data.getPackage_id());
        values.put(KEY_CATEGORY_ID, packages_data.getCategory_id());
        values.put(KEY_PACKAGE_BANNER, packages_data.getPackage_banner());
        values.put(KEY_PACKAGE_VERSION_ID, packages_data.getPackage_version_id());
        values.put(KEY_PACKAGE_BETA_VERSION_ID, packages_data.getPackage_beta_version_id());
        values.put(KEY_PACKAGE_NAME, packages_data.getPackage_name());
        values.put(KEY_PACKAGE_NAME_EN, packages_data.getPackage_name_en());
        values.put(KEY_PACKAGE_NAME_FR, packages_data.getPackage_name_fr());
        values.put(KEY_PACKAGE_NAME_JA, packages_data.getPackage_name_ja());
        values.put(KEY_PACKAGE_NAME_KR, packages_data.getPackage_name_kr());
        values.put(KEY_PACKAGE_SECENE_DESC, packages_data.getPackage_scene_desc());
        // getPackageFromCursor never reads the album title or number back.
        values.put(KEY_PACKAGE_ALBUM_TITLE, packages_data.getPackage_album_title());
        values.put(KEY_PACKAGE_ALBUM_NO, packages_data.getPackage_album_no());
        values.put(KEY_PACKAGE_NO_OF_CELL, packages_data.getPackage_no_of_cell());
        values.put(KEY_PACKAGE_PRICE, packages_data.getPackage_price());
        values.put(KEY_PACKAGE_IS_PAID, packages_data.getPackage_is_paid());
        values.put(KEY_PACKAGE_ANDROID_INAPP_ID, packages_data.getPackage_andriod_inapp_id());

        values.put(KEY_PACKAGE_IO_INAPP_ID, packages_data.getPackage_ios_inapp_id());
        values.put(KEY_UPDATE_AT, getDateTime());
        values.put(KEY_DOWNLOAD_STATUS, packages_data.getDownload_status());
        values.put(KEY_IS_PURCHASE_STATUS, packages_data.getIs_purchase_status());

        values.put(KEY_FONT_PATH, packages_data.getFont_path());
        values.put(KEY_FONT_MIN_SIZE, packages_data.getFont_min_size());
        values.put(KEY_FONT_MAX_SIZE, packages_data.getFont_max_size());

        // The existence check is a full SELECT on package_id. The UPDATE below also matches on
        // package_id, so it rewrites every row that carries that id.
        if (getByPackageID(packages_data.getPackage_id()) == null) {
            // createdAt is set on insert only, so an update keeps the original creation time.
            values.put(KEY_CREATE_AT, getDateTime());
            // SQLiteDatabase.insert returns -1 on failure, so a failed insert yields false here.
            return db.insert(TABLE_NAME, null, values) > 0;
        } else {
            return db.update(TABLE_NAME, values, KEY_PACKAGE_ID + " = ?",
                    new String[]{String.valueOf(packages_data.getPackage_id())}) > 0;
        }

    }

    /**
     * Returns every row in the order SQLite yields them, or an empty list when the table is empty.
     */
    public ArrayList<PACKAGES> getAll() {

        ArrayList<PACKAGES> packages_dataList = new ArrayList<PACKAGES>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once.
            while (c.moveToNext()) {
                packages_dataList.add(getPackageFromCursor(c));

            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return packages_dataList;
    }

    /**
     * The NOTDownloaded enum's int value is written straight into the WHERE clause. Rows with any
     * other status are left out.
     */
    public ArrayList<PACKAGES> getAllNotDownloadedPackages() {

        ArrayList<PACKAGES> packages_dataList = new ArrayList<PACKAGES>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME+ " where " + KEY_DOWNLOAD_STATUS + " = " + PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt();

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                packages_dataList.add(getPackageFromCursor(c));

            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return packages_dataList;
    }

    /**
     * Looks up by the local id column, not package_id. Returns null when no row matches. When
     * several rows match, the last one read wins.
     */
    public PACKAGES getByID(int id) {

        PACKAGES packages_data = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_ID + "=" + id;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                packages_data = getPackageFromCursor(c);
            }
        }
        c.close();
        return packages_data;
    }

    /**
     * Returns null when no row has this package_id. If several rows match, the last one read wins.
     * insert relies on the null result to choose between INSERT and UPDATE.
     */
    public PACKAGES getByPackageID(int id) {

        PACKAGES packages_data = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + id;
        Cursor c = db.rawQuery(selectQuery, null);


        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                packages_data = getPackageFromCursor(c);
            }
        }
        if (c != null) {
            c.close();
        }
        return packages_data;
    }

    /**
     * Always returns a new PACKAGES_DATA, even when no row matches, so callers get an object with
     * default fields instead of null. Only package id, English name, version and beta version are
     * filled in, matching the columns the SELECT lists.
     */
    public PACKAGES_DATA getByPackageIDForData(int id) {

        PACKAGES_DATA packages_data = new PACKAGES_DATA();
        String selectQuery = "SELECT "+KEY_PACKAGE_ID+","+KEY_PACKAGE_NAME_EN+","+KEY_PACKAGE_VERSION_ID+","+KEY_PACKAGE_VERSION_ID+","+KEY_PACKAGE_BETA_VERSION_ID+" FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + id;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // getPackageFromCursor cannot be used here because the SELECT lacks the other
                // columns it reads.
                packages_data.setPackage_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_ID)));
                packages_data.setPackage_name_en(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME_EN)));
                packages_data.setPackage_version_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_VERSION_ID)));
                packages_data.setPackage_beta_version_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_BETA_VERSION_ID)));
            }
        }
        if (c != null) {
            c.close();
        }
        return packages_data;
    }

    /**
     * Returns true as soon as any row with this package_id has the Downloaded status. The PACKAGES
     * object built in the loop is never used.
     */
    public boolean IsPackageDownloaded(int package_id){

        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                PACKAGES packages = new PACKAGES();

                packages.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                packages.setDownload_status(c.getInt(c.getColumnIndex(KEY_DOWNLOAD_STATUS)));

                // The status is compared against the Downloaded enum's int value. For example, a
                // second matching row with that value still returns true even if the first row did
                // not.
                if (c.getInt(c.getColumnIndex(KEY_DOWNLOAD_STATUS)) == PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt()){
                    // The cursor is closed before the early return, because the close further down
                    // is skipped on this path.
                    c.close();
                    return true;
                }
            }
        }
        if (c != null) {
            c.close();
        }
        return false;
    }

    /**
     * Returns true only when the stored version is strictly below Version. For example, stored 3
     * with Version 4 gives true, and stored 4 with Version 4 gives false. When no row has this
     * package_id, the result is false, so an unknown package is never reported as old.
     */
    public boolean IsPackageOldVersion(int package_id, int Version){

        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id;
        Cursor c = db.rawQuery(selectQuery, null);
        // Only the first matching row is checked
        if (c.getCount() > 0 && c.moveToNext()) {
            // The cursor is closed right after mapping because both returns below leave the method
            // before the later close.
            PACKAGES packagedata = getPackageFromCursor(c);
            c.close();
            if (packagedata.getPackage_version_id() < Version){
                return true;
            }
            return false;
        }
        if (c != null) {
            c.close();
        }
        return false;
    }

    /**
     * Maps the row the cursor currently points at and does not move the cursor. The caller must
     * position it on a row whose SELECT includes every column read here, as SELECT * does. Album
     * title and number are not mapped.
     */
    PACKAGES getPackageFromCursor(Cursor c) {
        PACKAGES packages_data = new PACKAGES();

        packages_data.setId(c.getInt(c.getColumnIndex(KEY_ID)));
        packages_data.setPackage_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_ID)));
        packages_data.setSeries_id(c.getInt(c.getColumnIndex(KEY_SERIES_ID)));
        packages_data.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_ID)));
        packages_data.setPackage_banner(c.getString(c.getColumnIndex(KEY_PACKAGE_BANNER)));
        packages_data.setPackage_name(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME)));
        packages_data.setPackage_name_en(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME_EN)));
        packages_data.setPackage_name_fr(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME_FR)));
        packages_data.setPackage_name_ja(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME_JA)));
        packages_data.setPackage_name_kr(c.getString(c.getColumnIndex(KEY_PACKAGE_NAME_KR)));
        packages_data.setPackage_scene_desc(c.getString(c.getColumnIndex(KEY_PACKAGE_SECENE_DESC)));
        packages_data.setPackage_no_of_cell(c.getInt(c.getColumnIndex(KEY_PACKAGE_NO_OF_CELL)));
        packages_data.setPackage_price(c.getInt(c.getColumnIndex(KEY_PACKAGE_PRICE)));
        packages_data.setPackage_is_paid(c.getString(c.getColumnIndex(KEY_PACKAGE_IS_PAID)));
        packages_data.setPackage_andriod_inapp_id(c.getString(c.getColumnIndex(KEY_PACKAGE_ANDROID_INAPP_ID)));
        packages_data.setPackage_ios_inapp_id(c.getString(c.getColumnIndex(KEY_PACKAGE_IO_INAPP_ID)));

        packages_data.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATE_AT)));
        packages_data.setUpdatedAt(c.getString(c.getColumnIndex(KEY_UPDATE_AT)));
        packages_data.setDownload_status(c.getInt(c.getColumnIndex(KEY_DOWNLOAD_STATUS)));
        packages_data.setIs_purchase_status(c.getInt(c.getColumnIndex(KEY_IS_PURCHASE_STATUS)));

        packages_data.setFont_path(c.getString(c.getColumnIndex(KEY_FONT_PATH)));
        packages_data.setFont_max_size(c.getInt(c.getColumnIndex(KEY_FONT_MAX_SIZE)));
        packages_data.setFont_min_size(c.getInt(c.getColumnIndex(KEY_FONT_MIN_SIZE)));

        packages_data.setPackage_version_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_VERSION_ID)));
        packages_data.setPackage_beta_version_id(c.getInt(c.getColumnIndex(KEY_PACKAGE_BETA_VERSION_ID)));

        return packages_data;
    }

    /**
     * Removes every row without returning a count.
     */
    public void deleteAll(){
        db.execSQL("delete from "+ TABLE_NAME);
    }

    /**
     * Takes the package id as a String and binds it as a query argument instead of concatenating
     * it.
     */
    public void deletePackage(String package_id){
        db.execSQL("delete from "+ TABLE_NAME + " where " + KEY_PACKAGE_ID + "=?", new Object[]{package_id});
    }

    /**
     * Changes only package_version_id for rows with this package_id, leaving updatedAt and all
     * other columns as they were. The success flag is only logged, never returned.
     */
    public void updatePackageVersion(int id,int version){
        ContentValues values = new ContentValues();

        values.put(KEY_PACKAGE_VERSION_ID,version);

        boolean bval = db.update(TABLE_NAME, values, KEY_PACKAGE_ID + " = ?",
                new String[]{String.valueOf(id)}) > 0;
        Log.e("TAG", "deleteUserChat: "+bval);
    }
}
