/*
 * Immutable data class that carries the values of a request body.
 */
package com.midanor.zjzwfw.rxdatasource.model

import android.os.Build

/**
 * Callers must pass eight strings, while pointTaskId, regtype and media default, with media set to
 * the device model from Build.MODEL.
 */
data class ForgetPwdBody(
    val serialnum: String,
    val setupnum3: String,
    val password: String,
    val username: String,
    val idnum: String,
    val sex: String,
    val nation: String,
    val area: String,
    val pointTaskId: String = "completeRegister",
    val media: String = Build.MODEL,
    val regtype: String = "2")
