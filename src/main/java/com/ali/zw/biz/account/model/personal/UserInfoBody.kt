/*
 * Holds four licence and passport strings and pointTaskId, all of which can be reassigned after
 * construction; only token is fixed.
 */
package com.ali.zw.biz.account.model.personal

class UserInfoBody(var passport: String, var officerlicense: String, var permitlicense: String, var driverlicense: String,
                   var pointTaskId: String, val token: String) {
}
