/*
 * Opens in-app web pages and other installed apps. Most methods pack page arguments into a Bundle
 * and pass it, with a URL, to the router service looked up from ServiceManager. openServantH5
 * starts ServantBridgeActivity directly. openSchemaLink launches another package, sometimes after
 * fetching a ticket. The router is looked up on every call, and if the lookup yields null the
 * navigation is silently skipped.
 */
package com.ali.zw.framework.tools

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.ali.zw.framework.utils.GotoUtil
import com.alibaba.gov.android.api.router.IRouterService
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.midanor.zhengwuwang.ddhybridengine.ServantBridgeActivity
import com.eldero.android.zhejiang.activity.BuildConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object OpenH5Util {
    @JvmStatic
    fun openServiceLink(context: Context, bean: MicroServiceBean) {
        val bundle = Bundle()

        // The bundle carries the URL after handleMMapUrl, but goToUri below receives the raw
        // bean.url, so the router and the page can see different strings.
        bundle.putString("url", GotoUtil.handleMMapUrl(bean.url))
        bundle.putString("title", bean.serviceName)
        bundle.putBoolean("isServiceApp", true)
        bundle.putString("serviceId", bean.serviceId.toString())
        bundle.putString("share", bean.canShare().toString())
        bundle.putString("serviceImg", bean.serviceImg)

        (ServiceManager.getInstance().getService(IRouterService::class.java.name) as IRouterService?)
                ?.goToUri(context, bean.url, bundle)
    }

    @JvmStatic
    fun openServiceLink(context: Context, serviceId: String, serviceName: String, url: String) {
        LogUtil.i("appName = serviceName = $serviceName")

        val bundle = Bundle()
        bundle.putString("url", GotoUtil.handleMMapUrl(url))
        bundle.putString("title", serviceName)
        bundle.putBoolean("isServiceApp", true)
        bundle.putString("serviceId", serviceId)
        // This overload has no bean, so share is fixed to "0" and serviceImg to null.
        bundle.putString("share", "0")
        bundle.putString("serviceImg", null)

        (ServiceManager.getInstance().getService(IRouterService::class.java.name) as IRouterService?)
                ?.goToUri(context, url, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun openH5(context: Context, url: String, placeholderTitle: String = "", entry: String? = null) {
        LogUtil.i("appName = placeHolderTitle = $placeholderTitle")

        val bundle = Bundle()

//      url 有可能是短连接，需要处理一下，不然传递到子容器后无法处理
        bundle.putString("url", GotoUtil.handleMMapUrl(url))
        bundle.putString("title", placeholderTitle)
        // entry defaults to null, so fromWhere is stored as null when callers leave it out.
        bundle.putString("fromWhere", entry)

        (ServiceManager.getInstance().getService(IRouterService::class.java.name) as IRouterService?)
                ?.goToUri(context, url, bundle)

    }

    @JvmStatic
    fun openNewsH5(context: Context, url: String, customTitle: String, origin: String, entry: String) {
        val bundle = Bundle()
        // Unlike openH5, this stores the URL without passing it through handleMMapUrl.
        bundle.putString("url", url)
        bundle.putString("title", customTitle)
        bundle.putString("fromWhere", entry)
        bundle.putString("origin", origin)
        (ServiceManager.getInstance().getService(IRouterService::class.java.name) as IRouterService?)
                ?.goToUri(context, url, bundle)
    }

    @JvmStatic
    fun openCmsH5(context: Context, url: String, title: String, origin: String) {
        openNewsH5(context, url, title, origin, "cms")
    }

    @JvmStatic
    fun openServantH5(context: Context) {
        context.startActivity(ServantBridgeActivity.intentForServant(
                context, BuildConfig.CIVIL_SERVANT_URL+"?token="+AccountUtil.getTokenOrEmpty(),
                "浙江政务服务"
        ))
    }

    @JvmStatic
    fun openShareH5(context: Context) {
        // For example, with token abc the URL ends in ?token=abc, and a legal account gets
        // ?token=abc&type=2; it then opens through openH5 with an empty title.
        var url = BuildConfig.SHARE_URL+"?token="+AccountHelper.accessToken
        if (AccountHelper.isLegal()){
            url += "&type=2"
        }
        openH5(context, url)
    }


    @JvmStatic
    fun openSchemaLink(context: Context, uri: Uri): Disposable? {

        // Returns null and does nothing when the URI fails the scheme, authority and parameter
        // checks.
        if (!validateOpenAppSchemaUri(uri)) return null

        // The Android parameter names the package to launch; if that package has no launch intent,
        // the method returns null.
        val intent = context.packageManager.getLaunchIntentForPackage(uri.getQueryParameter("Android"))?.apply {
            putExtra("param", uri.getQueryParameter("param"))
            putExtra("userType", uri.getQueryParameter("userType"))
        }

        if (intent == null) {
            return null
        } else {
            val code = uri.getQueryParameter("serviceCode")
            // Without serviceCode the app starts at once. With a code, a ticket is fetched first
            // and added as the ticket extra, and the Disposable is returned so the caller can
            // cancel the pending start.
            if (TextUtils.isEmpty(code)) {
                context.startActivity(intent)
            } else {
                return UserRepo.getInstance().getTicketForServant(AccountHelper.accessToken, code!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            intent.putExtra("ticket", it)
                            context.startActivity(intent)
                        }, {
                            LogUtil.e("获取Ticket失败", it)
                            Toast.makeText(context, "获取Ticket失败", Toast.LENGTH_SHORT).show()
                        }
                        )
            }
            return null
        }
    }

    /**
     * Passes only when the scheme is schema, the authority is openApp, and the Android, param and
     * userType parameters are all non-empty; serviceCode is optional.
     */
    private fun validateOpenAppSchemaUri(uri: Uri) = uri.scheme == "schema"
            && uri.authority == "openApp"
            && !(
            TextUtils.isEmpty(uri.getQueryParameter("Android"))
                    || TextUtils.isEmpty(uri.getQueryParameter("param"))
                    || TextUtils.isEmpty(uri.getQueryParameter("userType"))
            )


}
