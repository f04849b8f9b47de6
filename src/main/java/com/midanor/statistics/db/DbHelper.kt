/*
 * Keeps one shared SQLite database with a single events table whose column names come from
 * EventsTable. getInstance lazily creates the helper on the application context, and later calls
 * return that same helper. Anko calls onCreate to build the table when the database file is first
 * created. A version increase instead goes through onUpgrade, which drops and rebuilds the table.
 */
package com.midanor.statistics.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class DbHelper(context: Context) : ManagedSQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private var instance: DbHelper? = null
        /**
         * Synchronized so that concurrent first calls cannot each build their own helper.
         */
        @Synchronized
        fun getInstance(ctx: Context): DbHelper {
            if (instance == null) {
                // The application context is kept because the helper outlives any single screen
                // that asks for it.
                instance = DbHelper(ctx.applicationContext)
            }
            return instance!!
        }

        /**
         * Raising this number makes onUpgrade run on the next open.
         */
        val DATABASE_VERSION = 1
        val DATABASE_NAME = "dt_statistics.db"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.createTable(EventsTable.NAME, true,
                EventsTable.ID to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                EventsTable.DATA to TEXT + NOT_NULL,
                EventsTable.TYPE to TEXT + NOT_NULL,
                EventsTable.CREATED_AT to INTEGER + NOT_NULL)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every stored event is deleted on upgrade; no rows carry over to the new table.
        db.dropTable(EventsTable.NAME, true)
        onCreate(db)
    }
}
