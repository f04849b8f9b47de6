/*
 * Immutable holder of seven required strings; none has a default or accepts null.
 */
package com.ali.zw.biz.rxdatasource.model

class CheckRegisterInfoForFrBody(
    val frType: String,
    val companyName: String,
    val number: String,
    val principal: String,
    val sex: String,
    val nation: String,
    val idCard: String
)
