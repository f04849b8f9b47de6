package com.ali.zw.biz.account.model.personal

/**
 * 编辑收货地址body,其中城市、地区、省/市/自治区都要单独拆分传递
 */
class EditShippingAddressBody (val userId:String,val id: String,
    val name: String,  // 收货人姓名
    val phone: String,  // 收货人手机号
    val provinceCode: String,  // 省编码
    val provinceName: String,  // 省名称
    val cityCode: String,  // 市编码
    val cityName: String,  // 市名称
    val regionCode: String,  // 区、县编码
    val regionName: String,  // 区/县名称
    val street: String,  // 街道等拼接的字符串
    val address: String,  // 详细地址
    val postcode: String,  // 邮编
    val isDefault: String
)
