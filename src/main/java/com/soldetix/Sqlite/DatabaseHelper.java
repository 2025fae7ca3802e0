/*
 * Opens the SQLite database named DATABASE_NAME through SQLiteAssetHelper and keeps one writable
 * handle in a static field shared by every instance, so the first constructor call opens it and
 * later calls reuse it. The instance methods read the Employees table into a cursor already on its
 * first row and stamp the current time as "yyyy-MM-dd HH:mm:ss". The static getMyPrettyDate parses
 * a timestamp in that same pattern, with a locale picked from the language code held in Hawk, and
 * turns it into a short label based on how far it lies from today.
 */
package com.soldetix.Sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.format.DateFormat;

import com.soldetix.R;
import com.soldetix.Sqlite.sqliteasset.SQLiteAssetHelper;
import com.soldetix.Utils.ConstantValues;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteAssetHelper {

    /**
     * Shared by all instances and assigned only in the constructor, so it outlives any single
     * helper object.
     */
    public static SQLiteDatabase db;

    public static final String DATABASE_NAME = "soldetix.db";

    private static final int DATABASE_VERSION = 3;

    public DatabaseHelper(Context context) {

        // Note super has context as a parameter
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Later instances skip this, so the constructor stores only one writable handle.
        if (db == null) {
            db = getWritableDatabase();
        }

    }

    public Cursor getEmployees() {
        SQLiteDatabase accessDb = getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // "0 _id" adds a column named _id whose value is 0 on every row, which Android cursor
        // adapters require even though it does not tell rows apart.
        String[] cols = new String[]{"0 _id", "FirstName", "LastName"};
        builder.setTables("Employees");
        Cursor cursor = builder.query(accessDb, cols, null, null, null, null, null);
        // The cursor comes back already on its first row; on an empty table moveToFirst returns
        // false and the cursor sits past the end. The caller owns the cursor and must close it.
        cursor.moveToFirst();
        return cursor;
    }


    public String getDateTime(){
        // Matches the pattern getMyPrettyDate parses, so this output can be passed straight back
        // there; formatting here uses the device default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date currentTime = new Date();
        return sdf.format(currentTime);
    }



    public static String getMyPrettyDate(String datetime, Context mContext) {


        SimpleDateFormat simpleDateFormat_API = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // Codes "1" to "4" choose English, French, Korean and Japanese; any other value, or none
        // stored, keeps the device default locale.
        if (Hawk.contains(ConstantValues.LANGUAGE)) {
            if (((String) Hawk.get(ConstantValues.LANGUAGE)).equalsIgnoreCase("1")) {
                simpleDateFormat_API = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
            } else if (((String) Hawk.get(ConstantValues.LANGUAGE)).equalsIgnoreCase("2")) {
                simpleDateFormat_API = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("fr"));
            } else if (((String) Hawk.get(ConstantValues.LANGUAGE)).equalsIgnoreCase("3")) {
                simpleDateFormat_API = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ko"));
            } else if (((String) Hawk.get(ConstantValues.LANGUAGE)).equalsIgnoreCase("4")) {
                simpleDateFormat_API = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ja"));
            }
        }
        Date date_API = null;
        try {
            date_API = simpleDateFormat_API.parse(datetime);
        } catch (ParseException e) {
            // A timestamp in another form is shown as stored.
            e.printStackTrace();
            return datetime;
        }

        Calendar currentCalendar = Calendar.getInstance();
        Calendar msgCalendar = Calendar.getInstance();

        msgCalendar.setTimeInMillis(date_API.getTime());
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        // The day before today is Yesterday across a month or year end too; the other comparisons
        // work within the same calendar month.
        if (msgCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) && msgCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)) {
            return mContext.getString(R.string.str_yesterday);
        } else if (msgCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {

            if (msgCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)) {

                // Example with today 10 March: 11 March gives 11 - 10 = 1, so "Tomorrow at" plus a
                // 24-hour time; 10 March gives a 12-hour time; 3 March gives 10 - 3 = 7, the
                // weekday name; 2 March gives 8, so dd/MM/yy. 9 March never gets here because the
                // yesterday check comes first, and dates two or more days ahead fall to dd/MM/yy.
                if (msgCalendar.get(Calendar.DAY_OF_MONTH) - currentCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "Tomorrow at " + DateFormat.format("HH:mm", msgCalendar);
                } else if ((currentCalendar.get(Calendar.DAY_OF_MONTH) == msgCalendar.get(Calendar.DAY_OF_MONTH))) {
                    return "" + DateFormat.format("h:mm a", msgCalendar);
                } else if (currentCalendar.get(Calendar.DAY_OF_MONTH) - msgCalendar.get(Calendar.DAY_OF_MONTH) > 0 && currentCalendar.get(Calendar.DAY_OF_MONTH) - msgCalendar.get(Calendar.DAY_OF_MONTH) <= 7) {
                    return "" + DateFormat.format("EEEE", msgCalendar);
                } else {
                    return DateFormat.format("dd/MM/yy", msgCalendar).toString();
                }
            } else {
                // With today on the 2nd, a message from the 30th of the previous month lands here
                // and shows dd/MM/yy rather than a weekday name.
                return DateFormat.format("dd/MM/yy", msgCalendar).toString();
            }
        } else {
            return DateFormat.format("dd/MM/yy", msgCalendar).toString();
        }
    }


}
