/*
 * Routes a tap on a card entry to a destination chosen from the string fields of a data map.
 * openCardMiniApp applies its gates in order: login, relation, auth level, then maintenance
 * status. It then sends sign "net" to native screens through openIdCard and everything else
 * through open. open chooses by URL type between a mini app, an H5 page with a rewritten redirect
 * parameter, or a plain ACTION_VIEW intent. formatMiniAppUrl packs the remaining map entries into
 * the query that the mini-app path hands to GotoUtil.
 */
package com.midanor.hzzwfw.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog

import com.midanor.dtbase.utils.GotoUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.util.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity
import com.midanor.zjzwfw.feature.card.idcard.NetIdCardActivity
import com.midanor.zjzwfw.feature.card.idcard.NetIdCardPresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.NotFoundNetIdInfoException

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object MiniAppUtil {
    /**
     * One presenter held for the lifetime of this object and reused by every bind check in
     * openIdCard.
     */
    private val idCardPresenter = NetIdCardPresenter()

    @JvmStatic
    fun openCardMiniApp(activity: Activity, data: Map<String, String>) {
        // The flags compare exact strings, so a missing key counts as the opposite of the tested
        // value: no relation key makes needRelate true, no needLogin key makes needLogin false,
        // and userOwn is true only for "0".
        val needRelate = "0" != data["relation"]
        val needLogin = "1" == data["needLogin"]
        val relationUrl = data["entUrl"]
        val relationUrlType = data["applyType"]
        val userOwn = "0" == data["userOwn"]
        val userOwnUrl = data["cardUrl"]
        val userOwnUrlType = data["detailType"]
        val bindAuth = "1" == data["bindAuth"]
        val cardSign = data["sign"]
        // This login check applies only when needLogin is "1"; entries that need relation are
        // checked again below regardless of this flag.
        if (needLogin) {
            if (!AccountHelper.isLoggedIn()) {
                activity.startActivity(LoginActivity.intentFor(activity))
                return
            }
        }
        // Without relation, the card's own URL opens directly and skips the auth level,
        // maintenance and net ID card checks.
        if (!needRelate) {
            open(activity, userOwnUrlType, userOwnUrl, data, userOwn)
            return
        }
        if (!AccountHelper.isLoggedIn()) {
            activity.startActivity(LoginActivity.intentFor(activity))
            return
        }

        //网办帐号认证级别校验提示
        if ("1" == AccountUtil.getAuthLevel()) {
            // Auth level "1" blocks the card; the positive button opens the upgrade screen with
            // the current level.
            AppDialogs.confirm(activity, "您的用户认证等级较低，暂无法使用该服务", "请立即提升到高级等级",
                    positiveBtnListener = {
                activity.startActivity(AuthLevelActivity.intentFor(activity, AccountUtil.getAuthLevel()))
            }).show()
            return
        }

        // Status "1" marks the card as under maintenance; the dialog names cardName and nothing
        // opens.
        if ("1" == data["status"]) {
            AlertDialog.Builder(activity)
                    .setMessage("${data["cardName"]}系统维护中，请稍后查看")
                    .setPositiveButton("知道了") { dialog, _ -> dialog.dismiss() }.create().show()
            return
        }

        //网证由app原生页面处理
        if (cardSign != null) {
            // Only sign "net" takes the native path; any other sign falls through to the URL
            // handling below.
            when (cardSign) {
                "net" -> {
                    openIdCard(activity, userOwn, cardSign)
                    return
                }
            }
        }

        // userOwn picks the cardUrl/detailType pair, otherwise entUrl/applyType; a missing URL or
        // type makes open return without doing anything.
        if (userOwn) {
            open(activity, userOwnUrlType, userOwnUrl, data, true)
        } else {
            open(activity, relationUrlType, relationUrl, data, false)
        }
    }

    @SuppressLint("CheckResult")
    private fun openIdCard(activity: Activity, userOwn: Boolean, cardSign: String) {
        // A card the user already owns is shown at once. Otherwise the user is authenticated,
        // bindability is checked with that result, and the bind screen opens on the main thread
        // with the returned licenseId, userNameDis and dataIdDis.
        if (userOwn) {
            activity.startActivity(NetIdCardActivity.intentForShow(activity, cardSign))
        } else {
            AccountUtil.zmAuthForMyself(activity)
                    .flatMap { idCardPresenter.checkBindable(cardSign, it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        activity.startActivity(NetIdCardActivity.intentForBind(activity,
                                cardSign, it.licenseId, it.userNameDis, it.dataIdDis))
                    }
                    .subscribe({return@subscribe}, {
                        if (it is NotFoundNetIdInfoException) {
                            AppDialogs.alert(activity, message = "暂未获取到您的相关信息").show()
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(it))
                        }
                    })
        }
    }

    private fun open(context: Context, urlType: String?, openUrl: String?,
                     data: Map<String, String>, userOwn: Boolean) {
        if (urlType == null || openUrl == null) {
            return
        }
        // Type "1" goes to a mini app and "2" to an H5 page; any other value falls through to the
        // plain view intent below.
        when (urlType) {
            // 小程序
            "1" -> {
                openMiniApp(data, openUrl)
                return
            }
            // 重写redirect参数后以H5打开
            "2" -> {
                val old = Uri.parse(openUrl).getQueryParameter("redirect")
                val receiver = Uri.parse(old).buildUpon()
                        .appendQueryParameter("cityCode", RegionUtil.getAppRegionCode())
                if (userOwn) {
                    receiver.appendQueryParameter("checkAuth", data["checkAuth"])
                } else {
                    receiver.appendQueryParameter("bindAuth", data["bindAuth"])
                }
                val s = receiver.build().toString()
                val finalUrl = openUrl.replaceFirst("redirect=" + Uri.encode(old),
                        "redirect=" + Uri.encode(s))
                OpenH5Util.openH5(context, finalUrl)
                return
            }
        }

        // 普通链接
        LogUtil.d("url = " + openUrl)
        val intent = Intent(Intent.ACTION_VIEW)
        // The page receives userOwnStatus as 1 or 0, together with the card's bgColor.
        val uri = Uri.parse(openUrl).buildUpon()
                .appendQueryParameter("userOwnStatus", (if (userOwn) 1 else 0).toString())
                .appendQueryParameter("bgColor", data["bgColor"]).build()
        intent.data = uri
        // If no app can handle the URI, the exception is only printed and nothing opens.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun openMiniApp(data: Map<String, String>, url: String) {
        GotoUtil.canOpenMiniApp(formatMiniAppUrl(data, url))
    }

    /**
     * Builds "key=value&" for every entry except cardUrl and entUrl, each value encoded, then adds
     * cityCode and type=detail. The whole string is URL-encoded twice as one query value, as
     * GotoUtil.canOpenMiniApp decodes it twice. For example, {a=1} gives
     * url + "&query=a%253D1%2526cityCode%253D...%2526type%253Ddetail".
     */
    private fun formatMiniAppUrl(data: Map<String, String>, url: String): String {
        val stringBuilder = StringBuilder()
        for ((key, value) in data) {
            if (key != "cardUrl" && key != "entUrl") {
                // Entries are appended in the map's iteration order, and each value is encoded
                // once here before the whole string is encoded twice more below.
                stringBuilder.append(key).append("=").append(URLEncoder.encode("$value", "UTF-8")).append("&")
            }
        }
        stringBuilder.append("cityCode=").append(RegionUtil.getAppRegionCode()).append("&")
        stringBuilder.append("type=detail")
        // If encoding fails, the url is returned without a query; UTF-8 is a charset every Java
        // platform must support.
        var result = url
        try {
            result += "&query=" + URLEncoder.encode(URLEncoder.encode(stringBuilder.toString(), "UTF-8"), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }
}
