/*
 * One page of results with a Long total; Gson fills list from the JSON key "list" or "hits".
 */
package com.ali.zw.biz.rxdatasource.model

import com.google.gson.annotations.SerializedName

data class PageDataInfo<out T>(
    @SerializedName(
        value = "list",
        alternate = ["hits"]
    ) val list: List<T>, val total: Long
)
