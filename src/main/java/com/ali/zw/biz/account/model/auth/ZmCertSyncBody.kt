/*
 * Immutable holder of name, identity card, business number and token strings.
 */
package com.ali.zw.biz.account.model.auth

class ZmCertSyncBody(
    val name: String,
    val idCard: String,
    val bizNo: String,
    val token: String
)
