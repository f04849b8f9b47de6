/*
 * Name and idCard come from the constructor, and bizType is fixed at 1. Every other property
 * starts null or zero and has a private setter, so callers can only read them.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class SocialCardBean(val name: String, val idCard: String) {
    //	社保卡id
    var socialCardId: String? = null
        private set

    //第三方id
    var thirdId: String? = null
        private set

    var signNo: String? = null
        private set

    //查询附加的标准化提示语
    var feedbackUrl: String? = null
        private set

    //身份证凭证
    var licenseId: String? = null
        private set

    var orderCount: Int = 0
        private set

    val bizType: Int = 1

    //单号码
    var number: String? = null
        private set
}
