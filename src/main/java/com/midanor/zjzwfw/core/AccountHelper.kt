/*
 * Holds the current account's state in process-wide mutable fields and derives the login and
 * account-kind checks from them. isLoggedIn looks only at accessToken, so an empty token reads as
 * logged out whatever the other fields hold.
 */
package com.midanor.zjzwfw.core

object AccountHelper {
  const val TYPE_VISITOR = 0
  const val TYPE_PERSON = 1
  const val TYPE_LEGAL = 2
  const val TYPE_SERVANT = 4

  /**
   * Auth levels are strings, so compare accountAuthLevel against these constants as strings, not
   * as numbers.
   */
  const val AUTH_LEVEL_NONE = "1"
  const val AUTH_LEVEL_PRIMARY = "2"
  const val AUTH_LEVEL_SENIOR = "3"

  val isLoggedIn: Boolean
    @JvmStatic get() = accessToken.isNotEmpty()

  val isLegal: Boolean
    @JvmStatic get() = accountType == TYPE_LEGAL

  val isServant: Boolean
    @JvmStatic get() = accountType == TYPE_SERVANT

  @JvmField
  var accountType: Int = TYPE_VISITOR

  @JvmField
  var accessToken: String = ""

  @JvmField
  var userId: String = ""


  /**
   * 认证等级
   * 1.未实名
   * 2.初级认证
   * 3.高级认证
   */
  @JvmField
  var accountAuthLevel: String = AUTH_LEVEL_NONE

  @JvmField
  var avatar: String = ""
}
