/*
 * Read-only payload of email, code and token, plus a constant pointTaskId.
 */
package com.ali.zw.biz.account.model.personal

class BindMailBody(
    val email: String,
    val code: String,
    val token: String
) {
    val pointTaskId: String = "bindMailboxMobilephone"
}
