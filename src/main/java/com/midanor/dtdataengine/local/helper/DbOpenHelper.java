/*
 * Opens the database through the generated DaoMaster.OpenHelper and, on a version upgrade, runs
 * the base upgrade first and then the migrations in list order. A migration runs only if its
 * oldVersion is at or above the installed version; otherwise a warning is logged. getMigrations
 * currently returns an empty list, so only the base upgrade runs.
 */
package com.midanor.dtdataengine.local.helper;

import android.content.Context;
import android.util.Log;

import com.midanor.dtdataengine.local.greendao.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "DbOpenHelper";

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * 数据库版本升级
     *
     * @param db         数据库
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        List<Migration> migrations = getMigrations();
        for (Migration migration : migrations) {
            // For example, when upgrading from version 2, a 1→2 migration is skipped and logged
            // while a 2→3 migration runs. newVersion is not compared here.
            if (migration.oldVersion >= oldVersion) {
                migration.migrate(db);
            } else {
                Log.w(TAG, "数据库版本只能升级,不能降级." + "从" + migration.oldVersion + "升级到" + migration.newVersion + "的操作已被忽略");
            }
        }
    }

    /**
     * The order of this list is the order in which onUpgrade applies the migrations.
     */
    private List<Migration> getMigrations() {
        List<Migration> migrationList = new ArrayList<>();

        return migrationList;
    }

    /**
     * Pairs a from and to version with the schema change that migrate applies to the database.
     */
    static abstract class Migration {
        public final int oldVersion;
        public final int newVersion;

        public Migration(int oldVersion, int newVersion) {
            this.oldVersion = oldVersion;
            this.newVersion = newVersion;
        }

        public abstract void migrate(Database db);
    }
}
