package com.ali.zw.biz.account.model.legal

/**
 * 邮箱绑定状态及描述
 * exist	是	String	邮箱是否绑定	0 未绑定，1 已绑定
 * email	否	String	邮箱描述
 */
class CheckByEmailBean(
    val exist: String,
    val email: String?
)
