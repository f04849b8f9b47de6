/*
 * Holds identity card details with optional sex, nation and nationality; each secondary
 * constructor fills the optional fields it does not take with null.
 */
package com.ali.zw.biz.account.model.auth

class PrimaryAuthBody(
  val token: String,
  val username: String,
  val cardType: String,
  val cardNum: String,
  val sex: String?,  // 性别
  val nation: String?,  // 民族
  val nationality: String?, // 国籍
) {
  /**
   * Fixes card type to "1" and maps male to "1", otherwise "2"; for example, male = false gives
   * sex "2".
   */
  constructor(token: String, username: String, cardNum: String, male: Boolean, nation: String) : this(
    token,
    username,
    "1",
    cardNum,
    if (male) "1" else "2",
    nation,
    null
  )

  /**
   * Takes cardNum before cardType, the reverse of the primary constructor's order; sex, nation and
   * nationality stay null.
   */
  constructor(token: String, username: String, cardNum: String, cardType: String) : this(
    token,
    username,
    cardType,
    cardNum,
    null,
    null,
    null
  )

  /**
   * Of the optional fields, only nationality is set.
   */
  constructor(token: String, username: String, cardNum: String, cardType: String, nationality: String) : this(
    token,
    username,
    cardType,
    cardNum,
    null,
    null,
    nationality
  )
}
