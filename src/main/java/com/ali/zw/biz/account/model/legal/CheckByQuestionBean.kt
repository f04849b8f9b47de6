package com.ali.zw.biz.account.model.legal

/**
 * 密保绑定状态及描述
 * exist	是	String	密保是否存在	0 不存在，1 存在
 * question	否	String	密保问题
 * questionId	否	String	密保问题的id
 */
class CheckByQuestionBean(
    val exist: String,
    val questionId: String?,
    val question: String?
)
