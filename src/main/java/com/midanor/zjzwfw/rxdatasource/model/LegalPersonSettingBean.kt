/*
 * Holds one settings record as an immutable value; as a data class it gets field-by-field equals,
 * hashCode, toString and copy.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * Fields typed Any take any non-null value, so readers must check the runtime type before using
 * id, password, appConEntType or appConRegOrg.
 */
data class LegalPersonSettingBean(
        val id: Any,
        val uuid: String,
        val password: Any,
        val userid: String,
        val username: String,
        val orgType: Int,
        val realLevel: Int,
        val nbxh: String,
        val appConEntName: String,
        val appConEntType: Any,
        val appConRegNo: String,
        val appConEntUniCode: String,
        val appConRegOrg: Any,
        val appConLoc: String,
        val appConMgrScope: String,
        val xzqh: String,
        val uniscid: String,
        val credit: String,
        val mobile: String,
        val email: String
)
