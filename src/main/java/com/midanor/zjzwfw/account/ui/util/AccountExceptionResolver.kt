/*
 * Maps errors from account calls to user-facing messages. Network and HTTP failures get one shared
 * retry text, and the login and token exceptions get fixed texts. ApiException and
 * AlipayAuthException pass their own message, and every other type goes to the com.ali.zw.biz
 * resolver of the same name. resolveBadToken starts the home module's logout intent.
 */
package com.midanor.zjzwfw.account.ui.util

import android.content.Context
import com.midanor.alibabalib.util.AlipayAuthException
import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.core.util.ModuleIntent
import java.net.ConnectException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import kotlin.jvm.JvmStatic
import retrofit2.adapter.rxjava2.HttpException

object AccountExceptionResolver {
	@JvmStatic
	fun msgFor(e: Throwable): String? = when (e) {
		is HttpException,
		is retrofit2.HttpException,
		is ConnectException,
		is UnknownHostException,
		is UnknownServiceException -> {
			"服务器或网络异常，请稍后重试"
		}
		is InvalidLoginException -> {
			"用户登录失效，请重新登录"
		}
		is InvalidTokenException -> {
			"该账号已在另一台设备上登录"
		}
		is ApiException,
		is AlipayAuthException -> {
			// Throwable.message is nullable, so this branch can return null.
			e.message
		}
		// the live account API's exceptions (the presenters these screens use are com.ali.zw.biz's)
		else -> com.ali.zw.biz.account.ui.util.AccountExceptionResolver.msgFor(e)
	}

	@JvmStatic
	fun resolveBadToken(context: Context) {
		context.startActivity(ModuleIntent.Home.logout())
	}
}
