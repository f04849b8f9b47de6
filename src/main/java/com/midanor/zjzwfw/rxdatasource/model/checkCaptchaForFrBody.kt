/*
 * Groups the four string values of one captcha check into a single object.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class checkCaptchaForFrBody(
        val type: String,   //类型
        val sendTarget: String,   //发送目标
        val verificationCode: String,    //验证码
        val functionType:String //功能类型
)
