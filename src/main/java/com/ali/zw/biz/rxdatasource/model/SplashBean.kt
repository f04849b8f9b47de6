package com.ali.zw.biz.rxdatasource.model

/**
 * 开机动画
 */
data class SplashBean(
    val id: Int,
    val img: String,// 图片地址
    val intro: Any?,
    val remark: String,
    val url: String, //  可跳转类型，为空表仅展示
    val times: Int    //次数，为最大播放次数
)
