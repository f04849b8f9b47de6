/*
 * Immutable task record in which point is the only Int; the other three fields are Strings.
 */
package com.ali.zw.biz.rxdatasource.model

data class PointTaskBean(
    val point: Int,
    val displayText: String,
    val tid: String,
    val taskName: String
)
