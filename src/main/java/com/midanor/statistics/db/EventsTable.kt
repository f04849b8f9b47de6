/*
 * Names for the table and columns, shared by DbHelper's schema and PointInfo's properties.
 */
package com.midanor.statistics.db

object EventsTable{
    val NAME = "events"
    val ID = "_id"
    val DATA = "data"
    val TYPE = "type"
    val CREATED_AT = "created_at"
}
