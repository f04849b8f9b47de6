package com.midanor.zjzwfw

import com.eldero.android.zhejiang.activity.BuildConfig
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import com.midanor.dtbase.utils.GotoUtil
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity
import com.midanor.zhengwuwang.ddhybridengine.ServantBridgeActivity
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object OpenH5Util {

    @JvmStatic
    fun openServiceLink(context: Context, bean: MicroServiceBean) {
        // When interceptUrl returns true, nothing is started here.
        if (!GotoUtil.interceptUrl(context, bean.url, bean.serviceName)) {
            context.startActivity(BridgeActivity.intentForServiceApp(
                    context,
                    GotoUtil.handleMMapUrl(bean.url),
                    bean.serviceName,
                    bean.serviceId,
                    bean.serviceImg,
                    bean.canShare()
            ))
        }
    }

    /**
     * Overload for callers without a bean: it passes no service image and a share flag of 0.
     */
    @JvmStatic
    fun openServiceLink(context: Context, serviceId: Int, serviceName: String, url: String) {
        LogUtil.i("appName = serviceName = $serviceName")
        if (!GotoUtil.interceptUrl(context, url, serviceName)) {
            context.startActivity(BridgeActivity.intentForServiceApp(
                    context,
                    GotoUtil.handleMMapUrl(url),
                    serviceName,
                    serviceId,
                    null,
                    0
            ))
        }
    }

    /**
     * JvmOverloads gives Java callers versions without placeholderTitle and entry, which then
     * default to "" and null.
     */
    @JvmStatic
    @JvmOverloads
    fun openH5(context: Context, url: String, placeholderTitle: String = "",
               entry: String? = null) {
        LogUtil.i("appName = placeHolderTitle = $placeholderTitle")
        if (!GotoUtil.interceptUrl(context, url, placeholderTitle)) {
            context.startActivity(BridgeActivity.intentFor(
                    context,
                    GotoUtil.handleMMapUrl(url),
                    placeholderTitle,
                    entry
            ))
        }
    }

    @JvmStatic
    fun openNewsH5(context: Context, url: String, customTitle: String,
                   origin: String, entry: String) {
        if (!GotoUtil.interceptUrl(context, url, customTitle)) {
            context.startActivity(BridgeActivity.intentForNews(
                    context,
                    GotoUtil.handleMMapUrl(url),
                    customTitle,
                    origin,
                    entry
            ))
        }
    }

    @JvmStatic
    fun openCmsH5(context: Context, url: String, title: String, origin: String) {
        // CMS pages reuse the news container with entry fixed to "cms".
        openNewsH5(context, url, title, origin, "cms")
    }

    @JvmStatic
    fun openServantH5(context: Context) {
        // The token goes into the URL query and is empty when logged out. This path starts
        // ServantBridgeActivity directly, without interceptUrl or handleMMapUrl.
        val url = "${BuildConfig.PORTAL_HOST}civilServant/#/?token=" + AccountUtil.getTokenOrEmpty()
        context.startActivity(ServantBridgeActivity.intentForServant(
                context,
                url, "示例门户"
        ))
    }


    @JvmStatic
    fun openShareH5(context: Context) {
        var url = "${BuildConfig.PORTAL_HOST}invitation/#/?token=" + AccountHelper.accessToken
        if (AccountHelper.isLegal()) {
            // type=2 is added only for legal accounts. Going through openH5 means interceptUrl and
            // handleMMapUrl still apply.
            url += "&type=2"
        }
        openH5(context, url)
    }

    @JvmStatic
    fun openSchemaLink(context: Context, uri: Uri): Disposable? {
        if (validateOpenAppSchemaUri(uri)) {
            // The "Android" parameter names the package to launch. If the package manager gives no
            // launch intent for it, the method returns null and starts nothing.
            val intent = context.packageManager
                    .getLaunchIntentForPackage(uri.getQueryParameter("Android")) ?: return null
            intent.putExtra("param", uri.getQueryParameter("param"))
                    .putExtra("userType", uri.getQueryParameter("userType"))

            val serviceCode = uri.getQueryParameter("serviceCode")
            // Without a serviceCode the app starts at once. With one, the launch waits for the
            // ticket, and a failed request shows a toast instead of launching.
            if (TextUtils.isEmpty(serviceCode)) {
                context.startActivity(intent)
                return null
            } else {
                // The returned Disposable lets the caller cancel a pending ticket request before
                // the intent is started.
                return UserRepo.getInstance().getTicketForServant(AccountHelper.accessToken, serviceCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ ticket ->
                            intent.putExtra("ticket", ticket)
                            context.startActivity(intent)
                        }) { throwable ->
                            LogUtil.e("获取Ticket失败", throwable)
                            Toast.makeText(context, "获取Ticket失败", Toast.LENGTH_SHORT).show()
                        }
            }
        }

        // This is also the result when the URI fails validation.
        return null
    }

    private fun validateOpenAppSchemaUri(uri: Uri): Boolean {
        // notFoundParam is true when any of Android, param or userType is missing or empty.
        val notFoundParam = !(!TextUtils.isEmpty(uri.getQueryParameter("Android"))
                && !TextUtils.isEmpty(uri.getQueryParameter("param"))
                && !TextUtils.isEmpty(uri.getQueryParameter("userType")))

        return (uri.scheme == "schema") and (uri.authority == "openApp") and !notFoundParam
    }
}
