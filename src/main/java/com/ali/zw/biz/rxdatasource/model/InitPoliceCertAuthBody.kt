/*
 * Immutable holder in which name and idCard may be null; isSelf defaults to 1 and
 * authenticationChannel to "police".
 */
package com.ali.zw.biz.rxdatasource.model

class InitPoliceCertAuthBody(
    val token: String,
    /*
     姓名
    */
    val name: String?,
    /*
    身份证号
    */
    val idCard: String?,
    /*
   扩展信息
   */
    val extra: String,

    /**
     * 是否本人
     * 1是本人
     */
    val isSelf: Int = 1,

    val authenticationChannel: String = "police"
)
