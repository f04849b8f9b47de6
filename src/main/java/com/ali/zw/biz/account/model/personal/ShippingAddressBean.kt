/*
 * Immutable record of one shipping address, with each province, city and region name next to its
 * Int code, plus contact details, an isDefault flag held as an Int, and an id.
 */
package com.ali.zw.biz.account.model.personal

class ShippingAddressBean(val address: String, val provinceCode: Int, val cityCode: Int, val regionName: String,
                          val postcode: String, val description: String, val userId: String, val regionCode: Int,
                          val isDefault: Int, val cityName: String, val phone: String, val street: String,
                          val name: String, val provinceName: String, val id: Int) {
}
