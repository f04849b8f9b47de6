/*
 * Opens a SQLite database whose creation statement is supplied by the caller.
 */
package com.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

public class HXEZTDataBaseHelper extends SQLiteOpenHelper {
    public String createSql = null;

    public HXEZTDataBaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version,String createSql) {
        // The factory argument is not forwarded; null selects SQLite's default cursor factory.
        super(context, name, null, version);
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL(createSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
