package com.ali.zw.biz.account.model.auth

/**
 * 支付宝人脸 / 短信验证码登录结果：uuid 用来取用户信息，noMobile 为 "1" 时账号未绑定手机
 */
class LoginByAliResultBean(val uuid: String, val noMobile: String?)
