/*
 * Holds social card state for a person. Only name and idCard are set by the constructor; the other
 * properties start as null or 0 and have private setters, so outside code cannot change them.
 */
package com.midanor.zjzwfw.rxdatasource.model.card

class SocialCardBean(
        val name: String,
        val idCard: String
) {

    var licenseId: String? = null
        private set


    var signNo: String? = null
        private set

    // 以下字段是上次订单ID
    var socialCardId: String? = null
        private set

    // 以下字段是上次进度(后台记录的)
    var number: String? = null
        private set

    // 以下字段是上次进度(三方给出)
    var thirdId: String? = null
        private set

    var orderCount: Int = 0
        private set
    var feedbackUrl: String? = null
        private set

    val bizType = 1
}
