/*
 * Immutable holder of five required strings, pointTaskId among them, with no defaults.
 */
package com.ali.zw.biz.rxdatasource.model

class CollectedNewsBody(
    val url: String,
    val title: String,
    val type: String,
    val origin: String,
    val pointTaskId: String
)
