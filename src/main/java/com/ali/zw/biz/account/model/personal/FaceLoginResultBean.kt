package com.ali.zw.biz.account.model.personal

import com.google.gson.annotations.SerializedName

/**
 * 人脸识别登录接口
 */

class FaceLoginResultBean (val firstAuth : String, @SerializedName(value = "token",alternate = ["uuid"]) val token : String, val loginname : String, val username : String)
