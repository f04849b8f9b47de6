/*
 * Groups a token with business and ticket IDs; username and idnum default empty.
 */
package com.ali.zw.biz.rxdatasource.model

class ZmCertifyResultBody(
    val token: String,
    val bizNo: String,
    val ticketId: String,
    val username: String = "",
    val idnum: String = "",
)
