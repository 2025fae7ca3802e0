/*
 * Both database getters first make sure the file exists, copying it from the app's assets when it
 * is absent, and only then let SQLiteOpenHelper open it. An existing file is never replaced, so a
 * changed asset does not reach a device that already has a copy.
 */
package com.soldetix.Sqlite.sqliteasset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that the app ships in assets/databases/&lt;name&gt;: on first use the file is
 * copied to the app's database folder, and the schema it holds is used as it is.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {
    private static final String ASSET_DB_PATH = "databases";
    private final Context mContext;
    private final String mName;

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
        mName = name;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The copy must come first: otherwise the superclass would create an empty database at
        // this path, and the file would then exist and never be copied.
        copyDatabaseIfMissing();
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        copyDatabaseIfMissing();
        return super.getReadableDatabase();
    }

    /**
     * Empty because the tables come from the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void copyDatabaseIfMissing() {
        File file = mContext.getDatabasePath(mName);
        if (file.exists()) return;
        // Creates the database folder, which may not exist yet, so FileOutputStream can create the
        // file.
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(ASSET_DB_PATH + "/" + mName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException("Missing database asset " + ASSET_DB_PATH + "/" + mName, e);
        }
    }
}
