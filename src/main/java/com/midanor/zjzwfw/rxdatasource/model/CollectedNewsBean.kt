/*
 * Immutable record of nine fields: id and deleted are Int, the rest are non-null strings.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CollectedNewsBean(
    val id: Int,
    val userId: String,
    val url: String,
    val title: String,
    val origin: String,
    val createAt: String,
    val modifyAt: String,
    val deleted: Int,
    val type: String
)
