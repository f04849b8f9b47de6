/*
 * Immutable holder of a token, phone number, code, password and activation flag.
 */
package com.ali.zw.biz.account.model

class PatchUserInfoBody(
    val token: String,
    val mobilephone: String,
    val code: String,
    val password: String,
    val activegbaccount: Boolean
)
