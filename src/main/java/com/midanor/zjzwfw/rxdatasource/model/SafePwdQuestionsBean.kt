/*
 * Holds a reply made of a result string, an error message and a question list.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class SafePwdQuestionsBean(
        val result: String,
        val errmsg: String,
        val question: List<QuestionBean>
)
