/*
 * Defines event storage: typed JSON inserts, deletion by id, by age or of everything, per-type
 * reads, and access to the database file and a space check.
 */
package com.midanor.statistics.db

import java.io.File

import org.json.JSONObject

interface BaseDao {

	fun addJSON(json: JSONObject,type:String): Long
	fun cleanupEvents(id: Int): Int
	fun cleanupEvents(time: Long): Int
	fun clearAll(): Int
	fun deleteDB()
	fun generateOpenAppData(): List<PointInfo>
	fun generateCloseData(): List<PointInfo>
	fun generateCustomEventData(): List<PointInfo>
	fun generateJumpPageData(): List<PointInfo>
	fun getDatabaseFile(): File
	fun belowMemThreshold(): Boolean

}
