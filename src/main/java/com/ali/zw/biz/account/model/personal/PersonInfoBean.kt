package com.ali.zw.biz.account.model.personal

/**
 * 个人信息
 */


class PersonInfoBean(val homephone: String,     // 家庭电话
    val nation: String,         // 国籍 156:中国
    val loginname: String,      // 登录用户名
    val sex: String,            // 性别
    val homeaddress: String,    // 家庭住址
    val headpicture: String,    // 文件id
    val userid: String,
    val passport: String,       // 护照号码
    val permitlicense: String,  // 港澳居住证
    val mobilephone: String,    // 手机号码
    val authlevel: String,      // 授权组级别
    val isbindemail: String,    // 是否绑定邮箱
    val officerlicense: String, // 台湾通行证
    val idnum: String,          // 身份证号码
    val email: String,          // 电子邮箱
    val driverlicense: String,  // 驾驶证
    val username: String,       // 登录用户名
    val rp_status: String,      // 注册状态
    val token: String,
    val nickName: String,       // 昵称
    val useable: String,        // 用户是否可用 true：可用false：已锁定
    val type: Int,              // 用户类型 1注册、2实名
    val auditHeadpic: String,//正在审核中的头像
    val headStatus: String, // 审核状态 3头像演示中
    val originalName: String,     // 原始姓名
    val originalIdnum: String,    // 原始身份证号码
    val originalPhone: String,    // 原始手机号
    val originalLoginname:String,
    val alipayAuthStatus:String,
    val regtype:String,//用户注册来源
    val isresetpwd:String,//是否重设过密码
    val issiteauth:String,
    val credit:String,
    val highauth:String,
    val isbindqa: Int,
    val tokenSNO: String,
    val cardType: String?,

)
