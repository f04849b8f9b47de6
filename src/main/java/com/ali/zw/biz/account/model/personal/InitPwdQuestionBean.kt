package com.ali.zw.biz.account.model.personal

/**
 * 密保问题
 */

class InitPwdQuestionBean (val questionId : String, val title : String)
