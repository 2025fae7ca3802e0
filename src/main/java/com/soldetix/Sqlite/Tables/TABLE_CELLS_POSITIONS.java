/*
 * Stores and queries rows of tbl_cell_positions. Each row links a cell id and a cell position id
 * to two channel flags, a bubble priority, two bubble boxes (b1 and b2) of min/max x0/y0/x1/y1
 * doubles, and two tail positions. insert writes a row only when getByCellPositionID finds none,
 * so existing rows are never overwritten. Every read passes rows through getCellsFromCursor.
 * Single-row lookups keep the last row the cursor yields and return null when there is none, while
 * list lookups return every match, possibly an empty list.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;

import java.util.ArrayList;

public class TABLE_CELLS_POSITIONS extends DatabaseHelper {

    /**
     * Static but not final, like the column names below, so reassigning one alters every query
     * built after it.
     */
    public static String TABLE_NAME = "tbl_cell_positions";

    public static String KEY_ID = "id";
    public static String KEY_CELL_ID = "cell_id";
    public static String KEY_CELL_POSITION_ID = "cell_position_id";
    public static String KEY_CELL_CH_1 = "cell_ch_1";
    public static String KEY_CELL_CH_2 = "cell_ch_2";

    /**
     * Serves as the sort key in getAllByCellID and as an extra filter in
     * getByCellPositionID_Cell_Priority.
     */
    public static String KEY_BUBBLE_PRIORITY = "bubble_priority";

    /**
     * All sixteen box coordinates are written from the model's getters and read back with
     * getDouble.
     */
    public static String KEY_B1_MIN_X0 = "b1_min_x0";
    public static String KEY_B1_MIN_Y0 = "b1_min_y0";

    public static String KEY_B1_MIN_X1 = "b1_min_x1";
    public static String KEY_B1_MIN_Y1 = "b1_min_y1";

    public static String KEY_B1_MAX_X0 = "b1_max_x0";
    public static String KEY_B1_MAX_Y0 = "b1_max_y0";

    public static String KEY_B1_MAX_X1 = "b1_max_x1";
    public static String KEY_B1_MAX_Y1 = "b1_max_y1";

    public static String KEY_B2_MIN_X0 = "b2_min_x0";
    public static String KEY_B2_MIN_Y0 = "b2_min_y0";

    public static String KEY_B2_MIN_X1 = "b2_min_x1";
    public static String KEY_B2_MIN_Y1 = "b2_min_y1";

    public static String KEY_B2_MAX_X0 = "b2_max_x0";
    public static String KEY_B2_MAX_Y0 = "b2_max_y0";

    public static String KEY_B2_MAX_X1 = "b2_max_x1";
    public static String KEY_B2_MAX_Y1 = "b2_max_y1";

    /**
     * Read back with getInt, unlike the box coordinates.
     */
    public static String KEY_B1_TAIL_POSITION = "b1_tail_position";
    public static String KEY_B2_TAIL_POSITION = "b2_tail_position";

    public static String KEY_CREATED_AT = "createdAt";
    public static String KEY_UPDATED_AT = "updatedAt";

    public TABLE_CELLS_POSITIONS(Context context) {
        super(context);
    }

    /**
     * Unlike TABLE_CATERGORY, both timestamps here come from getDateTime, so they share one
     * format. The method returns true only when a new row is inserted, and false when a row
     * already exists or the insert throws.
     */
    public boolean insert(CELLS_POSITIONS cells_positions){


        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CELL_ID,cells_positions.getCell_id());
        contentValues.put(KEY_CELL_POSITION_ID,cells_positions.getCell_position_id());
        contentValues.put(KEY_CELL_CH_1,cells_positions.getCell_ch_1());
        contentValues.put(KEY_CELL_CH_2,cells_positions.getCell_ch_2());

        contentValues.put(KEY_B1_MIN_X0,cells_positions.getB1_min_x0());
        contentValues.put(KEY_B1_MIN_Y0,cells_positions.getB1_min_y0());

        contentValues.put(KEY_B1_MIN_X1,cells_positions.getB1_min_x1());
        contentValues.put(KEY_B1_MIN_Y1,cells_positions.getB1_min_y1());

        contentValues.put(KEY_B1_MAX_X0,cells_positions.getB1_max_x0());
        contentValues.put(KEY_B1_MAX_Y0,cells_positions.getB1_max_y0());

        contentValues.put(KEY_B1_MAX_X1,cells_positions.getB1_max_x1());
        contentValues.put(KEY_B1_MAX_Y1,cells_positions.getB1_max_y1());


        contentValues.put(KEY_B2_MIN_X0,cells_positions.getB2_min_x0());
        contentValues.put(KEY_B2_MIN_Y0,cells_positions.getB2_min_y0());

        contentValues.put(KEY_B2_MIN_X1,cells_positions.getB2_min_x1());
        contentValues.put(KEY_B2_MIN_Y1,cells_positions.getB2_min_y1());

        contentValues.put(KEY_B2_MAX_X0,cells_positions.getB2_max_x0());
        contentValues.put(KEY_B2_MAX_Y0,cells_positions.getB2_max_y0());

        contentValues.put(KEY_B2_MAX_X1,cells_positions.getB2_max_x1());
        contentValues.put(KEY_B2_MAX_Y1,cells_positions.getB2_max_y1());

        contentValues.put(KEY_B1_TAIL_POSITION,cells_positions.getB1_tail_position());
        contentValues.put(KEY_B2_TAIL_POSITION,cells_positions.getB2_tail_position());

        contentValues.put(KEY_BUBBLE_PRIORITY,cells_positions.getBubble_priority());

        contentValues.put(KEY_CREATED_AT,getDateTime());
        contentValues.put(KEY_UPDATED_AT,getDateTime());


        // Only cell_position_id is checked, so an existing row with that id blocks the insert
        // whatever its cell_id or bubble_priority. For example, with position 12 stored at
        // priority 1, inserting position 12 at priority 2 returns false.
        CELLS_POSITIONS existingPosition = getByCellPositionID(cells_positions.getCell_position_id());

        // Stays false on the existing-row path, since no update branch follows.
        boolean res =false;

        if(existingPosition == null)
        {
            // An insert exception is logged and leaves res false, so callers see only a false
            // return.
            try {
                res =db.insert(TABLE_NAME, null, contentValues) > 0;

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

        return res;
    }

    /**
     * Returns every row in the order SQLite delivers it, because there is no ORDER BY, and returns
     * an empty list for an empty table.
     */
    public ArrayList<CELLS_POSITIONS> getAll(){

        ArrayList<CELLS_POSITIONS> cellsObj = new ArrayList<CELLS_POSITIONS>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cellsObj.add(getCellsFromCursor(cursor));
            }
        }
        if (cursor!=null)
            cursor.close();
        return cellsObj;
    }

    /**
     * Matches the id column rather than cell_position_id, and returns null when no row has that
     * id.
     */
    public CELLS_POSITIONS getByID(int ID){

        CELLS_POSITIONS cells_positions = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_ID +"=" + ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells_positions = getCellsFromCursor(cursor);
            }
        }

        if (cursor!=null)
            cursor.close();

        return cells_positions;

    }

    /**
     * insert relies on this lookup as its duplicate check, so changing its filter changes what
     * insert treats as already stored.
     */
    public CELLS_POSITIONS getByCellPositionID(int cell_position_id){

        CELLS_POSITIONS cells_positions = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_CELL_POSITION_ID +" = " + cell_position_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells_positions = getCellsFromCursor(cursor);
            }
        }
        if (!cursor.isClosed())
            cursor.close();

        return cells_positions;
    }

    /**
     * Like getByCellPositionID, but only a row with the given bubble_priority matches.
     */
    public CELLS_POSITIONS getByCellPositionID_Cell_Priority(int cell_position_id, int priority){

        CELLS_POSITIONS cells_positions = null;
        // cell_position_id is concatenated into the SQL, while the priority is passed as a bound
        // string argument.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_CELL_POSITION_ID +"=" + cell_position_id + " and " + KEY_BUBBLE_PRIORITY + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(priority)});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells_positions = getCellsFromCursor(cursor);
            }
        }
        cursor.close();

        return cells_positions;

    }

    /**
     * Returns all positions of one cell with no ordering, or an empty list when the cell has none.
     */
    public ArrayList<CELLS_POSITIONS> getByCellID(int CELL_ID){

        ArrayList<CELLS_POSITIONS> cellsObj = new ArrayList<CELLS_POSITIONS>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_CELL_ID +"=" + CELL_ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cellsObj.add(getCellsFromCursor(cursor));
            }
        }
        cursor.close();
        return cellsObj;

    }

    /**
     * For example, CELL_ID 5 with cell_position 12 returns every row of cell 5 except position 12.
     */
    public ArrayList<CELLS_POSITIONS> getByCellIDNotCellPositionid(int CELL_ID, int cell_position){

        ArrayList<CELLS_POSITIONS> cellsObj = new ArrayList<CELLS_POSITIONS>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " where "+ KEY_CELL_ID +" = " + CELL_ID +" and "+KEY_CELL_POSITION_ID +" != "+ cell_position;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cellsObj.add(getCellsFromCursor(cursor));
            }
        }
        cursor.close();
        return cellsObj;

    }

    /**
     * channel -1 returns all rows of the cell, 1 only rows with cell_ch_1 = 1, and 2 only rows
     * with cell_ch_2 = 1, each sorted ascending by bubble_priority. Callers must pass one of these
     * three values, because only they build a query.
     */
    public ArrayList<CELLS_POSITIONS> getAllByCellID(int CELL_ID, int channel)
    {
        String selectQuery;
        ArrayList<CELLS_POSITIONS> cellsObj = new ArrayList<CELLS_POSITIONS>();
        Cursor cursor = null;
        if (channel == -1) {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_CELL_ID + "=" + CELL_ID + " order by " + KEY_BUBBLE_PRIORITY;
            // Each query is logged at error level under the tag "SQL" on every call.
            Log.e("SQL",selectQuery);
            cursor = db.rawQuery(selectQuery, null);
        } else if (channel == 1) {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_CELL_ID + "=" + CELL_ID + " and " + KEY_CELL_CH_1 + "=1" + " order by " + KEY_BUBBLE_PRIORITY;
            Log.e("SQL",selectQuery);
            cursor = db.rawQuery(selectQuery, null);
        } else if (channel == 2) {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " where " + KEY_CELL_ID + "=" + CELL_ID + " and " + KEY_CELL_CH_2 + "=1" + " order by " + KEY_BUBBLE_PRIORITY;
            Log.e("SQL",selectQuery);
            cursor = db.rawQuery(selectQuery, null);
        }

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cellsObj.add(getCellsFromCursor(cursor));
            }
        }

        if (cursor!=null)
            cursor.close();
        return cellsObj;
    }

    /**
     * Removes every row with no condition.
     */
    public void deleteAll(){
        db.execSQL("delete from "+ TABLE_NAME);
    }

    /**
     * Reads only the cursor's current row, so callers must already have moved it onto a valid row.
     * SELECT * guarantees each column named below is present, and the timestamps come back as
     * strings.
     */
    CELLS_POSITIONS getCellsFromCursor(Cursor cursor)
    {
        CELLS_POSITIONS obj = new CELLS_POSITIONS();
        obj.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        obj.setCell_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_ID)));
        obj.setCell_position_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_POSITION_ID)));
        obj.setCell_ch_1(cursor.getInt(cursor.getColumnIndex(KEY_CELL_CH_1)));
        obj.setCell_ch_2(cursor.getInt(cursor.getColumnIndex(KEY_CELL_CH_2)));

        obj.setB1_min_x0(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MIN_X0)));
        obj.setB1_min_y0(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MIN_Y0)));

        obj.setB1_min_x1(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MIN_X1)));
        obj.setB1_min_y1(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MIN_Y1)));

        obj.setB1_max_x0(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MAX_X0)));
        obj.setB1_max_y0(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MAX_Y0)));

        obj.setB1_max_x1(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MAX_X1)));
        obj.setB1_max_y1(cursor.getDouble(cursor.getColumnIndex(KEY_B1_MAX_Y1)));

        obj.setB2_min_x0(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MIN_X0)));
        obj.setB2_min_y0(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MIN_Y0)));

        obj.setB2_min_x1(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MIN_X1)));
        obj.setB2_min_y1(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MIN_Y1)));

        obj.setB2_max_x0(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MAX_X0)));
        obj.setB2_max_y0(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MAX_Y0)));

        obj.setB2_max_x1(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MAX_X1)));
        obj.setB2_max_y1(cursor.getDouble(cursor.getColumnIndex(KEY_B2_MAX_Y1)));

        obj.setB1_tail_position(cursor.getInt(cursor.getColumnIndex(KEY_B1_TAIL_POSITION)));
        obj.setB2_tail_position(cursor.getInt(cursor.getColumnIndex(KEY_B2_TAIL_POSITION)));

        obj.setBubble_priority(cursor.getInt(cursor.getColumnIndex(KEY_BUBBLE_PRIORITY)));

        obj.setCreatedAt(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
        obj.setUpdatedAt(cursor.getString(cursor.getColumnIndex(KEY_UPDATED_AT)));

        return obj;
    }
}
