/*
 * Holds name, ID number, sex, nation and token; pointTaskId defaults to "completeRealName" when
 * omitted.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class IdentityAuthenticationBody(
    val username: String, // 姓名
    val idnum: String, // 身份证号
    val sex: String,
    val nation: String,
    val token: String,
    val pointTaskId: String = "completeRealName"
)
