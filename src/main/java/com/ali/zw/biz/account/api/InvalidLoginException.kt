/*
 * BadTokenException subtype forwarding msg, so BadTokenException handlers also catch it.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.BadTokenException

class InvalidLoginException(msg: String?) : BadTokenException(msg) {
}
