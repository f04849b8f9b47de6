/*
 * Base class for API response bodies. Gson fills success, resultCode and errorDetail, and the
 * predicates map single result codes to named conditions. toJsonString serializes the response
 * back.
 */
package com.ali.zw.biz.rxdatasource

import com.google.gson.Gson

abstract class ApiResponse {

    /** 返回结果是否成功 */
    val success: Boolean = false

    /** 返回结果错误码 */
    val resultCode: Int = 0

    /** 错误信息 */
    val errorDetail: String? = null

    fun isTokenInvalid(): Boolean {
        return resultCode == 3
    }

    fun isLoginInvalid(): Boolean {
        return resultCode == 20
    }

    fun isTokenExpired(): Boolean {
        return resultCode == 9
    }

    fun isMissingAgent(): Boolean {
        return resultCode == -1
    }

    fun isIdCardConflict(): Boolean {
        return resultCode == 1901
    }

    fun isNetVoucherPwdWrong(): Boolean {
        return resultCode == 1902
    }

    /**
     * 登录过期或无效就是不可用Token
     */
    fun isBadToken(): Boolean {
        // For example, a resultCode of 9 gives true, while 1901 gives false.
        return isTokenInvalid() || isLoginInvalid() || isTokenExpired()
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
