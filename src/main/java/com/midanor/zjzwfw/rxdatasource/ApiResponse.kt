/*
 * Base for server replies: a success flag, a numeric resultCode and errorDetail, named checks over
 * resultCode, and Gson serialization.
 */
package com.midanor.zjzwfw.rxdatasource

import com.google.gson.Gson

abstract class ApiResponse {
    /**
     * With these defaults, a response whose fields are never set reads as failed, and its
     * resultCode 0 matches none of the named checks.
     */
    val success: Boolean = false
    val resultCode: Int = 0
    val errorDetail: String? = null

    val isTokenInvalid
        get() = resultCode == 3

    val isLoginInvalid
        get() = resultCode == 20

    //token过期
    val isTokenExpired
        get() = resultCode == 9

    val isMissingAgent
        get() = resultCode == -1

    val isIdCardConflict
        get() = resultCode == 1901

    val isNetVoucherPwdWrong
        get() = resultCode == 1902


    val isBadToken
        get() = isTokenInvalid || isLoginInvalid || isTokenExpired


    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
