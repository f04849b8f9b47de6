/*
 * Decides whether a web url needs single sign-on and, if so, produces a Single that emits the url
 * to load. checkIsSsoUrl and ssoAuth both classify the url through getUrlType, and ssoAuth then
 * picks the personal, legal-person or servant OAuth call for that type. Each branch that calls
 * OAuthUtil first requires a stored user id and otherwise fails with InvalidTokenException.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils

import android.net.Uri
import com.ali.zw.biz.account.api.InvalidTokenException
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.tools.OAuthUtil
import com.midanor.zhengwuwang.ddhybridengine.Hybrid
import io.reactivex.Single
import kotlin.jvm.JvmStatic

object SSOHelper {

    private const val TYPE_NONE = -1
    private const val TYPE_PERSON = 0
    private const val TYPE_LEGAL = 1
    private const val TYPE_SERVANT = 2
    private const val TYPE_SERVANT_OLD = 3

    @JvmStatic
    fun checkIsSsoUrl(url: String): Boolean {
        // -1 is TYPE_NONE, so a url counts as SSO when it matches any configured prefix list or a
        // legacy servant host.
        return getUrlType(url) != -1
    }

    @JvmStatic
    fun ssoAuth(url: String): Single<String> {
        return when (getUrlType(url)) {
            TYPE_PERSON -> {
                // Only personal urls with a login, oauth or redirect action and no "&ticket=" are
                // exchanged, so a url that already carries a ticket is loaded as it is.
                if (isAuthUrl(url) && !url.contains("&ticket=")) {
                    if (!isNotLogin()) {
                        OAuthUtil.authForPerson(url).doOnSuccess { LogUtil.i("个人单点登录: $it") }
                    } else {
                        Single.error(InvalidTokenException("未登录"))
                    }
                } else {
                    Single.just(url)
                }
            }

            TYPE_LEGAL -> {
                if (!isNotLogin()) {
                    OAuthUtil.authForLegalPerson(url).doOnSuccess { LogUtil.i("法人单点登录: $it") }
                } else {
                    Single.error(InvalidTokenException("未登录"))
                }
            }

            TYPE_SERVANT -> {
                if (!isNotLogin()) {
                    OAuthUtil.authForPerson(url).doOnSuccess { LogUtil.i("公务员使用个人单点登录: $it") }
                } else {
                    Single.error(InvalidTokenException("未登录"))
                }
            }

            TYPE_SERVANT_OLD -> {
                if (!isNotLogin()) {
                    val uri = Uri.parse(url)
                    val serviceCode = uri.getQueryParameter("serviceCode")
                    val redirectUrl = uri.getQueryParameter("redirectUrl")
                    // With no serviceCode the result is an empty string; with serviceCode but no
                    // redirectUrl the whole url goes through personal auth; with both, for example
                    // ?serviceCode=a&redirectUrl=b, authForServant("b", "a") is called.
                    if (serviceCode == null) {
                        Single.just("")
                    } else if (redirectUrl == null) {
                        OAuthUtil.authForPerson(url).doOnSuccess { LogUtil.i("公务员使用个人单点登录: $it") }
                    } else {
                        OAuthUtil.authForServant(redirectUrl, serviceCode).doOnSuccess { LogUtil.i("公务员单点登录: $it") }
                    }
                } else {
                    Single.error(InvalidTokenException("未登录"))
                }
            }

            else -> Single.just("")
        }
    }

    private fun isAuthUrl(url: String): Boolean {
        return url.contains("action=login")
                || url.contains("action=oauth")
                || url.contains("action=redirect")
    }

    // Classifies the url by the configured login url prefixes and a few fixed legacy servant hosts
    private fun getUrlType(url: String): Int {
        // Order decides overlaps: a url matching both a personal and a servant prefix is personal,
        // and the legacy servant test wins over legal and newer servant prefixes.
        if (Hybrid.PERSONAL_LOGIN_URLS.any { url.startsWith(it) }) {
            return TYPE_PERSON
        }
        if (Hybrid.SERVANT_LOGIN_OLD_URLS.any { url.startsWith(it) } || url.startsWith("http://203.0.113.10:8088/yjj/sso/login") || hasHost(url, "203.0.113.20")) {
            return TYPE_SERVANT_OLD
        }
        if (Hybrid.LEGAL_LOGIN_URLS.any { url.startsWith(it) }) {
            return TYPE_LEGAL
        }
        return if (Hybrid.SERVANT_LOGIN_URLS.any { url.startsWith(it) }) {
            TYPE_SERVANT
        } else TYPE_NONE
    }

    private fun hasHost(url: String, host: String): Boolean {
        return try {
            // A url with no host gives null here, so equals returns false; any parse exception
            // also yields false.
            host.equals(Uri.parse(url).host, ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    private fun isNotLogin(): Boolean {
        // An empty user id is taken as logged out.
        return AccountUtil.getUserIdOrEmpty().isEmpty()
    }
}
