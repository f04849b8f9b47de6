/*
 * Turns errors from account requests into user-facing Chinese messages, and sends the user to
 * logout when a token is no longer accepted.
 */
package com.ali.zw.biz.account.ui.util

import android.content.Context

import com.ali.zw.biz.account.api.InvalidLoginException
import com.ali.zw.biz.account.api.InvalidTokenException
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.tools.ModuleIntent
import com.midanor.alibabalib.util.AlipayAuthException

import java.net.ConnectException
import java.net.UnknownHostException
import java.net.UnknownServiceException

import kotlin.jvm.JvmStatic

import retrofit2.adapter.rxjava2.HttpException

object AccountExceptionResolver {

    @JvmStatic
    fun msgFor(e: Throwable): String? {
        // Network failures and both Retrofit HttpException types share one message. API and Alipay
        // errors reuse their own message, which may be null, so the return type is nullable.
        return when (e) {
            is HttpException, is retrofit2.HttpException,
            is ConnectException, is UnknownHostException,
            is UnknownServiceException -> "服务器或网络异常，请稍后重试"

            is InvalidLoginException -> "用户登录失效，请重新登录"
            is InvalidTokenException -> "该账号已在另一台设备上登录"

            is ApiException, is AlipayAuthException -> e.message
            else -> {
                // Only unmatched errors are logged, as warnings.
                LogUtil.w(e.message, e)
                "未知错误, 请稍后重试"
            }
        }
    }

    @JvmStatic
    fun resolveBadToken(context: Context) {
        context.startActivity(ModuleIntent.Home.logout())
    }

}
