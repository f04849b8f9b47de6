/*
 * Describes a card that may be bound; message alone is mutable and nullable.
 */
package com.midanor.zjzwfw.rxdatasource.model.card

class NetIdCardBindableBean(
        val licenseId: String,
        val userNameDis: String,
        val dataIdDis: String,
        /**
         * 绑定状态，0为未绑定，1为绑定正常，需要解密，其他值不允许绑定
         */
        var message: String?
)
