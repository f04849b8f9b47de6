/*
 * Carries a token, ticketId, picture data and nullable idName and idCard.
 */
package com.ali.zw.biz.rxdatasource.model

class PoliceZertifyResultBody(
    val token: String,
    val ticketId: String,
    val idName: String?,
    val idCard: String?,
    val picData: String
) {
    /**
     * Not a constructor parameter, so every instance carries the same value.
     */
    val reqType = "2"
}
