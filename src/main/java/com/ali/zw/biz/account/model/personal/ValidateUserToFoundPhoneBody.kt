/*
 * Pairs serialnum and setupnum2 with a user's name, id number, sex and nation as immutable
 * strings.
 */
package com.ali.zw.biz.account.model.personal

class ValidateUserToFoundPhoneBody(val serialnum: String, val setupnum2: String, val username: String,
                                   val idnum: String, val sex: String,
                                   val nation: String) {
}
