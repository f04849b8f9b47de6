package com.ali.zw.biz.rxdatasource.model.work

/**
 * 推荐事项行
 *
 * @param regionCode 区县编码
 * @param gpsCode 定位编码
 * @param pageNo 页码
 * @param pageSize 每页大小
 */
class RecommendWorkItemsBody(
    val userType:String,
    val regionCode:String,
    val gpsCode:String,
    val pageNo:Int,
    val pageSize: Int
)
