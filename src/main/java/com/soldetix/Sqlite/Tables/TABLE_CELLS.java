/*
 * Stores and reads rows of the tbl_cells SQLite table through the db handle and getDateTime
 * inherited from DatabaseHelper. insert writes a CELLS model as an upsert keyed on cell_id. The
 * query methods build SELECT statements, walk the cursor and turn each row into a CELLS through
 * getCellsFromCursor or getCellsFromCursorForChat. Each mapped row also triggers lookups in
 * TABLE_CELLS_POSITIONS, TABLE_SERIES and TABLE_PACKAGES, so a query over n rows costs at least 3n
 * further reads. Package-level queries keep only rows carrying the highest cell_version_id stored
 * for that package.
 */
package com.soldetix.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.SERIES;

import java.util.ArrayList;

public class TABLE_CELLS extends DatabaseHelper {
    /**
     * Passed as the ch argument by the general getters, so getAllByCellID receives -1 for every
     * row they map.
     */
    public static int ALL = -1;
    /**
     * Kept so the row mappers can open the positions, series and packages helpers for every row
     * they build.
     */
    Context mContext;
    public static int CH_1 = 1;
    public static int CH_2 = -2;
    public static String TABLE_NAME = "tbl_cells";
    /**
     * Column names shared by insert, the raw SQL strings and both cursor mappers; get_ch1_name and
     * get_ch2_name also spell ch_1 and ch_2 literally, so a rename must touch those strings too.
     */
    public static String KEY_ID = "id",
            KEY_CELL_ID = "cell_id",
            KEY_PANEL_ID = "panel_id",
            KEY_PACKAGE_ID = "package_id",
            KEY_SERIES_ID = "series_id",
            KEY_CELL_VERSION_ID = "cell_version_id",
            KEY_IS_BETA = "is_beta",
            KEY_CH_1 = "ch_1",
            KEY_CH_1_EN = "ch_1_en",
            KEY_CH_1_FR = "ch_1_fr",
            KEY_CH_1_JA = "ch_1_ja",
            KEY_CH_1_KR = "ch_1_kr",
            KEY_CH_2 = "ch_2",
            KEY_CH_2_EN = "ch_2_en",
            KEY_CH_2_FR = "ch_2_fr",
            KEY_CH_2_JA = "ch_2_ja",
            KEY_CH_2_KR = "ch_2_kr",
            KEY_CELL_PIC = "cell_pic",
            KEY_NO_OF_CHARACTER = "no_of_character",
            KEY_PANEL = "panel",
            KEY_CELL_HEIGHT = "cell_height",
            KEY_CELL_WIDTH = "cell_width",
            KEY_CELL_STATUS = "cell_status",
            KEY_CREATED_AT = "createdAt",
            KEY_UPDATED_AT = "updatedAt";

    /**
     * super(context) sets up the inherited db handle that every method here uses directly.
     */
    public TABLE_CELLS(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Copies every persisted field of the CELLS into ContentValues except the row id, which the
     * table assigns; returns true when the insert yields a positive row id or the update changes
     * at least one row.
     */
    public boolean insert(CELLS cells) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_CELL_ID, cells.getCell_id());
        cv.put(KEY_PANEL_ID, cells.getPanel_id());
        cv.put(KEY_SERIES_ID, cells.getSeries_id());
        cv.put(KEY_PACKAGE_ID, cells.getPackage_id());
        cv.put(KEY_CELL_VERSION_ID, cells.getCell_version_id());
        cv.put(KEY_IS_BETA, cells.getIs_beta());
        cv.put(KEY_CH_1, cells.getCh_1());
        cv.put(KEY_CH_1_EN, cells.getCh_1_en());
        cv.put(KEY_CH_1_FR, cells.getCh_1_fr());
        cv.put(KEY_CH_1_JA, cells.getCh_1_ja());
        cv.put(KEY_CH_1_KR, cells.getCh_1_kr());
        cv.put(KEY_CH_2, cells.getCh_2());
        cv.put(KEY_CH_2_EN, cells.getCh_2_en());
        cv.put(KEY_CH_2_FR, cells.getCh_2_fr());
        cv.put(KEY_CH_2_JA, cells.getCh_2_ja());
        cv.put(KEY_CH_2_KR, cells.getCh_2_kr());
        cv.put(KEY_CELL_PIC, cells.getCell_pic());
        cv.put(KEY_NO_OF_CHARACTER, cells.getNo_of_character());
        cv.put(KEY_PANEL, cells.getPanel());
        cv.put(KEY_CELL_HEIGHT, cells.getCell_height());
        cv.put(KEY_CELL_WIDTH, cells.getCell_width());
        cv.put(KEY_CELL_STATUS, cells.getCell_status());
        // updatedAt is stamped on both paths, while createdAt is added only on the insert path
        // below.
        cv.put(KEY_UPDATED_AT, getDateTime());

        // Upsert keyed on cell_id, not the row id. An existing cell_id is updated in place and
        // keeps its createdAt.
        if (getByCellID(cells.getCell_id()) == null) {
            cv.put(KEY_CREATED_AT, getDateTime());
            // SQLiteDatabase.insert returns -1 on failure, so the id > 0 test turns a failed
            // insert into false.
            long id = db.insert(TABLE_NAME, null, cv);
            return id > 0;
        } else {
            // Every row sharing this cell_id receives the same values; the return value is the
            // number of rows changed, so 0 means nothing matched.
            int id = db.update(TABLE_NAME, cv, KEY_CELL_ID + " = ?",
                    new String[]{String.valueOf(cells.getCell_id())});
            return id > 0;
        }
    }

    /**
     * Maps every row with ch = ALL; an empty table gives an empty list, never null.
     */
    public ArrayList<CELLS> getAll() {
        ArrayList<CELLS> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                list.add(getCellsFromCursor(cursor, ALL));
            }
        }
        if (cursor != null)
            cursor.close();
        return list;
    }

    /**
     * Returns null when no row has this id; because the loop overwrites cells on each pass, the
     * last matching row would win if several matched.
     */
    public CELLS getByID(int id) {
        CELLS cells = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_ID + "=" + id, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells = getCellsFromCursor(cursor, ALL);
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;
    }

    /**
     * insert calls this only to test for existence, yet each hit is still fully mapped, including
     * its position, series and package lookups; with duplicate cell_ids the last row read is
     * returned.
     */
    public CELLS getByCellID(int cell_id) {
        CELLS cells = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_CELL_ID + "=" + cell_id, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells = getCellsFromCursor(cursor, ALL);
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;
    }

    /**
     * Returns rows of the package whose ch_1 is non-empty; a NULL ch_1 is excluded as well,
     * because NULL != '' is not true in SQL. Unlike getByPackageID there is no version filter, so
     * rows of every cell_version_id appear.
     */
    public ArrayList<CELLS> get_ch1_name(int package_id) {

        ArrayList<CELLS> cells = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + " and ch_1 != '' ", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells.add(getCellsFromCursor(cursor, ALL));
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;

    }

    /**
     * Same as get_ch1_name but tests ch_2; rows of all versions are returned.
     */
    public ArrayList<CELLS> get_ch2_name(int package_id) {

        ArrayList<CELLS> cells = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + " and ch_2 != '' ", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells.add(getCellsFromCursor(cursor, ALL));
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;

    }

    /**
     * Uses the chat mapper, which hands ch to getByCellPositionID as its lookup key rather than to
     * getAllByCellID; returns null when cell_id is absent.
     */
    public CELLS getByCellIDForChat(int cell_id, int ch) {

        CELLS cells = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_CELL_ID + "=" + cell_id, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells = getCellsFromCursorForChat(cursor, ch);
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;
    }

    /**
     * The subquery picks the largest cell_version_id of the package. Example: package 7 holding
     * versions 3 and 5 returns only the version 5 rows. For a package with no rows the subquery
     * gives NULL, the equality never holds, and the list is empty.
     */
    public ArrayList<CELLS> getByPackageID(int package_id) {
        ArrayList<CELLS> cells = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME +
                " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cells.add(getCellsFromCursor(cursor, ALL));
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;
    }

    /**
     * Same newest-version filter as getByPackageID, but rows are mapped with the caller's ch and
     * any cell whose position list for that channel is empty is left out.
     */
    public ArrayList<CELLS> getByPackageIDandCH(int package_id, int ch) {
        ArrayList<CELLS> cells = new ArrayList<>();
        Log.e("TAG", "getByPackageIDandCH: SELECT * FROM " + TABLE_NAME +
                " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")");
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME +
                " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CELLS c = getCellsFromCursor(cursor, ch);
                if (c.getCells_positions().size() > 0) {
                    cells.add(c);
                }
            }
        }
        if (cursor != null)
            cursor.close();
        return cells;
    }

    /**
     * Returns cells of the package's newest version ordered so that cells whose panel_id appears
     * in the given cell's panel list come first, then the remaining panels, each group ordered by
     * panel_id. When the cell has more than one character and set_positions_null is false, the
     * cell itself leads the list and is excluded from both queries.
     */
    public ArrayList<CELLS> getByPackageIDandCH_Sort_By_panels(int package_id, int ch, CELLS cell, boolean set_positions_null) {
        ArrayList<CELLS> cells = new ArrayList<>();

        // work on a copy so the passed cell stays unchanged
        CELLS cellCopy = new CELLS();
        cellCopy.setBubble_bottom(cell.getBubble_bottom());
        cellCopy.setBubble_left(cell.getBubble_left());
        cellCopy.setBubble_right(cell.getBubble_right());
        cellCopy.setBubble_top(cell.getBubble_top());
        cellCopy.setCell_height(cell.getCell_height());
        cellCopy.setCell_id(cell.getCell_id());
        cellCopy.setCell_pic(cell.getCell_pic());
        cellCopy.setCell_status(cell.getCell_status());
        cellCopy.setCell_width(cell.getCell_width());
        cellCopy.getCells_positions().addAll(cell.getCells_positions());
        cellCopy.setCh_1(cell.getCh_1());
        cellCopy.setCh_1_en(cell.getCh_1_en());
        cellCopy.setCh_1_fr(cell.getCh_1_fr());
        cellCopy.setCh_1_ja(cell.getCh_1_ja());
        cellCopy.setCh_1_kr(cell.getCh_1_kr());
        cellCopy.setCh_2(cell.getCh_2());
        cellCopy.setCh_2_en(cell.getCh_2_en());
        cellCopy.setCh_2_fr(cell.getCh_2_fr());
        cellCopy.setCh_2_ja(cell.getCh_2_ja());
        cellCopy.setCh_2_kr(cell.getCh_2_kr());
        cellCopy.setCreatedAt(cell.getCreatedAt());
        cellCopy.setId(cell.getId());
        cellCopy.setIssetposition(cell.getIssetposition());
        cellCopy.setNo_of_character(cell.getNo_of_character());
        cellCopy.setPackage_font(cell.getPackage_font());
        cellCopy.setPackage_font_max_size(cell.getPackage_font_max_size());
        cellCopy.setPackage_font_min_size(cell.getPackage_font_min_size());
        cellCopy.setPackage_id(cell.getPackage_id());
        cellCopy.setPanel(cell.getPanel());
        cellCopy.setPanel_id(cell.getPanel_id());
        cellCopy.setSeries_id(cell.getSeries_id());
        cellCopy.setUpdatedAt(cell.getUpdatedAt());
        cellCopy.setIssetposition(cell.getIssetposition());
        cellCopy.setCell_version_id(cell.getCell_version_id());
        cellCopy.setIs_beta(cell.getIs_beta());


        // Drops one trailing comma so "3,5," becomes "3,5"; a panel of only "," ends up as an
        // empty string here.
        String panels = "";
        if (cellCopy.getPanel() != null && cellCopy.getPanel().length() > 0) {
            if (cellCopy.getPanel().substring(cellCopy.getPanel().length() - 1).equalsIgnoreCase(",")) {
                panels = cellCopy.getPanel().substring(0, cellCopy.getPanel().length() - 1);
            } else {
                panels = cellCopy.getPanel();
            }
        }

        // Example: "3, 5" splits to ["3","5"] and placeholders(2) gives "?,?", which the IN and
        // NOT IN clauses bind to these two values.
        String[] panelArgs = splitPanels(panels);
        String panelPlaceholders = placeholders(panelArgs.length);

        String query1 = "";
        String query2 = "";
        String[] query1Args = null;
        String[] query2Args = null;
        // In this branch the given cell is treated like any other row: it is neither added up
        // front nor excluded, so query1 or query2 returns it only if it has positions on ch.
        if (set_positions_null || cellCopy.getNo_of_character() <= 1) {
            if (cellCopy.getPanel() != null && cellCopy.getPanel().length() > 0) {
                query1 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")" + " and " + KEY_PANEL_ID + " IN (" + panelPlaceholders + ") order by " + KEY_PANEL_ID;
                query1Args = panelArgs;
            } else {
                // With no panel the whole newest version of the package is read in one pass, in
                // no particular order and with no NOT IN counterpart.
                query1 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id
                        + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME
                        + " where " + KEY_PACKAGE_ID + "=?)";
                // The single ? sits inside the max subquery, so only that occurrence of package_id
                // is bound; the outer one is concatenated.
                query1Args = new String[]{String.valueOf(package_id)};

            }
        } else {

            // The copied positions are discarded and reloaded for the requested ch, so the leading
            // cell reflects that channel rather than whatever the caller held.
            cellCopy.getCells_positions().clear();
            cellCopy.setCells_positions(new TABLE_CELLS_POSITIONS(mContext).getAllByCellID(cellCopy.getCell_id(), ch));
            // The leading cell is added only when it belongs to the requested package, and it is
            // added even when its reloaded position list is empty, unlike rows read by the queries
            // below.
            if (package_id == cellCopy.getPackage_id())
                cells.add(cellCopy);

            // cell_id != the given cell keeps the leading cell from appearing a second time among
            // its panel mates.
            if (cellCopy.getPanel() != null && cellCopy.getPanel().length() > 0) {
                query1 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID
                        + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME
                        + " where " + KEY_PACKAGE_ID + "=" + package_id + ")"
                        + " and " + KEY_PANEL_ID + " IN (" + panelPlaceholders + ") and " + KEY_CELL_ID + "!=" + cellCopy.getCell_id() + " order by " + KEY_PANEL_ID;
                query1Args = panelArgs;
            } else {
                query1 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id
                        + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME
                        + " where " + KEY_PACKAGE_ID + "=" + package_id + ") and " + KEY_CELL_ID + "!=?";
                query1Args = new String[]{String.valueOf(cellCopy.getCell_id())};

            }


        }

        // query2 is built only when a panel list exists; it selects the newest-version cells in
        // every other panel. Without a panel query2 stays empty and the second read below is
        // skipped.
        if (set_positions_null || cellCopy.getNo_of_character() <= 1) {
            if (cellCopy.getPanel() != null && cellCopy.getPanel().length() > 0) {
                query2 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")" + " and " + KEY_PANEL_ID + " NOT IN (" + panelPlaceholders + ") order by " + KEY_PANEL_ID;
                query2Args = panelArgs;
            } else {
                query2 = "";
            }
        } else {
            if (cellCopy.getPanel() != null && cellCopy.getPanel().length() > 0) {
                // Same NOT IN selection, also excluding the given cell, since it was already
                // placed at the head of the list.
                query2 = "SELECT * FROM " + TABLE_NAME +
                        " where " + KEY_PACKAGE_ID + "=" + package_id + " and " + KEY_CELL_VERSION_ID + "=(SELECT max(" + KEY_CELL_VERSION_ID + ") from " + TABLE_NAME + " where " + KEY_PACKAGE_ID + "=" + package_id + ")" + " and " + KEY_PANEL_ID + " NOT IN (" + panelPlaceholders + " ) and " + KEY_CELL_ID + "!=" + cellCopy.getCell_id() + "  order by " + KEY_PANEL_ID;
                query2Args = panelArgs;
            } else {
                query2 = "";
            }

        }
        Log.e("TAG", "getByPackageIDandCH_Sort_By_panels: q1 " + query1 + " CH:" + ch);
        Log.e("TAG", "getByPackageIDandCH_Sort_By_panels: q2 " + query2 + " CH:" + ch);
        Cursor cursor;
        // query1 always runs; its rows are appended after the leading cell, if one was added.
        cursor = db.rawQuery(query1, query1Args);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CELLS c = getCellsFromCursor(cursor, ch);
                // Cells with no positions on this channel are dropped, in every branch.
                if (c.getCells_positions().size() > 0) {
                    cells.add(c);
                }
            }
        }
        if (cursor != null)
            cursor.close();
        // The rows from query2 are appended after all of query1's rows, which gives the
        // panels-first ordering.
        if (!query2.isEmpty()) {
            Cursor cursor2 = db.rawQuery(query2, query2Args);
            if (cursor2.getCount() > 0) {
                while (cursor2.moveToNext()) {
                    CELLS c2 = getCellsFromCursor(cursor2, ch);
                    // As with query1, rows without positions on ch are dropped.
                    if (c2.getCells_positions().size() > 0) {
                        cells.add(c2);
                    }
                }
            }

            if (cursor2 != null)
                cursor2.close();
        }


        return cells;
    }


    /**
     * Empties tbl_cells only; the positions, series and packages tables read by the mappers are
     * not touched here.
     */
    public void deleteAll() {
        db.execSQL("delete from " + TABLE_NAME);
    }

    /**
     * Splits on commas and trims each piece; the limit of -1 keeps empty pieces, so "3,,5" becomes
     * ["3","","5"] and yields three placeholders. Null or empty input gives a zero-length array.
     */
    private static String[] splitPanels(String panels) {
        if (panels == null || panels.isEmpty()) {
            return new String[0];
        }
        String[] parts = panels.split(",", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * Builds count comma-joined question marks, e.g. 3 gives "?,?,?" and 0 gives an empty string.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }


    /**
     * Reads columns by name, so the column order of SELECT * does not matter. It then enriches the
     * row with positions for ch, bubble insets from the row's series and font settings from the
     * row's package. Each call creates three new helper instances.
     */
    CELLS getCellsFromCursor(Cursor cursor, int ch) {
        CELLS cells = new CELLS();
        cells.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        cells.setCell_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_ID)));
        cells.setPanel_id(cursor.getInt(cursor.getColumnIndex(KEY_PANEL_ID)));
        cells.setCell_height(cursor.getInt(cursor.getColumnIndex(KEY_CELL_HEIGHT)));
        cells.setCell_width(cursor.getInt(cursor.getColumnIndex(KEY_CELL_WIDTH)));
        cells.setCh_1(cursor.getString(cursor.getColumnIndex(KEY_CH_1)));
        cells.setCh_1_en(cursor.getString(cursor.getColumnIndex(KEY_CH_1_EN)));
        cells.setCh_1_fr(cursor.getString(cursor.getColumnIndex(KEY_CH_1_FR)));
        cells.setCh_1_kr(cursor.getString(cursor.getColumnIndex(KEY_CH_1_KR)));
        cells.setCh_1_ja(cursor.getString(cursor.getColumnIndex(KEY_CH_1_JA)));
        cells.setCh_2(cursor.getString(cursor.getColumnIndex(KEY_CH_2)));
        cells.setCh_2_en(cursor.getString(cursor.getColumnIndex(KEY_CH_2_EN)));
        cells.setCh_2_fr(cursor.getString(cursor.getColumnIndex(KEY_CH_2_FR)));
        cells.setCh_2_ja(cursor.getString(cursor.getColumnIndex(KEY_CH_2_JA)));
        cells.setCh_2_kr(cursor.getString(cursor.getColumnIndex(KEY_CH_2_KR)));
        cells.setCell_pic(cursor.getString(cursor.getColumnIndex(KEY_CELL_PIC)));
        cells.setCell_status(cursor.getInt(cursor.getColumnIndex(KEY_CELL_STATUS)));
        cells.setPanel(cursor.getString(cursor.getColumnIndex(KEY_PANEL)));

        TABLE_CELLS_POSITIONS database = new TABLE_CELLS_POSITIONS(mContext);
        // The list depends on ch; getByPackageIDandCH and the panel-sorted query decide whether to
        // keep a cell by whether this list is empty.
        ArrayList<CELLS_POSITIONS> cells_positions = database.getAllByCellID(cells.getCell_id(), ch);

        cells.setCells_positions(cells_positions);

        // Only the bubble insets are taken from the series; series_id itself is read again from
        // the cursor below.
        SERIES series = new TABLE_SERIES(mContext).getBySeriesID(cursor.getInt(cursor.getColumnIndex(KEY_SERIES_ID)));

        cells.setBubble_bottom(series.getBubble_bottom());
        cells.setBubble_left(series.getBubble_left());
        cells.setBubble_top(series.getBubble_top());
        cells.setBubble_right(series.getBubble_right());
        cells.setSeries_id(cursor.getInt(cursor.getColumnIndex(KEY_SERIES_ID)));
        cells.setPackage_id(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_ID)));
        cells.setNo_of_character(cursor.getInt(cursor.getColumnIndex(KEY_NO_OF_CHARACTER)));
        cells.setCreatedAt(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
        cells.setUpdatedAt(cursor.getString(cursor.getColumnIndex(KEY_UPDATED_AT)));

        // Only the font path and the minimum and maximum sizes are copied from the package record.
        PACKAGES packages = new TABLE_PACKAGES(mContext).getByPackageID(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_ID)));
        cells.setPackage_font(packages.getFont_path());
        cells.setPackage_font_min_size(packages.getFont_min_size());
        cells.setPackage_font_max_size(packages.getFont_max_size());

        cells.setCell_version_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_VERSION_ID)));
        cells.setIs_beta(cursor.getInt(cursor.getColumnIndex(KEY_IS_BETA)));

        return cells;
    }

    /**
     * Maps a row the same way as getCellsFromCursor, except for how positions are filled.
     */
    CELLS getCellsFromCursorForChat(Cursor cursor, int ch) {
        CELLS cells = new CELLS();
        ArrayList<CELLS_POSITIONS> positions = new ArrayList<>();
        cells.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        cells.setCell_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_ID)));
        cells.setPanel_id(cursor.getInt(cursor.getColumnIndex(KEY_PANEL_ID)));
        cells.setCell_height(cursor.getInt(cursor.getColumnIndex(KEY_CELL_HEIGHT)));
        cells.setCell_width(cursor.getInt(cursor.getColumnIndex(KEY_CELL_WIDTH)));
        cells.setCh_1(cursor.getString(cursor.getColumnIndex(KEY_CH_1)));
        cells.setCh_1_en(cursor.getString(cursor.getColumnIndex(KEY_CH_1_EN)));
        cells.setCh_1_fr(cursor.getString(cursor.getColumnIndex(KEY_CH_1_FR)));
        cells.setCh_1_kr(cursor.getString(cursor.getColumnIndex(KEY_CH_1_KR)));
        cells.setCh_1_ja(cursor.getString(cursor.getColumnIndex(KEY_CH_1_JA)));
        cells.setCh_2(cursor.getString(cursor.getColumnIndex(KEY_CH_2)));
        cells.setCh_2_en(cursor.getString(cursor.getColumnIndex(KEY_CH_2_EN)));
        cells.setCh_2_fr(cursor.getString(cursor.getColumnIndex(KEY_CH_2_FR)));
        cells.setCh_2_ja(cursor.getString(cursor.getColumnIndex(KEY_CH_2_JA)));
        cells.setCh_2_kr(cursor.getString(cursor.getColumnIndex(KEY_CH_2_KR)));
        cells.setCell_pic(cursor.getString(cursor.getColumnIndex(KEY_CELL_PIC)));
        cells.setCell_status(cursor.getInt(cursor.getColumnIndex(KEY_CELL_STATUS)));
        cells.setPanel(cursor.getString(cursor.getColumnIndex(KEY_PANEL)));

        TABLE_CELLS_POSITIONS database = new TABLE_CELLS_POSITIONS(mContext);
        // ch is used here as a position key, and the single result is wrapped in a one-element
        // list, so the list's size is 1 whatever the lookup returns.
        CELLS_POSITIONS cellPosition = database.getByCellPositionID(ch);
        positions.add(cellPosition);
        cells.setCells_positions(positions);

        // From here on the series, package and version fields are filled exactly as in
        // getCellsFromCursor.
        SERIES series = new TABLE_SERIES(mContext).getBySeriesID(cursor.getInt(cursor.getColumnIndex(KEY_SERIES_ID)));

        cells.setBubble_bottom(series.getBubble_bottom());
        cells.setBubble_left(series.getBubble_left());
        cells.setBubble_top(series.getBubble_top());
        cells.setBubble_right(series.getBubble_right());
        cells.setSeries_id(cursor.getInt(cursor.getColumnIndex(KEY_SERIES_ID)));
        cells.setPackage_id(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_ID)));
        cells.setNo_of_character(cursor.getInt(cursor.getColumnIndex(KEY_NO_OF_CHARACTER)));
        cells.setCreatedAt(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
        cells.setUpdatedAt(cursor.getString(cursor.getColumnIndex(KEY_UPDATED_AT)));

        PACKAGES packages = new TABLE_PACKAGES(mContext).getByPackageID(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_ID)));
        cells.setPackage_font(packages.getFont_path());
        cells.setPackage_font_min_size(packages.getFont_min_size());
        cells.setPackage_font_max_size(packages.getFont_max_size());

        cells.setCell_version_id(cursor.getInt(cursor.getColumnIndex(KEY_CELL_VERSION_ID)));
        cells.setIs_beta(cursor.getInt(cursor.getColumnIndex(KEY_IS_BETA)));

        return cells;
    }

}
