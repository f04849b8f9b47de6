/*
 * Gson fills bizNo from the JSON key "bizno" or "bizNo", and url from "url" or "authurl".
 */
package com.ali.zw.biz.account.model.auth

import com.google.gson.annotations.SerializedName

class ZmCertBizDataBean(
    @field:SerializedName(value = "bizno", alternate = ["bizNo"])
    val bizNo: String,
    @field:SerializedName(value = "url", alternate = ["authurl"])
    val url: String
)
