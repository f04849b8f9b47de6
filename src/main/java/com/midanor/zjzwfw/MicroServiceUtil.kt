/*
 * Routes a tapped micro service to the right screen and keeps per-user local subscription records.
 * openService first runs checkAllowOpen, which can stop the flow with a maintenance dialog, the
 * login screen, a toast or an upgrade prompt. Only after that can GotoUtil take over a mini app
 * URL; otherwise the bean's type picks a topic page, a mini program or the H5 bridge. The
 * subscription methods key the shared local source by the current user id, read fresh on each
 * call. canUnsubscribeOrToast combines the stored lock status with the hot head booth id list to
 * decide whether unsubscribing is allowed.
 */
package com.midanor.zjzwfw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.midanor.dtbase.dialog.MaintainAlertDialog
import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionInfo
import com.midanor.zhengwuwang.activity.SpecialDetailsActivity
import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.util.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity
import com.midanor.zjzwfw.rxdatasource.datasource.ServiceStatusDataSource
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo

import org.json.JSONException
import org.json.JSONObject

object MicroServiceUtil {

    /**
     * The cast requires ServiceRepo.getInstance() to return a ServiceStatusDataSource; if it does
     * not, the first use of this object throws ClassCastException.
     */
    private val mLocalSource = ServiceRepo.getInstance() as ServiceStatusDataSource

    /**
     * Because this is a getter, each call uses the account that is logged in at that moment, not
     * the one seen when the object was created.
     */
    private val userId: String
        get() = AccountHelper.userId

    /**
     * 根据type打开不同页面
     */
    @JvmStatic
    fun openService(context: Context, bean: MicroServiceBean) {
        // check
        if (!checkAllowOpen(context, bean)) return

        // 微信小程序拦截跳转
        if (GotoUtil.canOpenMiniApp(bean.url)) return

        // Type 3 opens a topic page, type 5 a mini program and type 1 an H5 service; any other
        // type, such as 2 or 4, only shows the upgrade toast.
        if (bean.type == 3) {
            //专题
            val intent = Intent()
            val bundle = Bundle()
            // For topic pages the url field carries the page id that SpecialDetailsActivity reads,
            // not a web address.
            bundle.putString("pageId", bean.url)
            bundle.putString("activityName", bean.serviceName)
            bundle.putBoolean("canShare", bean.shareable())
            intent.putExtras(bundle)
            intent.setClass(context, SpecialDetailsActivity::class.java)
            context.startActivity(intent)
        } else if (bean.type == 5) {
            // 从extraParam中取出page和params参数
            try {
                var page: String? = null
                var params: String? = null
                // With an empty extraParam, page and params stay null. optString returns "" for a
                // missing key, so JSON without "page" passes an empty string, not null.
                if (!TextUtils.isEmpty(bean.extraParam)) {
                    val extraParamJson = JSONObject(bean.extraParam)
                    page = extraParamJson.optString("page")
                    params = extraParamJson.optString("params")
                }
                GotoUtil.openMiniApp(bean.url, page, params)
            } catch (e: JSONException) {
                // Malformed extraParam JSON throws before openMiniApp is reached, so nothing opens
                // and only the stack trace is printed.
                e.printStackTrace()
            }

        } else if (bean.type == 1) {
            OpenH5Util.openServiceLink(context, bean)
        } else {
            Tools.showToast("当前版本不支持打开该页面，请升级到最新版本")
        }
    }

    /**
     * 检查服务状态、登录状态、用户类型和认证等级是否允许打开
     */
    private fun checkAllowOpen(context: Context, bean: MicroServiceBean): Boolean {
        // The auth level is a string, which is why the level checks below compare it with "1" and
        // "2".
        val localAuth = AccountUtil.getAuthLevel()
        val isLogin = AccountUtil.getTokenOrEmpty().isNotEmpty()

        // Check order matters: maintenance (status 4) wins over everything, then login for level 2
        // and up, then user type, then auth level.
        if (bean.status == 4) {
            //维护
            val dialog = MaintainAlertDialog(context, bean.serviceId)
            dialog.setCancelable(false)
            dialog.show()
            return false
        }

        // Levels 0 and 1 open without a token. A level 3 service opened while logged out goes to
        // login and never reaches the auth-level check.
        if (bean.level >= 2 && !isLogin) {
            //需要登录
            context.startActivity(LoginActivity.intentFor(context))
            return false
        }

        //控制用户类型
        if (AccountUtil.isLegalUser() && bean.level != 5 && bean.level != 1) {
            // Reached for a legal user on any level other than 1 and 5, including level 0.
            Tools.showToast("此应用不支持法人用户")
            return false
        }
        // Level 3 rejects auth level "1", and level 4 rejects "1" and "2". Level 5 rejects anyone
        // who is not a legal user. Every other level passes. The confirm button opens
        // AuthLevelActivity with the current level.
        when (bean.level) {
            3 -> //判断等级
                if (localAuth == "1") {
                    AppDialogs.confirm(context,
                            "您的用户认证等级较低，暂无法使用该服务",
                            "请立即提升到高级等级", positiveBtnListener = { context.startActivity(AuthLevelActivity.intentFor(context, localAuth)) }).show()
                    return false
                }
            4 -> if (localAuth == "1" || localAuth == "2") {
                AppDialogs.confirm(context,
                        "您的用户认证等级较低，暂无法使用该服务",
                        "请立即提升到高级等级", positiveBtnListener = { context.startActivity(AuthLevelActivity.intentFor(context, localAuth)) }).show()
                return false
            }
            // Together with the earlier legal-user check, level 5 is legal-only and level 1 is
            // open to both user types.
            5 -> if (!AccountUtil.isLegalUser()) {
                Tools.showToast("此应用不支持个人用户")
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun subscribeLocal(serviceId: Int, lockStatus: Int) {
        // The lockStatus stored here is what canUnsubscribeOrToast later reads; a status of 1
        // blocks unsubscribing.
        mLocalSource.addSubscribeService(userId, serviceId, lockStatus)
        LogUtil.v("订阅了 $serviceId")
    }

    @JvmStatic
    fun unsubscribeLocal(serviceId: Int) {
        mLocalSource.removeSubscribeService(userId, serviceId)
    }

    @JvmStatic
    fun isSubscribed(serviceId: Int): Boolean {
        return mLocalSource.isLocalSubscribed(userId, serviceId)
    }

    /**
     * @return null 代表本地没有存储
     */
    private fun getLockStatus(serviceId: Int): Int? {
        return mLocalSource.getLockStatusOfSubscribeService(userId, serviceId)
    }

    /**
     * 是否可以取消订阅，不可时弹show toast
     */
    @JvmStatic
    fun canUnsubscribeOrToast(serviceId: Int): Boolean {
        // A null result means this user has no local record for the service, and unsubscribing is
        // then allowed.
        val lockStatus = getLockStatus(serviceId)
        if (lockStatus != null) {
            // Status 1 is always refused. Any other status is refused only when the id is a hot
            // head booth service. For example, status 0 for id 12 with 12 in the booth list gives
            // false and a toast.
            when (lockStatus) {
                1 -> {
                    Tools.showToast("锁应用无法进行此操作~")
                    return false
                }
                else -> if (inHotHeadBooth(serviceId)) {
                    Tools.showToast("锁定服务无法取消订阅")
                    return false
                }
            }
        }
        return true
    }

    private fun inHotHeadBooth(serviceId: Int): Boolean {
        // The log line is written only on a hit.
        val ids = mLocalSource.getHotHeadServiceIds()
        val contains = ids.contains(serviceId)
        if (contains) {
            LogUtil.d("是首页头部固定展台: $serviceId")
        }
        return contains
    }

    @JvmStatic
    fun updateHotHeadService(serviceInfo: ExhibitionInfo) {
        // Passes the booth info to the shared local source; unlike the subscription methods, no
        // user id is involved.
        mLocalSource.updateHotHeadService(serviceInfo)
    }
}
