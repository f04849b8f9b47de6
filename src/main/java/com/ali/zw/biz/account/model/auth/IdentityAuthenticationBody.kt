/*
 * Immutable identity details with a version number and a point task id.
 */
package com.ali.zw.biz.account.model.auth

class IdentityAuthenticationBody(
    val username: String,
    val idnum: String,
    val sex: String,
    val nation: String,
    val token: String,
    val version: Int,
    val pointTaskId: String = "completeRealName"
)
