@file:JvmName("AccountUtil")

package com.ali.zw.biz.account.ui.util

import com.ali.zw.biz.account.helper.AccountHelper

/**
 * 实名认证状态label
 * @receiver AccountHelper
 * @return String
 */
fun AccountHelper.getAuthLabelOrEmpty(): String = when (accountAuthLevel) {
    "1" -> "未实名认证"
    "2" -> "初级实名认证"
    "3" -> "高级实名认证"
    else -> ""
}
