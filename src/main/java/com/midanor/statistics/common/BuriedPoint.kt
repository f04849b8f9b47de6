/*
 * Holds one statistics event: app and device keys, event id, channel, version and user type, plus
 * EntryMap details.
 */
package com.midanor.statistics.common

data class BuriedPoint(
        val appKey: String,
        val deviceKey: String,
        val eventId: String,
        val channel: String,
        val version: String,
        val entryMap: EntryMap,
        val userType: Int
)
