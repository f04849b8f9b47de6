/*
 * Maps stream errors to the message shown to the user, and sends bad-token failures to the login
 * screen.
 */
package com.ali.zw.biz.rxdatasource

import android.content.Context
import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.api.InvalidLoginException
import com.ali.zw.biz.account.api.InvalidTokenException
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.framework.tools.LogUtil
import com.midanor.alibabalib.util.AlipayAuthException
import com.eldero.android.zhejiang.activity.R
import retrofit2.adapter.rxjava2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

object ExceptionResolver {

    /**
     * Loaded once on first use from the application context, so the application must be
     * initialized before a network error is resolved.
     */
    private val netErrorMsg by lazy {
        ZhengwuwangApplication.getContext().getString(R.string.ask_fail)
    }

    /**
     * Returns null for SilentException, meaning no message. Unrecognised throwables are logged as
     * warnings and given a generic retry message.
     */
    @JvmStatic
    fun msgFor(e: Throwable): String? = when (e) {
        is HttpException,
        is retrofit2.HttpException,
        is ConnectException,
        is UnknownHostException,
        is UnknownServiceException,
        is SocketTimeoutException -> netErrorMsg
        is InvalidLoginException -> "用户登录失效，请重新登录"
        is InvalidTokenException -> "该账号已在另一台设备上登录"
        is ApiException,
        is AlipayAuthException -> e.message
        is SilentException -> null //静默操作
        else -> {
            LogUtil.w(e.message, e)
            "未知错误, 请稍后重试"
        }
    }

    @JvmStatic
    fun resolveBadToken(context: Context, e: BadTokenException) {
        // The exception argument is not read; every call opens the login screen with the
        // "tokenInvalid" marker.
        context.startActivity(
            LoginActivity.intentForBackIndex(
                context,
                "tokenInvalid"
            )
        )
    }

}
