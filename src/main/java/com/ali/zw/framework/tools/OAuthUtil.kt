/*
 * Exchanges the current access token for a single-sign-on ticket through UserRepo and appends it
 * to a target URL, returning a Single that emits on the Android main thread. Each of the three
 * flows joins the ticket with "&" when the URL already contains "?" and with "?" otherwise. The
 * legal-person flow fails at once with LevelNotMatchException for users who are not legal users,
 * and it appends ssoticket instead of ticket. The repository is fetched once, when the object is
 * initialised.
 */
package com.ali.zw.framework.tools

import android.text.TextUtils

import com.ali.zw.biz.account.api.InvalidLoginException
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.rxdatasource.ExpiredTokenException
import com.ali.zw.biz.rxdatasource.module.user.UserRepo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.URLEncoder
import kotlin.jvm.JvmStatic

object OAuthUtil {

    private val repo = UserRepo.getInstance()

    class LevelNotMatchException(msg: String?) : RuntimeException(msg)

    /**
     * With no token this returns an empty string, and that empty string is still sent to the
     * repository.
     */
    private fun getAccessToken(): String {
        return if (TextUtils.isEmpty(AccountUtil.getTokenOrEmpty())) "" else AccountUtil.getTokenOrEmpty()
    }

    /**
     * 个人快捷登录
     */
    @JvmStatic
    fun authForPerson(url: String): Single<String> {
        // Example: "a?b=1" with ticket T gives "a?b=1&ticket=T", and "a" gives "a?ticket=T".
        return repo.getTicketForPerson(getAccessToken())
                .map { ticket -> "$url${if (url.contains("?")) "&" else "?"}ticket=$ticket" }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 其他系统的单点登录跳转
     */
    @JvmStatic
    fun authForServant(url: String, serviceCode: String): Single<String> {
        return repo.getTicketForServant(getAccessToken(), serviceCode)
                .map { "$url${if (url.contains("?")) "&" else "?"}ticket=$it" }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    // 忽略特定的错误直接进行跳转
                    if (it is ApiException && it !is ExpiredTokenException && it !is InvalidLoginException) {
                        // Other API errors still navigate, with ticket=null and the message
                        // appended encoded. Expired-token and invalid-login errors reach the
                        // subscriber.
                        return@onErrorResumeNext Single.just("$url${if (url.contains("?")) "&" else "?"}ticket=null&errorCode=&errorInfo=${URLEncoder.encode("${it.message}", "UTF-8")}")
                    } else {
                        return@onErrorResumeNext Single.error(it)
                    }
                }
    }

    /**
     * 企业快捷登录
     */
    @JvmStatic
    fun authForLegalPerson(url: String): Single<String> {
        // isLegalUser is checked when the method is called, not when the Single is subscribed, so
        // the error Single is built without ever calling the repository.
        return if (!AccountUtil.isLegalUser()) {
            Single.error(LevelNotMatchException("此应用不支持个人用户"))
        } else repo.getTicketForLegalPerson(getAccessToken())
                .map { "$url${if (url.contains("?")) "&" else "?"}ssoticket=$it" }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
