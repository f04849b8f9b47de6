/*
 * Converts data-layer failures into messages for the user and sends bad-token cases to the login
 * screen. msgFor tests network types first, then the account exceptions, then errors whose own
 * message is shown; a null result means nothing should be shown.
 */
package com.midanor.zjzwfw.rxdatasource

import android.content.Context
import com.midanor.alibabalib.util.AlipayAuthException
import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.core.BadTokenException
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.eldero.android.zhejiang.activity.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import retrofit2.adapter.rxjava2.HttpException

object ExceptionResolver {
    /**
     * Read lazily on the first network error, so the application context must be ready by then;
     * later calls reuse the same string.
     */
    private val netErrorMsg: String by lazy {
        ZhengwuwangApplication.getContext().getString(R.string.ask_fail)
    }

    @JvmStatic
    fun msgFor(e: Throwable): String? {
        val msg =
            when (e) {
                is HttpException, is retrofit2.HttpException, is ConnectException,
                is UnknownHostException, is UnknownServiceException, is SocketTimeoutException -> {
                    netErrorMsg
                }
                is InvalidLoginException -> "用户登录失效，请重新登录"
                is InvalidTokenException -> "该账号已在另一台设备上登录"
                is ApiException, is AlipayAuthException -> e.message
                is SilentException -> null
                else -> {
                    // Only unmatched throwables are logged, before falling back to the generic
                    // text.
                    LogUtil.w(e.message, e)
                    "未知错误, 请稍后重试"
                }
            }
        return msg
    }

    @JvmStatic
    fun resolveBadToken(context: Context, e: BadTokenException) {
        // Opens LoginActivity with the tokenInvalid tag, using the caller's context.
        LoginActivity.intentForBackIndex(context, "tokenInvalid").apply {
            context.startActivity(this)
        }
    }

}
