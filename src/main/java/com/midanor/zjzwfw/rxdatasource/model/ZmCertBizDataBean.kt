/*
 * Gson-mapped holder for a business number and merchant id; while parsing, each field accepts
 * either the lowercase or the camel-case JSON key, and it is written back under the lowercase one.
 */
package com.midanor.zjzwfw.rxdatasource.model

import com.google.gson.annotations.SerializedName

data class ZmCertBizDataBean (
        // 接口返回数据的key是bizno(大小写不一致，不加@SerializedName注解无法解析)
        @SerializedName(value = "bizno", alternate = arrayOf("bizNo")) val bizNo: String,
        @SerializedName(value = "merchantid", alternate = arrayOf("merchantId")) val merchantId: String)
