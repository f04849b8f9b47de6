package com.midanor.zjzwfw.rxdatasource.model.account

/**
 * 说明: 找回账号的旧账号信息
 */
class FoundAccountOldAccountBean(val username: String, val loginname: String, val idcard: String,
                                 val mobilephone: String?, val serialnum: String, val setupnum1: String?)
