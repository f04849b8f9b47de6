/*
 * Bundles seven required, immutable String values into one value-compared data class.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CreateFrAccountBody(val uuid: String, val userName: String, val phone: String, val password: String,
                               val token: String, val agentName: String, val certNum: String)
