/*
 * Reads and writes one events row through a map.
 */
package com.midanor.statistics.db

class PointInfo(private val map: MutableMap<String, Any?>) {
    /**
     * Each property uses the map key of the same name, so the keys must match EventsTable's
     * columns.
     */
    var _id: Int by map
    var data : String by map
    var type: String by map
    var created_at: Long by map
}
