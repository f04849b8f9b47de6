/*
 * Holds account and entity fields of a legal person, filled from JSON by Gson.
 */
package com.midanor.zjzwfw.rxdatasource.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills token from the JSON key "uuid"; the fields typed Any take whatever JSON value Gson
 * reads for them.
 */
data class LegalPersonInfoBean(
    val orgType: Int,
    val realLevel: Int,
    val id: Any,
    val password: Any,
    @SerializedName("uuid") val token: String,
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
