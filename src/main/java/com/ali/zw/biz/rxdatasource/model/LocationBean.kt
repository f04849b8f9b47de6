package com.ali.zw.biz.rxdatasource.model

/**
 * @Description: Gis地图引擎是省市区街道镇
 */
data class LocationBean(
        var province : String?,
        var city:String?,
        var dist : String?,
        var town : String?,
        var provinceUniqueCode : String?,
        var cityUniqueCode:String?,
        var distUniqueCode : String?,
        var townUniqueCode : String?
)
