package com.ali.zw.biz.rxdatasource.module.card.bean.card

/**
 * Every field but cardTicket is non-null; a missing cardTicket alone marks an Alipay-only binding.
 */
class NetIdCardBean(
    //证件图标
    val licenseId: String,
    //昵称
    val userNameDis: String,
    //登录证件
    val dataIdDis: String,
    //真实姓名
    val userName: String,
    //身份证号
    val dataId: String,
    //证号
    val certificateNumber: String,
    //	id
    val certificateCode: String,
    //	签发日期 yyyyMMdd
    val idCardStart: String,
    //	失效日期 yyyyMMdd
    val idCardEnd: String,
    val cardTicket: String?,
    private val bizType: Int
) {

    /**
     * @return 是否仅绑定了支付宝身份证卡
     */
    val onlyBindAlipayIdCard: Boolean
        get() = cardTicket == null

}
