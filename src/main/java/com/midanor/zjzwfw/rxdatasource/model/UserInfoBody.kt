package com.midanor.zjzwfw.rxdatasource.model

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil

/**
 * 请求用户信息
 */
data class UserInfoBody(val passport: String = SharedPreferencesUtil.getString("passport", ""),
                        val officerlicense: String = SharedPreferencesUtil.getString("officerlicense", ""),
                        val permitlicense: String = SharedPreferencesUtil.getString("permitlicense", ""),
                        val driverlicense: String = SharedPreferencesUtil.getString("driverlicense", ""),
                        val pointTaskId: String,
                        val token: String)
