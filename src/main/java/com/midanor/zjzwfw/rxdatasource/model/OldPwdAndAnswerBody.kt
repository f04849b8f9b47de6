/*
 * Holds three question-and-answer pairs of strings, matched by number, as one immutable value.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class OldPwdAndAnswerBody(val q1: String, val a1: String, val q2: String, val a2: String, val q3: String, val a3: String)
