/*
 * Immutable login request payload: credentials, device ids, area code and login type.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * Omitted trailing arguments take defaults: model becomes "2" and device becomes 1.
 */
data class LoginBody constructor(
        val loginname            : String ,
        val password            :String,
        val aliDeviceId            :String,
        val phoneDeviceId            :String,
        val personalDeviceId            :String,
        val areaCode            :String,
        val type            :Int,/*1:支付宝登录*/
        val model            :String = "2",
        val device            :Int = 1
)
