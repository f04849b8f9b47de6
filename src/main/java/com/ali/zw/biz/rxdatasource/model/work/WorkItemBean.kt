package com.ali.zw.biz.rxdatasource.model.work

import com.google.gson.annotations.SerializedName

/**
 * 热门事项行
 *
 * @param workId  事项id
 * @param title 事项名称
 * @param department 发布部门
 * @param time 事项时间
 * @param hot 是否热点
 * @param regionCode 地址编码
 * @param isAppWebApply 在哪办理
 * @param themeId 主题id
 * @param orgCode 部门code
 * @param itemId 事项唯一id
 *
 */
class WorkItemBean(
    @SerializedName("qlInnerCode")
    val workId:String,
    val themeId:List<String>,
    val title:String,
    val department:String,
    val url:String,
    val time:String,
    val hot:Boolean?,
    val regionCode:String,
    val isAppWebApply:String,
    val orgCode:String,
    val itemId:String
)
