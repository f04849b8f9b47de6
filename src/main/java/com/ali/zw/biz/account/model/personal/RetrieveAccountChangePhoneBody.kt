/*
 * Holds a token, serialnum, an isedit flag and setupnum2 as four immutable strings for a request
 * body.
 */
package com.ali.zw.biz.account.model.personal

class RetrieveAccountChangePhoneBody(val token:String, val serialnum: String,
                                     val isedit: String, val setupnum2: String) {
}
