/*
 * Carries phone-number registration fields as read-only constructor values, plus two constants
 * declared in the class body that callers cannot set.
 */
package com.ali.zw.biz.account.model.personal

/**
 * 注册接口BODY
 */

class RegisterBody (
    val  mobilephone: String,     // 手机号码
    val  password: String,        // 密码（加密）
    val  code: String,            // 验证码（加密）
    val  aliDeviceId: String,     // 加密后的支付宝的设备id
    val  phoneDeviceId: String,   // 手机真实设备号，设备信息里的CLDeviceInfo.phoneDeviceId
    val  activegbaccount : String
) {
    val regtype: Int = 2            // 手机号注册
    /**
     * Fixed task id, identical for every instance.
     */
    val pointTaskId : String = "completeRegister"
}
