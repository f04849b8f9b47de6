/*
 * Holds one announcement parsed by Gson, mapping the JSON keys publishTimesTamp and contentUrl
 * onto publishTimestamp and url.
 */
package com.ali.zw.biz.rxdatasource.module.message.bean

import com.google.gson.annotations.SerializedName

data class AnnouncementBean(
        val id: Int,
        val origin: String,
        val title: String,
        @SerializedName("publishTimesTamp")
        val publishTimestamp: Long,
        @SerializedName("contentUrl")
        val url: String
)
