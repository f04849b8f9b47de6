package com.midanor.zjzwfw.rxdatasource.model

/**
 * 验证码验证，返回结果
 */
data class ValidateSmsCaptchaResultBean(val setupnum2: String)
