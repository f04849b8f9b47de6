/*
 * Immutable login parameters in which every device field and the token are required.
 */
package com.ali.zw.biz.account.model

class TokenSNOLoginBody(
    val aliDeviceId: String,
    val phoneDeviceId: String,
    val personalDeviceId: String,
    val areaCode: String,
    val type: String,
    val tokenSNO: String
)
