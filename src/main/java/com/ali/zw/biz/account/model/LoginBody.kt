/*
 * Immutable login parameters; the device ids, card type and token may be null.
 */
package com.ali.zw.biz.account.model

class LoginBody(
    val loginname: String,
    val password: String,
    val aliDeviceId: String?,
    val phoneDeviceId: String,
    val personalDeviceId: String?,
    val areaCode: String,
    val type: String,
    val cardType: Int? = null,
    val tokenSNO: String?
) {
    /**
     * Constants carried by every instance, independent of the constructor arguments.
     */
    val model = "2"
    val device = "1"
}
