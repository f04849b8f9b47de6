package com.alibaba.analytics.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.analytics.utils.Logger2;
import com.alibaba.analytics.utils.TaskScheduler;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one shared database open across callers and closes it 30 seconds after the last reference
 * is released.
 */
class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context, String dbName) {
        super(context, dbName, null,2,corruptionHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Switch the journal mode to DELETE; the returned cursor is closed right away.
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
            closeCursor(cursor);
        } catch (Throwable tr) {
            closeCursor(null);
        }

        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Shared reference to the open database.
    private SQLiteDatabase database;
    // Atomic integer to count the number of references held to the database.
    private AtomicInteger openCount = new AtomicInteger();
    // Future handle to the scheduled task that will close the database.
    private Future<?> closeFuture;
    // Closing task that is scheduled after all references to the database are released.
    private CloseTask closeTask = new CloseTask();
    // If set to true, it means the database is broken
    private static boolean corrupted = false;
    // Implement a custom handler to track when the database is corrupted
    private static DatabaseErrorHandler corruptionHandler = new DatabaseErrorHandler() {
        // Only sets the flag; after the current database is closed, getWritableDatabase returns
        // null.
        public void onCorruption(SQLiteDatabase dbObj) {
            corrupted = true;
        }
    };

    /**
     * Every non-null return must be paired with releaseDatabase; once corruption is flagged, a
     * closed database is never reopened and null comes back.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            // Open database, or return references to open one.
            if (database == null) {
                if (corrupted) {
                    return null;
                }
                database = super.getWritableDatabase();
            }
            // A failed open skips this increment, so the count matches only the handles actually
            // given out.
            openCount.incrementAndGet();
        } catch (Throwable t) {
            Logger2.log("TAG","e", t);
        }
        return database;
    }

    public synchronized void releaseDatabase(SQLiteDatabase database) {
        try {
            // Mark that one reference to the database has been released.
            if (database != null && openCount.decrementAndGet() == 0) {
                if (closeFuture != null) {
                    // Only the newest close is kept: an earlier pending close is cancelled before
                    // a new 30-second one is scheduled.
                    closeFuture.cancel(false);
                }
                closeFuture = TaskScheduler.getInstance().schedule(null, closeTask, 30 * 1000L);
            }
        } catch (Throwable t) {
        }
    }

    public void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable tr) {
        }
    }

    class CloseTask implements Runnable {
        public void run() {
            // Runs under the same lock as get and release, so an open that arrives during the
            // delay raises the count first and keeps the database open.
            synchronized (DbHelper.this) {
                // Close the database if there are
                // no pending opens on the database.
                if (openCount.get() == 0 && database != null) {
                    database.close();
                    database = null;
                }
            }
        }
    }

}
