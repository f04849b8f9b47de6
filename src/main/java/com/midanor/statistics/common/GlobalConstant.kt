/*
 * Holds event name strings, the custom event URL path, and a database limit of 20 MiB (20,971,520
 * bytes).
 */
package com.midanor.statistics.common

object GlobalConstant {

    const val OPEN_APP = "openApp"
    const val JUMP_PAGE = "jumpPage"
    const val CUSTOM_EVENT = "customEvent"
    const val CLOSE_APP = "closeApp"

    const val CUSTOM_EVENT_URL = "/v2/customEventDataCollection/happenEvent"

    const val mMinimumDatabaseLimit = 20 * 1024 * 1024
}
