/*
 * Immutable holder of six string values; being a data class, it gets value equality, hashing, copy
 * and toString.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ValidateUserToFoundPhoneBody(
        val serialnum: String,
        val setupnum2: String,
        val username: String,
        val idnum: String,
        val sex: String,
        val nation: String
)
