/*
 * Groups four read-only strings (string, type, token, codeToken) into one request payload.
 */
package com.ali.zw.biz.account.model.legal

class BindMobileOrEmailBody(
    val string: String,
    val type: String,
    val token: String,
    val codeToken: String
)
