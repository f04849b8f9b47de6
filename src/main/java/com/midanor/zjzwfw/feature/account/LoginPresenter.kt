/*
 * Builds login requests for phone-and-password, token-serial and legal-account logins and passes
 * each one to its repository. Every request carries the device id, device UUID, push client id and
 * GPS city code, plus a type code: "1" on the personal paths and "2" on the legal one. On success,
 * the side effects run inside doOnSuccess on the repository's emission thread, before observeOn
 * moves the result to the main thread. Those side effects store the account, record the analytics
 * user id, rebind the application database and bind push tags. The constructor makes sure a device
 * id exists before any request reads it.
 */
package com.midanor.zjzwfw.feature.account

import android.content.Context
import android.text.TextUtils

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.midanor.hzzwfw.home.Constant
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.midanor.zhengwuwang.utils.DeviceUuidFactory
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.DataAnalysisHelper
import com.ali.zw.framework.tools.RegionUtil
import com.midanor.zjzwfw.account.AccountManager
import com.ali.zw.biz.account.LegalAccountRepo
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.TokenSNOLoginBody
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.legalcertlib.LegalCertHelper
import com.igexin.sdk.PushManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

open class LoginPresenter(private val applicationContext: Context) {
    private val personalRepo = PersonalAccountRepo.getInstance()
    private val legalRepo = LegalAccountRepo.getInstance()
    private val accountManager = AccountManager.getInstance(applicationContext)

    /**
     * The device id is generated once here if it is empty, because every login body below reads
     * ZhengwuwangApplication.deviceId directly.
     */
    init {
        if (TextUtils.isEmpty(ZhengwuwangApplication.deviceId)) {
            ZhengwuwangApplication.initDeviceId()
        }
    }

    fun personLogin(phone: String, password: String, cardType: Int? = null): Single<PersonInfoBean> {
        // The flag is set as soon as the method is called, before the request runs or succeeds.
        Constant.sIsLogin = true
        return personalRepo.personLogin(
                LoginBody(
                        phone, password, ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(applicationContext),
                        PushManager.getInstance().getClientid(applicationContext), RegionUtil.getGpsCityCode(), "1", cardType, ""
                ))
                .doOnSuccess{ updateDataAfterLoginSuccess(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same flow as personLogin, but it authenticates with a token serial instead of a phone and
     * password, and its body carries no card type.
     */
    fun loginByTokenSNO(tokenSNO: String): Single<PersonInfoBean> {
        Constant.sIsLogin = true
        return personalRepo.loginByTokenSNO(
                TokenSNOLoginBody(
                        ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(applicationContext),
                        PushManager.getInstance().getClientid(applicationContext), RegionUtil.getGpsCityCode(), "1", tokenSNO)
        )
                .doOnSuccess{ updateDataAfterLoginSuccess(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shared success handler for both personal login paths. The database rebind runs after the
     * account info is stored and before the push tags are bound.
     */
    fun updateDataAfterLoginSuccess(it: PersonInfoBean) {
        accountManager.updateAccountInfo(it)
        DataAnalysisHelper.recordUserIdAfterLogin(it.userid)
        //bind account in favorites for database isolation between different users
        ZhengwuwangApplication.getInstance().setDatabase()
        //bind tag for ali push
        bindTagForAliPush()
    }

    /**
     * Repeats the personal success steps inline. It also rebuilds LegalCertHelper.info from the
     * account manager, so that line must stay after updateAccountInfo.
     */
    fun legalLogin(account: String, password: String): Single<LegalInfoBean> {
        Constant.sIsLogin = true
        return legalRepo.legalLogin(
                LoginBody(account, password, ZhengwuwangApplication.deviceId, DeviceUuidFactory.getUuid(applicationContext),
                        PushManager.getInstance().getClientid(applicationContext), RegionUtil.getGpsCityCode(), "2", null, "")
        ).doOnSuccess {
            accountManager.updateAccountInfo(it)
            DataAnalysisHelper.recordUserIdAfterLogin(it.userid)
            LegalCertHelper.info = AccountUtil.generateLegalAgentInfo(accountManager)
            //bind account for database isolation between different users
            ZhengwuwangApplication.getInstance().setDatabase()
            bindTagForAliPush()
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Picks tags by AccountHelper.accountType: 2 gives ["legal"], 4 gives ["personal",
     * "civilServant"], and any other value gives ["personal"]. A null push service skips binding
     * silently, and exceptions are only logged, so a push failure never fails the login Single.
     */
    private fun bindTagForAliPush() {
        //bind tag for ali push
        val pushService: CloudPushService? = PushServiceFactory.getCloudPushService()
        try {
            pushService?.bindTag(CloudPushService.DEVICE_TARGET, when (AccountHelper.accountType) {
                2 -> arrayOf("legal")
                4 -> arrayOf("personal", "civilServant")
                else -> arrayOf("personal")
            }, null, null)
        } catch (e: Exception) {
            LogUtil.w("bindTagForAliPush fail", e)
        }
    }
}
