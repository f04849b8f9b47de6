package com.midanor.zjzwfw.rxdatasource.model

/**
 * 发送验证码的请求参数
 */
data class SendCaptchaForFrBody(val type: String, val sendTarget: String, val functionType: String)
