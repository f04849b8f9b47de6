/*
 * Maps auth levels "1" to "3" to real-name labels and any other value to an empty string.
 */
@file:JvmName("AccountUtil")

package com.midanor.zjzwfw.account.ui.util

import com.ali.zw.biz.account.helper.AccountHelper

fun AccountHelper.getAuthLabelOrEmpty(): String = when (AccountHelper.accountAuthLevel) {
	"1" -> "未实名认证"
	"2" -> "初级实名认证"
	"3" -> "高级实名认证"
	else -> ""
}
