package com.ali.zw.biz.rxdatasource.module.card.bean.card

/**
 * All fields nullable; message is mutable so callers can set it after construction.
 */
class NetIdCardBindableBean(
    //证件图标
    val licenseId: String?,
    //昵称
    val userNameDis: String?,
    //登录证件
    val dataIdDis: String?,
    //真实姓名
    val userName: String?,
    //身份证号
    val dataId: String?,
    //消息
    var message : String?
)
