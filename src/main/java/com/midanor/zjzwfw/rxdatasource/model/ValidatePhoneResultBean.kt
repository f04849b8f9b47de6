package com.midanor.zjzwfw.rxdatasource.model

/**
 * 验证手机号，返回结果
 */
data class ValidatePhoneResultBean(val serialnum: String,
                              val setupnum1: String,
                              val loginname: String,
                              val mobilephone: String,
                              val isbindemail: String,
                              val idcard: String,
                              val email: String,
                              val authlevel: String,
                              val regtype: String,
                              val username: String)
