/*
 * Logs the user out by first clearing local state synchronously when logout() is called, then
 * returning the server logout as a Completable. Cookies, several cached user-dao entries, the
 * analytics user id, the stored account and the legal certificate info are all cleared, and the
 * database is rebound, before the request is subscribed. Push tags are unbound only once the
 * server call completes, and the result is delivered on the main thread.
 */
package com.midanor.zjzwfw.feature.account

import android.content.Context

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.midanor.zhengwuwang.utils.DeviceUuidFactory
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.account.AccountManager
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.legalcertlib.LegalCertHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class LogoutPresenter(private val applicationContext: Context) {
    private val repo = PersonalAccountRepo.getInstance()

    fun logout(): Completable {
        // The token is captured before the account info is cleared further down, because the
        // server call at the end still needs it.
        val token = AccountUtil.getTokenOrEmpty()

        //清除cookie
        com.midanor.dtbase.utils.Tools.removeCookies(Tools.getContext())

        //remove account settings from cache
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("select_hot_booth")
        // Each cache key is deleted on its own, and the same set is cleared whatever the account
        // type.
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("get_message_list")
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("user_personal_setting")
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("legal_personal_setting")
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("system_message")
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("receiving_address")
        DataAnalysisHelper.clearUserIdAfterLogout()

        AccountManager.getInstance(applicationContext).clearAccountInfo()
        //bind account in favorites for database isolation between different users
        ZhengwuwangApplication.getInstance().setDatabase()
        LegalCertHelper.info = null
        // If this request fails, doOnComplete is skipped and the push tags stay bound, even though
        // the local state above is already cleared.
        return repo.logout(token, ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(applicationContext))
                .doOnComplete {
                    unbindTagForAliPush()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun unbindTagForAliPush() {
        //unbind tag for ali push
        val pushService: CloudPushService? = PushServiceFactory.getCloudPushService()
        try {
            // Uses the same account-type-to-tag mapping as the login side, so the removed tags
            // match the ones bound at login. Exceptions here are only logged.
            pushService?.unbindTag(CloudPushService.DEVICE_TARGET, when (AccountHelper.accountType) {
                2 -> arrayOf("legal")
                4 -> arrayOf("personal", "civilServant")
                else -> arrayOf("personal")
            }, null, null)
        } catch (e: Exception) {
            LogUtil.w("unbindTagForAliPush fail", e)
        }
    }
}
