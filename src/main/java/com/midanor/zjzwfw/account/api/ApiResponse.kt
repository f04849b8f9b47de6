/*
 * Carries the status fields of an API reply and gives names to the resultCode values that callers
 * test, so code compares meanings rather than raw numbers. toJsonString turns the object back into
 * JSON.
 */
package com.midanor.zjzwfw.account.api

import com.google.gson.Gson

sealed class ApiResponse {
    val success: Boolean = true

    var resultCode: Int = 0
        private set

    var errorDetail: String? = null
        private set

    /**
     * True for either code 3 or code 20, for callers that handle both the same way.
     */
    fun isBadToken() = isTokenInvalid() || isLoginInvalid()

    fun isTokenInvalid() = resultCode == 3

    fun isLoginInvalid() = resultCode == 20

    fun isUnknownDevice() = resultCode == 88

    fun isMissingAgent() = resultCode == 21

    /**
     * 获取验证码时手机号已经注册
     */
    fun isPhoneRegistered() = resultCode == 30

    /**
     * 短期内多次获取验证码
     */
    fun isRetrievePhoneTooOften() = resultCode == 33

    /**
     * 验证码错误
     */
    fun isRetrievePhoneCaptchaWrong() = resultCode == 34

    /**
     * 当前身份证已被绑定为其他账号
     */
    fun isIdCardConflict() = resultCode == 1901

    /**
     * 网证通密码错误
     */
    fun isNetVoucherPwdWrong() = resultCode == 1902

    /**
     * Creates a new Gson instance on each call. It serializes the object's runtime class, so
     * fields added by a subtype are included.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
