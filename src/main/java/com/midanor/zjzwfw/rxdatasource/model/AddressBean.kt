/*
 * Carries one address record: province, city and region codes with their names, contact fields,
 * owner id, numeric id and an Int default flag.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class AddressBean(
        val address: String,
        val provinceCode: Int,
        val cityCode: Int,
        val regionName: String,
        val postcode: String,
        val description: String,
        val userId: String,
        val regionCode: Int,
        val isDefault: Int,
        val cityName: String,
        val phone: String,
        val street: String,
        val name: String,
        val provinceName: String,
        val id: Int
)
