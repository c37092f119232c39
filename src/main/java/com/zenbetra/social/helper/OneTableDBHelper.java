/*
 * Gives each subclass a local SQLite database of one table, built from the table name and column
 * list passed in. The schema version is fixed at 1, so onUpgrade, which drops the table with all
 * its rows, runs only if that number is raised.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A local database of one table: made on first use, dropped and made anew on an upgrade.
 */
public abstract class OneTableDBHelper extends SQLiteOpenHelper {

    private final String table;
    private final String columns;

    protected OneTableDBHelper(Context context, String database, String table, String columns) {
        super(context, database, null, 1);
        this.table = table;
        this.columns = columns;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    /**
     * Deletes every row of the table.
     */
    protected void deleteAll() {
        // A null where clause and null arguments delete every row.
        getWritableDatabase().delete(table, null, null);
    }
}
