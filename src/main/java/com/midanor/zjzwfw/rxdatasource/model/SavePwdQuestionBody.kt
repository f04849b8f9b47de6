/*
 * Carries three question-answer pairs, each qN matched with aN, plus serialnum and setupnum1.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class SavePwdQuestionBody(
        val serialnum: String,
        val setupnum1: String,
        val q1: String,
        val a1: String,
        val q2: String,
        val a2: String,
        val q3: String,
        val a3: String
)
