/*
 * Immutable holder of a token, identity card, name and picture data string.
 */
package com.ali.zw.biz.account.model.auth

class PoliceAuthBody(
    val token: String,
    val idCard: String,
    val idName: String,
    val picData: String
) {
    val reqType = "2"
}
