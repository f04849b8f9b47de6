/*
 * Immutable payment record with a nested BillBean; every other value, including the amount and all
 * three time fields, is kept as a String.
 */
package com.ali.zw.biz.rxdatasource.model

data class PayRecordBean(
    val wayName: String,
    val tradeNo: String,
    val payTime: String,
    val bill: BillBean,
    val title: String,
    val certificateNo: String,
    val paymentType: String,
    val checkCode: String,
    val tradeName: String,
    val payMoney: String,
    val certificateType: String,
    val payDate: String,
    val payTimestamp: String
)
