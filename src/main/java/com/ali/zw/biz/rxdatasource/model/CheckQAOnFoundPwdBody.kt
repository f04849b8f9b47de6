/*
 * Immutable holder for serialnum, setupnum1, q1 and a1, plus an idnum that defaults to null.
 */
package com.ali.zw.biz.rxdatasource.model

class CheckQAOnFoundPwdBody(
    val serialnum: String,
    val setupnum1: String,
    val q1: String,
    val a1: String,
    val idnum: String? = null
)
