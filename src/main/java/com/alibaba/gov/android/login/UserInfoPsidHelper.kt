/*
 * Fetches a psid in two chained requests: an auth code is requested first, and only when that
 * reply reports success is the code exchanged for a psid by a second request. The psid is then
 * written into the current user info, which is injected back into the user manager service. Both
 * requests run on the IO scheduler and deliver on the main thread. Errors are only printed, so a
 * failed step leaves the psid as it was and nobody is notified.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.login.api.AuthCodeLoginApi
import com.alibaba.gov.android.login.api.GetAuthCodeApi
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UserInfoPsidHelper() {

    fun refreshPsid() {
        // Requires an IZWHttpService to be registered; the non-null cast throws when the lookup
        // returns anything else.
        val httpService = ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService
        httpService.execute(GetAuthCodeApi()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        { t ->
            try {
                val respJson: JSONObject = JSON.parseObject(t.result as String)
                if (respJson.getBooleanValue("success")) {
                    // For a reply like {"success":true,"data":"abc"}, "abc" is passed on as the
                    // auth code.
                    val authCode = respJson.getString("data")
                    getPsid(authCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            t ->
            t.printStackTrace()
        })
    }

    private fun getPsid(authCode: String) {
        val httpService: IZWHttpService? =
            ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as? IZWHttpService
        httpService?.execute(AuthCodeLoginApi(authCode))?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { t ->
                try {
                    val respJson: JSONObject = JSON.parseObject(t.result as String)
                    if (respJson.getBooleanValue("success")) {
                        // Only the psid field of the fetched user info is changed before that
                        // object is injected.
                        val psid = respJson.getString("data")
                        var userManagerService =
                            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
                        val ui = userManagerService?.getUserInfo()
                        ui?.setPsid(psid)
                        //更新用户信息
                        userManagerService =
                            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
                        userManagerService?.injectUserInfo(ui)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { t ->
                t.printStackTrace()
            }
        )
    }
}
