/*
 * Five required strings; unlike CollectedNewsBean it carries pointTaskId but no id or timestamps.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CollectedNewsBody(
        val url: String,
        val title: String,
        val type: String,
        val origin: String,
        val pointTaskId: String
)
