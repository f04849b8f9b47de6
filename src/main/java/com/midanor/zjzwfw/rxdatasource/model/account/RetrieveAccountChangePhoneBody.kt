/*
 * Immutable holder for a token plus three more strings, all non-null.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

data class RetrieveAccountChangePhoneBody(
        val token: String,
        val serialnum: String,
        val isedit: String,
        val setupnum2: String
)
