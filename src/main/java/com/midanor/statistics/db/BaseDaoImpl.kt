/*
 * Stores events in SQLite through DbHelper and Anko, with one row per event holding the JSON text,
 * a type string and the creation time. A single instance comes from getInstance and is built on
 * the application context. Reads return the oldest 10 rows of one type as PointInfo, and rows are
 * removed by id or by creation time. addJSON checks space first, and when the check fails it
 * closes the helper and deletes the whole database file, so every queued event is dropped.
 */
package com.midanor.statistics.db

import android.annotation.SuppressLint
import android.content.Context

import com.midanor.statistics.utils.DtLog

import java.io.File

import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SelectQueryBuilder
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.json.JSONObject

/**
 * <pre>
 * desc   : 事件DAO
</pre> *
 */


@SuppressLint("StaticFieldLeak")
class BaseDaoImpl private constructor(context: Context) : BaseDao {

    private val mDbHelper: DbHelper = DbHelper.getInstance(context)
    private val mDatabaseFile: File = context.getDatabasePath(EventsTable.NAME)

    /**
     * 插入数据
     */
    override fun addJSON(json: JSONObject, type: String): Long = if (!belowMemThreshold()) {
        // Reached when belowMemThreshold returns false; the event is not stored and -1 is
        // returned.
        DtLog.e(TAG, "There is not enough space left on the device to store data, so data was discarded")
        deleteDB()
        -1L
    } else {
        // The creation time in milliseconds is used both for read order and for time-based
        // cleanup.
        mDbHelper.writableDatabase.insert(EventsTable.NAME,
            EventsTable.DATA to json.toString(),
            EventsTable.TYPE to type,
            EventsTable.CREATED_AT to System.currentTimeMillis()
        )
    }

    /**
     * Returns the number of deleted rows, which is 0 when no row has that id.
     */
    override fun cleanupEvents(id: Int): Int = mDbHelper.use {
        delete(EventsTable.NAME, "${EventsTable.ID} = $id", null)
    }

    /**
     * The bound is inclusive, so rows created exactly at time are deleted too.
     */
    override fun cleanupEvents(time: Long): Int = mDbHelper.use {
        delete(EventsTable.NAME, "${EventsTable.CREATED_AT} <= $time", null)
    }

    /**
     * A null where clause deletes every row and returns how many were removed.
     */
    override fun clearAll(): Int = mDbHelper.use {
        delete(EventsTable.NAME, null, null)
    }

    /**
     * The helper is closed before the file is removed.
     */
    override fun deleteDB() {
        mDbHelper.close()
        mDatabaseFile.delete()
    }

    /**
     * Synchronized on the instance; the type is bound as an argument, rows come oldest first with
     * at most 10 per call, and each row map is copied into a HashMap.
     */
    @Synchronized
    private fun generateDataString(type: String): List<PointInfo> = mDbHelper.use {
        select(EventsTable.NAME)
            .whereSimple("${EventsTable.TYPE} = ?", type)
            .orderBy(EventsTable.CREATED_AT)
            .limit(10).parseList { PointInfo(HashMap(it)) }
    }

    /**
     * Only rows whose type is exactly "openApp" are returned.
     */
    override fun generateOpenAppData(): List<PointInfo> = generateDataString("openApp")

    override fun generateCloseData(): List<PointInfo> = generateDataString("closeApp")

    override fun generateJumpPageData(): List<PointInfo> = generateDataString("jumpPage")

    override fun generateCustomEventData(): List<PointInfo> = generateDataString("customEvent")

    override fun getDatabaseFile(): File = mDatabaseFile

    // 20MB
    override fun belowMemThreshold(): Boolean = !mDatabaseFile.exists() || Math.max(mDatabaseFile.usableSpace, 20971520L) >= mDatabaseFile.length()

    companion object {
        private val TAG = "BaseDao"
        // Built with the application context, so it holds no Activity.
        private var instance: BaseDaoImpl? = null

        fun getInstance(context: Context): BaseDaoImpl {
            if (null == instance) {
                instance = BaseDaoImpl(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Wraps Anko's row parsing so that each row's columns are logged at debug level before being
     * mapped by parser.
     */
    private fun <T : Any> SelectQueryBuilder.parseList(parser: (Map<String, Any?>) -> T)
            : List<T> = parseList(object : MapRowParser<T> {
        override fun parseRow(columns: Map<String, Any?>): T {
            DtLog.d(TAG, columns.toString())
            return parser(columns)
        }
    })

}
