package com.midanor.zjzwfw.rxdatasource.model.card

class NetIdCardScopeBody(
        //申请区域
        val cityCode: String,
        //业务类型 0单对外身份证 1单支付宝身份证 2整合的对外及支付宝身份证
        val bizType: Int
)
