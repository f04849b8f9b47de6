package com.ali.zw.biz.account.model.personal

/**
 *         "serialnum": "3620210924",
"setupnum1": "3"
 */
class CheckOldPwdQuestionResultBean(
    /**
     * 验证问题标识
     */
    val serialnum: String,
    /**
     * 验证问题答案
     */
    val setupnum1: String
)
