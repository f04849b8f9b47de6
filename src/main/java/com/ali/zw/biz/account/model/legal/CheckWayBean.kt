package com.ali.zw.biz.account.model.legal

/**
 * 返回验证身份的方式
 * 名称	是否必填	类型	说明	备注
 * byphone	是	CheckByPhoneBean	手机绑定状态及描述
 * byquestion	是	CheckByQuestionBean	密保绑定状态及描述
 * byemail	是	CheckByEmailBean	邮箱绑定状态及描述
 */
class CheckWayBean(
    val byPhone: CheckByPhoneBean,
    val byQuestion: CheckByQuestionBean,
    val byEmail: CheckByEmailBean
)
