/*
 * Routes a card-wallet entry, given as a string map of flags and URLs, to one destination: the
 * login screen, a warning dialog, the network ID card screens, a mini app, an H5 page or an
 * external view intent. openCardMiniApp reads the flags and checks, in order, login, the linking
 * requirement, auth level, maintenance status and ownership, then hands a type code and URL to
 * open. open dispatches on that type: "1" builds a mini-app URL through formatMiniAppUrl, "2"
 * rewrites the redirect query parameter before opening H5, and anything else starts an ACTION_VIEW
 * intent. No state is kept between calls; login and region values are read fresh from their
 * helpers each time.
 */
package com.ali.zw.framework.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog

import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardActivity
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch
import com.ali.zw.foundation.gray.GrayScaleReleaseManager
import com.ali.zw.framework.utils.GotoUtil

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlin.jvm.JvmStatic

/**
 * 打开小程序
 */
object MiniAppUtil {

    /**
     * 证照卡包打开小程序
     */
    @JvmStatic
    fun openCardMiniApp(activity: Activity, data: Map<String, String?>) {
        // relation is true for any value but "0", including a missing key; needLogin and bindAuth
        // are true only for exactly "1", and userOwn only for exactly "0".
        val relation = "0" != data["relation"] //是否是必须关联的
        val needLogin = "1" == data["needLogin"] //是否必须要登录
        val entUrl = data["entUrl"]
        val bindUrl = data["bindUrl"]
        val applyType = data["applyType"]
        val userOwn = "0" == data["userOwn"] //是否已拥有
        val cardUrl = data["cardUrl"]
        val detailType = data["detailType"] //详情页点击类型
        val bindAuth = "1" == data["bindAuth"] //绑卡是否需要认证
        val sign = data["sign"]
        // This runs before the relation check, so a card marked needLogin sends a logged-out user
        // to login even when linking is not required.
        if (needLogin && !AccountHelper.isLoggedIn()) {
            activity.startActivity(LoginActivity.intentFor(activity)) //登录
            return
        }
        // Cards that need no linking skip the auth-level, maintenance and ownership checks and
        // always open with detailType and cardUrl.
        if (!relation) {
            //不是必须要关联
            open(activity, detailType, cardUrl, data, userOwn)
            return
        }
        if (AccountHelper.isLoggedIn()) {
            // An auth level of "1" blocks the card; the dialog's confirm action starts person
            // verification instead of opening anything.
            if ("1" == AccountUtil.getAuthLevel()) {
                //未提升高级权限
                AppDialogs.confirm(
                        activity,
                        "您的用户认证等级较低，暂无法使用该服务",
                        "请立即提升到高级等级",
                        null,
                        { ZWPersonAuthSwitch.showPersonVerify(activity) })
                        .show()
            } else {
                val status = data["status"]
                // A status of "1" only shows the maintenance dialog and returns before any
                // navigation.
                if (status != null && status == "1") {
                    AlertDialog.Builder(activity)
                            .setMessage(data["cardName"] + "系统维护中，请稍后查看")
                            .setPositiveButton("知道了"){d, _ -> d.dismiss()}
                            .create()
                            .show()
                    return
                }
                // A sign of "net" bypasses the type-based open and goes to NetIdCardActivity,
                // choosing the show or bind screen by userOwn.
                if (sign != null && sign == "net") {
                    openIdCard(activity, userOwn, sign)
                } else {
                    if (userOwn) {
                        //已经拥有
                        open(activity, detailType, cardUrl, data, userOwn)
                    } else {
                        // bindUrl is used only when the gray config "add_cert_switch" is the
                        // string "true" and bindUrl is present; otherwise entUrl is used, in both
                        // cases with applyType.
                        if ("true" == GrayScaleReleaseManager.getInstance().getGrayConfig("add_cert_switch") && bindUrl != null) {
                            open(activity, applyType, bindUrl, data, userOwn)
                        } else {
                            open(activity, applyType, entUrl, data, userOwn)
                        }
                    }
                }
            }
        } else {
            // Reached when linking is required but nobody is logged in, which covers cards whose
            // needLogin flag was not "1".
            activity.startActivity(LoginActivity.intentFor(activity)) //登录
        }
    }

    /**
     * Entry for the JS bridge: bound plays the role of userOwn and the sign is fixed to "net".
     */
    fun openIdCardFromJsapi(activity: Activity, bound: Boolean) {
        openIdCard(activity, bound, "net")
    }

    @SuppressLint("CheckResult")
    private fun openIdCard(activity: Activity, userOwn: Boolean, sign: String) {
        if (userOwn) {
            //已经拥有
            activity.startActivity(NetIdCardActivity.intentForShow(activity, sign))
        } else {
            activity.startActivity(NetIdCardActivity.intentForBind(activity, sign))
        }
    }

    /**
     * A null url or type makes open return without doing anything.
     */
    private fun open(context: Context, type: String?, url: String?, data: Map<String, String?>, userOwn: Boolean) {
        var url = url ?: return
        if (type == null) return
        when (type) {
            "1" //小程序
            -> {
                openMiniApp(data, url)
                return
            }
            "2"   //H5
            -> {
                val parsedUri = Uri.parse(url)
                // Example: for "h?redirect=" + Uri.encode(r), r gains cityCode plus checkAuth when
                // owned or bindAuth otherwise; the encoded old r is then swapped for the encoded
                // new one. If the URL does not hold r in exactly that encoded form, replaceFirst
                // matches nothing and the URL stays unchanged.
                val redirect = parsedUri.getQueryParameter("redirect")
                if (redirect != null) {
                    val newRedirectBuilder = Uri.parse(redirect).buildUpon()
                            .appendQueryParameter("cityCode", RegionUtil.getAppRegionCode())
                    if (userOwn) {
                        newRedirectBuilder.appendQueryParameter("checkAuth", data["checkAuth"])
                    } else {
                        newRedirectBuilder.appendQueryParameter("bindAuth", data["bindAuth"])
                    }
                    val raw = newRedirectBuilder.build().toString()

                    url = url.replaceFirst("redirect=" + Uri.encode(redirect), "redirect=" + Uri.encode(raw), false)
                }
                OpenH5Util.openH5(context, url)
            }
            else   //其他App
            -> {
                LogUtil.d("url = $url")
                val intent = Intent(Intent.ACTION_VIEW)
                // userOwnStatus reuses the input's encoding, so an owned card sends "0" and an
                // unowned one sends "1".
                intent.data = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("userOwnStatus", if (userOwn) "0" else "1")
                        .appendQueryParameter("bgColor", data["bgColor"])
                        .build()
                // When no app handles the URI, the exception is printed and nothing opens.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

    }


    private fun openMiniApp(data: Map<String, String?>, url: String) {
        val urlForMini = formatMiniAppUrl(data, url)
        GotoUtil.canOpenMiniApp(urlForMini)
    }

    /**
     * 拼接小程序url
     */
    private fun formatMiniAppUrl(data: Map<String, String?>, url: String): String {
        // Every map entry except cardUrl and entUrl is joined as key=encoded value; a null value
        // is encoded as the text "null" by toString.
        val dataBuilder = StringBuilder()
        for ((key, value) in data) {
            if ("cardUrl" != key && "entUrl" != key) {
                dataBuilder.append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8")).append("&")
            }
        }
        // cityCode and type=detail are always appended last, after the entries taken from the map.
        dataBuilder.append("cityCode=").append(RegionUtil.getAppRegionCode()).append("&").append("type=detail")
        try {
            // This appends with '&', so url must already carry a query. The query goes double-encoded,
            // as GotoUtil.canOpenMiniApp decodes it twice: "x?a=1" with {appId=7} becomes
            // "x?a=1&query=appId%253D7%2526cityCode%253D…%2526type%253Ddetail".
            return url + "&query=" + URLEncoder.encode(URLEncoder.encode(dataBuilder.toString(), "UTF-8"), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Reached only when encoding throws; the URL is then returned without the query parameter.
        return url
    }
}
