/*
 * Shared OrmLite helper for the tiny-app favorite database. getInstance creates one shared helper,
 * onCreate builds the TinyAppFavoriteBean and TinyAppFavoriteShowBean tables, and getDao and
 * getShowDao hand out lazily created, cached DAOs for those tables. close releases the helper and
 * clears both cached DAOs, so the next DAO call fetches new ones.
 */
package com.alipay.mobile.aompfavorite.base.cache.database;

import android.content.Context;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alipay.mobile.aompfavorite.model.TinyAppFavoriteBean;
import com.alipay.mobile.aompfavorite.model.TinyAppFavoriteShowBean;
import com.alipay.mobile.nebula.util.H5Log;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class TinyAppDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "TinyAppDatabaseHelper";
    /**
     * Despite its name, this value is the database file name passed to the base helper, not a
     * table name.
     */
    private static final String TABLE_NAME = "tiny_app.db";
    private static TinyAppDatabaseHelper instance;
    private Dao<TinyAppFavoriteBean, Integer> favoriteDao;
    private Dao<TinyAppFavoriteShowBean, Integer> favoriteShowDao;

    private TinyAppDatabaseHelper(Context context) {
        // The schema version is fixed at 1 here, so onUpgrade only runs once this number is
        // raised.
        this(context, TABLE_NAME, null, 1);
    }

    /**
     * The Context from the first call is the one kept, and later callers' contexts are ignored;
     * the method is already synchronized, so the inner check runs under both locks.
     */
    public static synchronized TinyAppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TinyAppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new TinyAppDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public TinyAppDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // If the first createTable throws, the second is not attempted, and the exception is
            // logged, not rethrown.
            TableUtils.createTable(connectionSource, TinyAppFavoriteBean.class);
            TableUtils.createTable(connectionSource, TinyAppFavoriteShowBean.class);
        } catch (SQLException e) {
            H5Log.e(TAG, "create db helper failed" + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // An upgrade drops both tables, discarding all stored rows, and then recreates them
            // through onCreate; the true flag ignores errors for a table that does not exist.
            TableUtils.dropTable(connectionSource, TinyAppFavoriteBean.class, true);
            TableUtils.dropTable(connectionSource, TinyAppFavoriteShowBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            H5Log.e(TAG, "upgrade db failed" + e);
        }
    }

    public Dao<TinyAppFavoriteBean, Integer> getDao() {
        if (favoriteDao == null) {
            try {
                // If DAO creation fails, the error is logged and null is returned, so callers must
                // handle null; the field stays null, so the next call tries again.
                favoriteDao = getDao(TinyAppFavoriteBean.class);
            } catch (Throwable tr) {
                H5Log.d(TAG, tr.getMessage());
            }
        }
        return favoriteDao;
    }

    public Dao<TinyAppFavoriteShowBean, Integer> getShowDao() {
        if (favoriteShowDao == null) {
            try {
                favoriteShowDao = getDao(TinyAppFavoriteShowBean.class);
            } catch (Throwable e) {
                H5Log.d(TAG, e.getMessage());
            }
        }
        return favoriteShowDao;
    }

    @Override
    public void close() {
        super.close();
        favoriteDao = null;
        favoriteShowDao = null;
    }
}
