package com.ali.zw.biz.rxdatasource.model.account

/**
 * 找回旧账号Bean
 *
 * @param username 用户名
 * @param loginname 登录名
 * @param idcard 身份证号码
 * @param mobilephone 登录手机号码
 * @param serialnum 流水号，指定老账号恢复使用
 * @param setupnum1 安全手机号使用
 *
 */
class FoundAccountOldAccountBean(
    val username: String,
    val loginname: String,
    val idcard: String,
    val mobilephone: String?,
    val serialnum: String,
    val setupnum1: String?)
