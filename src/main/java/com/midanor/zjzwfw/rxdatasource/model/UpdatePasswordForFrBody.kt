package com.midanor.zjzwfw.rxdatasource.model

/**
 * 更新密码的请求参数
 */
data class UpdatePasswordForFrBody(val oriPassword: String, val newPassword: String, val account: String, val token: String)
