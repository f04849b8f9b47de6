package com.ali.zw.biz.account.model.personal

/**
 * "q1": "6",
"a1": "报错问",
"q2": "2",
"a2": "二二二",
"q3": "1",
"a3": "hgngghn"
 */
class CheckQuestionAndAnswerBody(
    val q1: String,
    val a1: String,
    val q2: String,
    val a2: String,
    val q3: String,
    val a3: String
)
