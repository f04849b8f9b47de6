package com.ali.zw.biz.rxdatasource.model.work

/**
 * 部门或主题推荐事项
 *
 * @param userType 用户类型
 * @param cityCode 城市编码
 * @param themeId 主题id
 * @param orgCode 部门code
 * @param pageNo 页码
 * @param pageSize 每页大小
 */
class WorkItemsByDepartOrTopicBody(
    val userType:String,
    val cityCode:String,
    val themeId:String?,
    val orgCode:String?,
    val pageNo:Int,
    val pageSize:Int
)
