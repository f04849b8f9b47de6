/*
 * Wraps one LoginAuthBean in a data property, compared by value.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

data class LoginAuthInfo(
        val data: LoginAuthBean
)
