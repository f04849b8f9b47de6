/*
 * Immutable holder of seven required strings, password and token among them; none has a default.
 */
package com.ali.zw.biz.rxdatasource.model

class CreateFrAccountBody(
    val uuid: String,
    val userName: String,
    val phone: String,
    val password: String,
    val token: String,
    val agentName: String,
    val certNum: String
)
