package com.ali.zw.biz.rxdatasource.model.work

import com.google.gson.annotations.SerializedName

/**
 * 主题
 *
 * @param topicId 唯一标识
 * @param topicName 主题名称
 *
 */
class TopicBean(
    @SerializedName("concernCode")
    val topicId:String,
    @SerializedName("concernValue")
    val topicName:String
)
