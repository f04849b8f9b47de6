/*
 * Wraps a list of QuestionBean items under a single question property.
 */
package com.ali.zw.biz.account.model.personal

import com.midanor.zjzwfw.rxdatasource.model.QuestionBean

class SafePwdQuestionsBean(val question: List<QuestionBean>)
