/*
 * Holds one setupnum2 string as a read-only result object.
 */
package com.ali.zw.biz.account.model.personal

class ValidateSmsCaptchaResultBean(val setupnum2:String) {
}
