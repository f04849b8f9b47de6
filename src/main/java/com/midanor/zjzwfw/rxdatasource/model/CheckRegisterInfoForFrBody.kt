/*
 * Value holder of seven non-null strings, and data class equality compares all seven.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckRegisterInfoForFrBody(
    val frType: String,
    val companyName: String,
    val number: String,
    val principal: String,
    val sex: String,
    val nation: String,
    val idCard: String
)
