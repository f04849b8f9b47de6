/*
 * Holds a single string value and has no logic of its own.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

data class FoundAccountZMValidBean(
        val setupnum1: String //校验ID
)
