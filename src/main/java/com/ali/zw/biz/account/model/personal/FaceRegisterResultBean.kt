package com.ali.zw.biz.account.model.personal

/**
 * 人脸注册结果，只用到 token
 */
class FaceRegisterResultBean(val token: String)
