/*
 * Immutable holder in which token, name and idCard are required; metaInfo and ticketId default to
 * null and isSelf to 1.
 */
package com.ali.zw.biz.rxdatasource.model

class InitZmRealAuthenticationBody(
    val token: String,
    /*
     姓名
    */
    val name: String,
    /*
    身份证号
    */
    val idCard: String,

    val metaInfo: String? = null,

    val ticketId: String? = null,

    /**
     * 是否本人
     * 1是本人
     */
    val isSelf: Int = 1,

    /**
     * 扩展信息
     */
    val extra: String = ""

) {
    /**
     * Declared outside the constructor, so no caller can set it.
     */
    val authenticationChannel: String = "zhimaAlipayFaceSdk"

}
