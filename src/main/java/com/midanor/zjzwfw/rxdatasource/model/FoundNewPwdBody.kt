/*
 * Data class that holds four required strings, none of which has a default.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class FoundNewPwdBody(val account: String, val password: String, val optType: String,
                           val token: String)
