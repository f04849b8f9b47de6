/*
 * Gathers address fields, with every code and the default flag held as String, unlike
 * AddressBean's Int; pointTaskId falls back to "writeMailAddress" when the caller omits it.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class AddressBody(
    val userId: String,
    val name: String,
    val userType: String,
    val phone: String,
    val provinceCode: String,
    val provinceName: String,
    val cityCode: String,
    val cityName: String,
    val regionCode: String,
    val regionName: String,

    /**
     * 街道描述
     */
    val street: String,

    /**
     * 详细地址
     */
    val address: String,
    val postcode: String,

    /**
     * 是否默认地址
     */
    val isDefault: String,
    val pointTaskId: String = "writeMailAddress"
)
