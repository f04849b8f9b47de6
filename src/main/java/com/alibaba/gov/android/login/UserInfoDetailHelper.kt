/*
 * Asks the server for the signed-in account's details and copies the returned accountId into the
 * stored user info as its user id. The request runs on RxJava's IO scheduler and the result
 * arrives on the Android main thread, so the update lands some time after the call returns.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSON
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.login.api.GetUserInfoApi
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UserInfoDetailHelper() {

    fun refreshUserInfoDetail() {
        val httpService: IZWHttpService? =
            ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as? IZWHttpService
        httpService?.execute(GetUserInfoApi())?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { t ->
                try {
                    // Parse errors, a non-String result or a missing data object throw here or
                    // below and end in the catch, leaving the stored user info unchanged; a false
                    // or absent success flag skips the update.
                    val respJson = JSON.parseObject(t.result as String)
                    if (respJson.getBooleanValue("success")) {
                        val userId = respJson.getJSONObject("data").getString("accountId")
                        var userManagerService =
                            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
                        val ui = userManagerService?.getUserInfo()
                        ui?.setUserId(userId)
                        //更新用户信息
                        userManagerService =
                            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
                        userManagerService?.injectUserInfo(ui)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { t ->
                t.printStackTrace()
            }
        )
    }
}
