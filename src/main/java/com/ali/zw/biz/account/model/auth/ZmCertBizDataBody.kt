/*
 * Immutable holder of name, identity card, self flag, token, meta info and version.
 */
package com.ali.zw.biz.account.model.auth

class ZmCertBizDataBody(
    val name: String,
    val idCard: String,
    val isSelf: Int,
    val token: String,
    val metaInfo: String,
    val version: Int
)
