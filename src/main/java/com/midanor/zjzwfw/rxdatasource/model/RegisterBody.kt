/*
 * Bundles phone, password, code and two device ids into one request body.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * Callers pass five strings; regtype and pointTaskId keep their defaults unless overridden.
 */
data class RegisterBody(
        val mobilephone: String,
        val password: String,
        val code: String,
        val aliDeviceId: String,
        val phoneDeviceId: String,
        val regtype: Int = 2,
        val pointTaskId: String = "completeRegister"
)
