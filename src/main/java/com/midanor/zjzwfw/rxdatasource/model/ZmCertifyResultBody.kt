/*
 * Immutable holder of token, business number, username, idnum and ticketId values, all non-null.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ZmCertifyResultBody(
        val token: String,
        val bizNo: String,
        val username: String,
        val idnum: String,
        val ticketId: String)
