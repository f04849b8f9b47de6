/*
 * Immutable holder pairing a task id and name with its point value.
 */
package com.ali.zw.biz.account.model

class AccountPointTaskBean(
    val point: Int,
    val displayText: String?,
    val tid: String,
    val taskName: String
)
