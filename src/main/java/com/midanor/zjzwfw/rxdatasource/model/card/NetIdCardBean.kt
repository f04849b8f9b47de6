/*
 * Holds net ID card display data and exposes the private bizType only as a boolean.
 */
package com.midanor.zjzwfw.rxdatasource.model.card

class NetIdCardBean(
        val licenseId: String,
        val userNameDis: String,
        val dataIdDis: String,
        val certificateNumber: String,
        val certificateCode: String,
        val idCardStart: String,
        val idCardEnd: String,
        private val bizType: Int
) {
    /**
     * Any other bizType, such as 0 or 2, yields false.
     */
    fun getOnlyBindAlipayIdCard(): Boolean {
        return bizType == 1
    }


}
