/*
 * Holds the exist value with a questionId and the question text, all as Strings.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckByQuestionBean(val exist: String, val questionId: String, val question: String)
