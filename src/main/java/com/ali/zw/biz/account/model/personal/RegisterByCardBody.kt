/*
 * Carries card-based registration data: card type and number, user name, password and both device
 * ids are required, while sex, nation, nationality and area default to null when omitted.
 */
package com.ali.zw.biz.account.model.personal

class RegisterByCardBody(val  cardType: String,     // 证件类型
                         val  cardNum: String,
                         val  userName: String,
                         val  password: String,        // 密码（加密）
                         val  activegbaccount : String,
                         val  aliDeviceId: String,     // 加密后的支付宝的设备id
                         val  phoneDeviceId: String,   // 手机真实设备号，设备信息里的CLDeviceInfo.phoneDeviceId
                         val  sex: String? = null,
                         val  nation: String? = null,
                         val  nationality: String? = null,
                         val  area: String? = null
) {
    /**
     * Fixed at 2 for every instance, the same value RegisterBody uses.
     */
    val regtype: Int = 2
}
