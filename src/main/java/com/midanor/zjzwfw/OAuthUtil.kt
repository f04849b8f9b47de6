/*
 * Builds service URLs that carry a ticket fetched from UserRepo with the current access token.
 * Each method adds the ticket as a query parameter, using "&" when the URL already contains "?"
 * and "?" otherwise, and delivers the result on the Android main thread. The servant variant turns
 * business API errors into a URL with ticket=null and an encoded message. Expired-token and
 * invalid-login errors still fail that Single. The legal-person variant rejects non-legal users
 * before calling the repo.
 */
package com.midanor.zjzwfw

import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.rxdatasource.ExpiredTokenException
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.net.URLEncoder

object OAuthUtil {

    private val repo = UserRepo.instance

    /**
     * The token is read on each call and is an empty string when no one is logged in; it is passed
     * to the repo unchanged.
     */
    private val accessToken: String
        get() = AccountUtil.getTokenOrEmpty()

    @JvmStatic
    fun authForPerson(url: String): Single<String> {
        // For example, "a/b?x=1" with ticket "T" becomes "a/b?x=1&ticket=T", and "a/b" becomes
        // "a/b?ticket=T".
        return repo.getTicketForPerson(accessToken)
            .map { ticket -> url + (if (url.contains("?")) "&" else "?") + "ticket=" + ticket }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * @return url带上ticket；接口业务错误时带上空ticket和错误信息
     */
    @JvmStatic
    fun authForServant(url: String, serviceCode: String): Single<String> {
        // onErrorResumeNext comes after map and observeOn, so it sees errors from both the ticket
        // request and the URL building.
        return repo.getTicketForServant(accessToken, serviceCode)
            .map { ticket ->
                val connectSym = if (url.contains("?")) "&" else "?"
                url + connectSym + "ticket=" + ticket
            }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Function { e ->
                if (e is ApiException && e !is ExpiredTokenException && e !is InvalidLoginException) {
                    val connectSym = if (url.contains("?")) "&" else "?"
                    // A message "busy" gives "...ticket=null&errorCode=&errorInfo=busy". errorCode
                    // is always left empty, and a null message becomes the text "null" through the
                    // string template.
                    val addNullTicketUrl = url + connectSym + "ticket=null&errorCode=&errorInfo=" + URLEncoder.encode("${e.message}", "UTF-8")
                    Single.just<String>(addNullTicketUrl)
                } else {
                    // Expired-token, invalid-login and non-API errors reach the subscriber
                    // unchanged.
                    Single.error<String>(e)
                }
            })
    }

    @JvmStatic
    fun authForLegalPerson(url: String): Single<String> {
        // This fails at once without a network call. Unlike the other methods, the ticket here
        // goes into the "ssoticket" parameter.
        return if (!AccountUtil.isLegalUser()) {
            Single.error(LevelNotMatchException("此应用不支持个人用户"))
        } else {
            repo.getTicketForLegalPerson(accessToken)
                .map { ticket -> url + (if (url.contains("?")) "&" else "?") + "ssoticket=" + ticket }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    class LevelNotMatchException(msg: String?) : RuntimeException(msg)
}
