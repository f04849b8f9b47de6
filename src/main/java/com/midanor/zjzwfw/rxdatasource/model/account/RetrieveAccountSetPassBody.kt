/*
 * Holds five non-null strings, among them a password and its confirmation, compared by value.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

data class RetrieveAccountSetPassBody(
        val token: String,
        val password: String,
        val passwordConfirm: String,
        val serialnum: String,
        val setupnum1: String
)
