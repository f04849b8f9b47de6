/*
 * Plain class pairing a city code string with an integer bizType, both read-only.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class NetIdCardScopeBody(
    //城市编码
    val cityCode:String,
    val bizType:Int
)
