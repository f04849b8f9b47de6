/*
 * Holds an email, code and token; pointTaskId takes its default unless the caller passes one.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class BindMailBody(val email: String, val code: String, val token: String, val pointTaskId: String = "bindMailboxMobilephone")
