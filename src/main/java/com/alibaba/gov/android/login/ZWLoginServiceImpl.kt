/*
 * Implements the public login service by storing caller callbacks in GlobalHolder and then calling
 * the start methods of EPPBBaseServiceImpl. GlobalHolder keeps one callback per kind, so a new
 * login or auth-level request replaces the earlier caller's callback, and the wrapper callbacks
 * report to the latest one. Login state comes from the token in the user manager service's user
 * info, and login and logout events travel through LocalBroadcastManager.
 */
package com.alibaba.gov.android.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.login.IAuthForLevelCallback
import com.alibaba.gov.android.api.login.ILoginCallback
import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.common.config.AppConfig
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.login.page.bindid.BindIdActivity
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.login.util.LoginUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager

internal class ZWLoginServiceImpl() : EPPBBaseServiceImpl(), ILoginService {

    /**
     * The name doubles as the key for this module's AppConfig entry read in authForLevel.
     */
    override fun moduleName(): String {
        return "EPLoginCenter"
    }

    override fun login(context: Context, callback: ILoginCallback?) {
        // The non-null cast requires the user manager service to be registered; existing user info
        // is cleared before the flow starts.
        val userManagerService = ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService
        userManagerService.clearUserInfo()
        GlobalHolder.sLoginCallback = callback

        start()
    }

    override fun registerLoginReceiver(receiver: BroadcastReceiver) {
        val tIntentFilter: IntentFilter = IntentFilter()
        tIntentFilter.addAction("com.alibaba.gov.sdk.login.broadcast")
        tIntentFilter.addAction("com.alibaba.gov.sdk.logout.broadcast")
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(ApplicationAgent.getApplication())
        localBroadcastManager.registerReceiver(receiver, tIntentFilter)
    }

    /**
     * True only when the user manager service exists, it returns user info, and that info has a
     * non-empty token.
     */
    override fun isLogin(): Boolean {
        var result = false
        val userManagerService =
            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
        userManagerService?.let {
            val userInfo = it.getUserInfo()
            userInfo?.let {
                result = !TextUtils.isEmpty(userInfo.getToken())
            }
        }

        return result
    }

    override fun unregisterLoginReceiver(receiver: BroadcastReceiver) {
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(ApplicationAgent.getApplication())
        localBroadcastManager.unregisterReceiver(receiver)
    }

    override fun authForLevel(context: Context, callback: IAuthForLevelCallback?) {

        GlobalHolder.sAuthForLevelCallback = callback

        val config = AppConfig.getConfig(moduleName())
        // For a config such as {"authLevel":"L2"} the string is started directly; a missing, empty
        // or non-String value, as in {"authLevel":2}, falls through to the bind-id URL.
        if(config != null && config is JSONObject) {
            val authLevel = config.get("authLevel")
            if (authLevel != null && authLevel is String) {
                if (!TextUtils.isEmpty(authLevel)) {
                    start(authLevel)
                    return
                }
            }
        }

        val bindIdUrl =  BindIdActivity.getBindIdUrl(false)
        start(bindIdUrl)
    }

    /**
     * Only the login callback is dropped; the auth-level and verification callbacks in
     * GlobalHolder stay set.
     */
    override fun logout() {

        LoginUtil.logout()

        GlobalHolder.sLoginCallback = null
    }
}
