package com.ali.zw.framework.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ali.zw.framework.dao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database; on a schema upgrade the cache tables are rebuilt (they only hold
 * data that is fetched again).
 */
public class UpdateOpenHelper extends DaoMaster.OpenHelper {

    public UpdateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
