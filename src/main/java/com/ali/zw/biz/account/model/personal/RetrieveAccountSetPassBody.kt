/*
 * Holds the password and passwordConfirm strings with a token, serialnum and setupnum1; it does
 * not check that the two passwords match.
 */
package com.ali.zw.biz.account.model.personal

class RetrieveAccountSetPassBody(val token:String, val password: String,
                                 val passwordConfirm: String, val serialnum: String,
                                 val setupnum1: String) {
}
