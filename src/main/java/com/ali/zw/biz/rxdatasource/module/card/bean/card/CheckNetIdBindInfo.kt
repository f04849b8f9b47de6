/*
 * Plain class carrying one read-only signature string, with identity equality.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class CheckNetIdBindInfo(
    //数字签名
    val sign: String
)
