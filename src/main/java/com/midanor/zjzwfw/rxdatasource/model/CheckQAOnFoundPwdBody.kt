/*
 * Five-string value holder where only idnum is nullable, defaulting to null.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckQAOnFoundPwdBody(
        val serialnum: String,
        val setupnum1: String,
        val q1: String,
        val a1: String,
        val idnum: String? = null
)
