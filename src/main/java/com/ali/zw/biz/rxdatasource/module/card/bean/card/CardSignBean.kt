/*
 * Plain mutable holder of three strings; it is not a data class, so equality is by identity.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class CardSignBean(
    //数字签名
    var sign: String,
    //真实姓名
    var name: String,
    //身份证号
    var idCard: String
)
