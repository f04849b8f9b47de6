package com.midanor.zjzwfw.rxdatasource.model

// {"questionId":"8","title":"您的教师编号是？","question":5}
data class InitPwdQuestionBean(
    val questionId: String, val title: String, val question: Int
)
