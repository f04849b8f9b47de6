package com.ali.zw.biz.rxdatasource.model.work

import com.google.gson.annotations.SerializedName

/**
 * 部门
 *
 * @param orgName 部门名称
 * @param orgCode 部门编码
 *
 */
class DepartmentBean(
    @SerializedName("typeValue")
    val orgName:String?,
    @SerializedName("typeCode")
    var orgCode:String?
)
