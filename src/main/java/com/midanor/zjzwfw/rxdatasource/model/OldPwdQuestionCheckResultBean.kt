/*
 * Groups four string fields of a check result; data class equality compares all four.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class OldPwdQuestionCheckResultBean(val result: String, val errmsg: String, val serialnum: String, val setupnum1: String)
