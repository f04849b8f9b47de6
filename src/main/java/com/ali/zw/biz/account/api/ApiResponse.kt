/*
 * Holds the common envelope of every API reply, filled in by Gson, and turns the numeric
 * resultCode into named checks such as invalid token (3), invalid login (20), unknown device (88)
 * or ID card conflict (1901), which the transformers use to choose an exception.
 */
package com.ali.zw.biz.account.api

import com.google.gson.Gson

/**
 * 接口返回的基础字段，用于判断resultCode以及有没有错误提示
 */
sealed class ApiResponse {

    var resultCode: Int = 0
        private set

    //为true时，Rx的SingleTransformer会把SingleApiResponse<T>转为data:T,否则转为error
    val success: Boolean = true

    var errorDetail: String? = null
        private set

    fun isTokenInvalid() = resultCode == 3

    fun isLoginInvalid() = resultCode == 20

    //设备未知，安全授权失败，需重新登录
    fun isUnknownDevice() = resultCode == 88

    fun isMissingAgent() = resultCode == 21

    fun isPhoneRegistered() = resultCode == 30

    //短时间多次发送手机验证码
    fun isRetrievePhoneTooOften() = resultCode == 33

    //手机号的验证错误
    fun isRetrievePhoneCaptchaWrong() = resultCode == 34

    fun isIdCardConflict() = resultCode == 1901

    fun isNetVoucherPwdWrong() = resultCode == 1902

    fun isBadToken() = isTokenInvalid() || isLoginInvalid()

    fun toJsonString(): String = Gson().toJson(this)
}
