/*
 * Holds the signed-in user's session in process-wide mutable fields, namely account type, user id,
 * authentication level, access token and avatar, with helpers that derive login state from them.
 */
package com.ali.zw.biz.account.helper

import android.text.TextUtils

object AccountHelper {
    //////////// 用户类型 ////////////
    const val TYPE_VISITOR = 0 //游客
    const val TYPE_PERSON = 1 //自然人
    const val TYPE_LEGAL = 2 //法人
    const val TYPE_SERVANT = 4 //公务用户，

    @JvmField
    var accountType = TYPE_VISITOR

    /**
     * Login state depends only on the token being non-empty, so resetting accessToken to "" makes
     * this return false.
     */
    @JvmStatic
    fun isLoggedIn() : Boolean{
        return !TextUtils.isEmpty(accessToken)
    }

    @JvmStatic
    fun isLegal() : Boolean{
        return accountType == TYPE_LEGAL
    }

    @JvmStatic
    fun isServant()  : Boolean{
        return accountType == TYPE_SERVANT
    }

    //////////// 帐户安全级别 ////////////
    const val AUTH_LEVEL_NONE = "1"      ///默认未实名
    const val AUTH_LEVEL_PRIMARY = "2"   ///初级实名
    const val AUTH_LEVEL_SENIOR = "3"    ///高级实名(实人认证)

    @JvmField
    var userId: String = ""
    @JvmField
    var accountAuthLevel = AUTH_LEVEL_NONE  ///默认未实名
    @JvmField
    var accessToken: String = ""

    @JvmField
    var avatar: String = ""


}
