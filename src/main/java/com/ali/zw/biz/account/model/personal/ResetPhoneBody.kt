/*
 * Bundles a new mobile number, its code and a token, and adds a pointTaskId that is the same for
 * every instance.
 */
package com.ali.zw.biz.account.model.personal

class ResetPhoneBody(val mobilephone: String, val code: String, val token:String) {
    val pointTaskId ="bindMailboxMobilephone"
}
