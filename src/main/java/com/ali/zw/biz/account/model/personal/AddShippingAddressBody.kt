/*
 * Holds the fourteen address fields as read-only strings. It also carries a task identifier that
 * no caller supplies.
 */
package com.ali.zw.biz.account.model.personal

/**
 * 新增收货地址请求体
 */
class AddShippingAddressBody(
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
    val street: String,
    val address: String,
    val postcode: String,
    val isDefault: String
) {
    /**
     * This is fixed in the class body rather than passed to the constructor, so every instance
     * holds the same value.
     */
    val pointTaskId: String = "writeMailAddress"
}
