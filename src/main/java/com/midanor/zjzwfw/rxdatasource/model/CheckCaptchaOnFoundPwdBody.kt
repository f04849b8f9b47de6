/*
 * Holds serialnum, setupnum1 and code; idnum is optional and stays null when left out.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckCaptchaOnFoundPwdBody (
        val serialnum: String,
        val setupnum1: String,
        val code: String,
        val idnum: String? = null
)
