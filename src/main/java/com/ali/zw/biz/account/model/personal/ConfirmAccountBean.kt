package com.ali.zw.biz.account.model.personal

/**
 * 确认账号信息
 *  "serialnum": "3620210924",
"isbindemail": "0",
"idcard": "123",
"isbindqa": "0",
"questionids": "3,1,8",
"email": "",
"authlevel": "3",
"setupnum1": "{"setupids":[{"text":"你最喜欢的运动","id":"3"},{"text":"你父亲的姓名","id":"1"},{"text":"你毕业的小学是","id":"8"},{"text":"你小时候最爱吃什么","id":"11"},{"text":"你最崇拜的偶像","id":"12"}]}",
"questionTitles": "你毕业的小学是,你最喜欢的运动,你父亲的姓名",
"isbindalipay": "0",
"island": "001"
 */
class ConfirmAccountBean(
    /**
     * 验证问题标识
     */
    val serialnum: String,
    /**
     * 登录姓名
     */
    val loginname: String,
    /**
     * 手机号码
     */
    val mobilephone: String,
    /***
     * 是否绑定了邮箱
     */
    val isbindemail: String,
    /**
     * 身份证号
     */
    val idcard: String,
    /**
     * 是否设置了密保问题
     */
    val isbindqa: String,
    /***
     * 密保问题ID
     */
    val questionids: String,
    /**
     * 邮箱名称
     */
    val email: String,
    /**
     * 用户认证类型 1-匿名；2-临时；3-实名
     */
    val authlevel: String,
    /**
     * 密保问题setup setup1
     */
    val setupnum1: String,
    /**
     * 当前设置的密保问题标题
     */
    val questionTitles: String,
    /***
     * 是否绑定支付宝
     */
    val isbindalipay: String,
    /**
     * 编码
     */
    val island: String

)
