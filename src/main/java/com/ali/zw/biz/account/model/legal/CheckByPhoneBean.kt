package com.ali.zw.biz.account.model.legal

/**
 * 手机绑定状态及描述
 * exist	是	String	手机是否绑定	0 未绑定，1 已绑定
 * phone	否	String	手机号码
 */
class CheckByPhoneBean(
    val exist: String,
    val phone: String?
)
