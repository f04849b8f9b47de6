package com.ali.zw.biz.account.model.personal

/**
 * 图形验证码
 */

class ImageCaptchaBean (val imgcodeid: String,  // 图片id
        val url: String  // 图片Base64格式
) {
}
