/*
 * Groups a new phone number, a code and a token into one request.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * Only pointTaskId has a default; the other three must be supplied.
 */
data class ResetPhoneBody(
        val mobilephone: String, //保存变更的手机号码
        val code: String, //验证码
        val token: String, //用户token
        val pointTaskId: String = "bindMailboxMobilephone" //默认为bindMailboxMobilephone
)
