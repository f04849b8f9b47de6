/*
 * Carries one legal-person account record that Gson builds from JSON, with the JSON key uuid
 * filling the token field.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any take whatever shape the JSON value has, so callers must check their type before
 * use.
 */
data class LegalPersonInfoBean(
    val orgType: Int,
    val realLevel: Int,
    val id: Any,
    val password: Any,
    @SerializedName("uuid")
    val token: String,
    val userid: String,
    val username: String,
    val nbxh: String,
    val appConEntName: String,
    val appConEntType: Any,
    val appConRegNo: String,
    val appConEntUniCode: String,
    val appConRegOrg: Any,
    val appConLoc: String,
    val appConMgrScope: String,
    val xzqh: String,
    val uniscid: String
)
