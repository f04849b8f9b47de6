/*
 * Reads the signed-in user's account data and turns it into display text, icons and input checks
 * for the screens. Token, user id, auth level and legal-user status come from AccountHelper, while
 * nickname, real name and phones come from SpUtilKT. The name, label and icon helpers build on
 * those getters. The face-certification flow chains three steps: a server request for
 * certification data, the certification screen, and a result report back to the server.
 */
package com.midanor.zjzwfw

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.alibaba.jupiter.plugin.tools.IdCardUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.account.AccountManager
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.midanor.zjzwfw.core.ApiException
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.legalcertlib.LegalCertHelper
import com.midanor.zjzwfw.rxdatasource.SilentException
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.eldero.android.zhejiang.activity.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

object AccountUtil {
    private fun getUserId(): String = AccountHelper.userId

    private fun getNickName(): String = SpUtilKT.getString("nick_name")

    private fun getRealName(): String = SpUtilKT.getString("real_name")

    private fun getPhoneNumber(): String = SpUtilKT.getString("mobile_phone")

    private fun getOriginPhone(): String = SpUtilKT.getString("original_phone")

    @JvmStatic
    fun getTokenOrEmpty(): String = AccountHelper.accessToken

    @JvmStatic
    fun getUserIdOrEmpty(): String = getUserId()

    @JvmStatic
    fun getAuthLevel(): String = AccountHelper.accountAuthLevel

    @JvmStatic
    fun getPhoneNumberOrEmpty(): String = getPhoneNumber()

    @JvmStatic
    fun getLegalPhoneOrEmpty(): String = getOriginPhone()

    @JvmStatic
    fun isLegalUser(): Boolean = AccountHelper.isLegal()

    /**
     * Values are stored per user by prefixing the key with the current user id, so user "42" with
     * key "x" reads "42_x"; while no user is signed in the key becomes "_x".
     */
    @JvmStatic
    fun getUserOwnFieldOrEmpty(key: String): String = SpUtilKT.getString("${getUserId()}_$key")

    @JvmStatic
    fun putUserOwnField(key: String, value: String) {
        SpUtilKT.update {
            putString("${getUserId()}_$key", value)
        }
    }

    @JvmStatic
    fun getAuthWayOrEmpty(bean: PersonInfoBean): String {
        return when {
            !TextUtils.isEmpty(bean.highauth) -> {
                bean.highauth
            }
            !TextUtils.isEmpty(bean.issiteauth) && bean.issiteauth == "1" -> {
                if (bean.rp_status == "1") {
                    if (bean.alipayAuthStatus == "1") {
                        "人脸识别、支付宝实名、现场实名"
                    } else {
                        "人脸识别、现场实名"
                    }
                } else {
                    "现场实名"
                }
            }
            !TextUtils.isEmpty(bean.alipayAuthStatus) && bean.alipayAuthStatus == "1" -> {
                if (bean.rp_status == "1") {
                    "人脸识别、支付宝实名"
                } else {
                    "支付宝实名"
                }
            }
            !TextUtils.isEmpty(bean.rp_status) && bean.rp_status == "1" -> {
                "人脸识别"
            }
            else -> ""
        }
    }

    @JvmStatic
    fun getAuthLabelOrEmpty() = getAuthLabelOrEmpty(getAuthLevel())

    /** The label of the given level (the older screens pass the level of the info they show). */
    @JvmStatic
    fun getAuthLabelOrEmpty(level: String?) = when (level) {
        "1" -> "未实名认证"
        "2" -> "初级实名认证"
        "3" -> "高级实名认证"
        else -> ""
    }

    @JvmStatic
    fun getAuthIcon(): Int = when (getAuthLevel()) {
        "2" -> R.mipmap.ic_low_authentication
        "3" -> R.mipmap.ic_high_authentication
        else -> R.mipmap.ic_unauthentication
    }

    /** As getAccountName, from a login reply's user info (nickname, real name, phone). */
    @JvmStatic
    fun getAccountNameFromInfo(info: com.midanor.zhengwuwang.bean.LoginInfo.DataBean): String = when {
        // Same priority as getAccountName, except the last fallback turns a null phone into "".
        !info.nickName.isNullOrEmpty() -> info.nickName
        !info.username.isNullOrEmpty() ->
            if (isLegalUser() && info.username.count() > 6) "${info.username.substring(0, 6)}..." else info.username
        else -> info.mobilephone ?: ""
    }

    @JvmStatic
    fun getAccountName(): String {
        return when {
            getNickName().isNotEmpty() -> {
                getNickName()
            }
            getRealName().isNotEmpty() -> {
                // Long legal-entity names are shortened to six characters
                if (isLegalUser() && getRealName().count() > 6)
                    "${getRealName().substring(0, 6)}..."
                else
                    getRealName()
            }
            else -> {
                getPhoneNumber()
            }
        }
    }

    @JvmStatic
    fun validateIDNumber(number: String) = IdCardUtil.isValidatedAllIdCard(number)

    @JvmStatic
    fun validateIDName(name: String) = name.replace("•", "")
        .replace("·", "").length in 2..15 &&
        name.matches(Regex("^[\\u4e00-\\u9fa5·•]+$"))

    @JvmStatic
    fun validatePassword(password: CharSequence) = validatePassword(password, !isLegalUser())

    @JvmStatic
    fun validatePassword(password: CharSequence, isPerson: Boolean) = if (password.isEmpty()) {
        false
    } else if (isPerson) {
        Tools.ispsd(password.toString())
    } else {
        // \w allows only letters, digits and underscore, 6 to 18 characters long.
        if (password.matches(Regex("\\w{6,18}"))) {
            var secure = 0
            if (password.matches(Regex(".*\\d.*"))) ++secure
            if (password.matches(Regex(".*[a-zA-Z].*"))) ++secure
            if (password.matches(Regex(".*_.*"))) ++secure
            // Exactly two of the three classes must appear. "abc123" passes, while "abc_123", with
            // all three, fails, and so does "abcdef", with only one.
            secure == 2
        } else {
            false
        }
    }

    @JvmStatic
    fun notifyAuthLevelUpgraded(appContext: Context, newLevel: String) =
        AccountManager.getInstance(appContext).updateAuthLevel(newLevel)

    fun isPersonalAuthByOtherCards(appContext: Context): Boolean =
        AccountManager.getInstance(appContext).personalIdCardType
            .takeIf { it.isNotEmpty() && it != "1" } != null

    @JvmStatic
    fun generateLegalAgentInfo(accountManager: AccountManager) = if (isLegalUser()) {
        with(accountManager) {
            LegalCertHelper.LegalAgentInfo(
                getUserId(),
                legalAgentPhone,
                legalAgentIdNum,
                legalAgentName
            )
        }
    } else {
        null
    }

    fun initZmAuthForMyself(): Single<ZmCertBizDataH5Bean> {
        // Sends the current token with two empty fields and delivers the result on the main
        // thread.
        return UserRepo.getInstance()
            .getZmRealAuthBizData(
                InitZmRealAuthenticationBody(
                    AccountHelper.accessToken,
                    "",
                    ""
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The Single emits the ticket id only after the server has accepted the passed result. Its
     * subscriber runs on whatever thread the callback uses, since no observeOn is applied here.
     */
    fun zmAuthForMyself(activity: Activity): Single<String> =
        UserRepo.getInstance()
            .getZmRealAuthBizData(
                InitZmRealAuthenticationBody(
                    AccountHelper.accessToken,
                    "",
                    ""
                )
            )
            .flatMap { initBean ->
                Single.create<String> { emitter ->
                    ZmCertHelper.launch(
                        activity,
                        initBean.url,
                        initBean.bizNo,
                        object : ZmCertCallback {
                            override fun onResult(
                                isCancel: Boolean,
                                isPassed: Boolean,
                                errorMsg: String?
                            ) {
                                when {
                                    isPassed -> UserRepo.getInstance()
                                        .notifyZmResult(
                                            ZmCertifyResultBody(
                                                getTokenOrEmpty(),
                                                initBean.bizNo,
                                                initBean.ticketId
                                            )
                                        )
                                        .subscribe(
                                            {
                                                // The ticket id is emitted only once the notify call
                                                // succeeds; a failed notify surfaces as an error
                                                // even though certification passed.
                                                emitter.onSuccess(initBean.ticketId)
                                            },
                                            {
                                                emitter.onError(it)
                                            }
                                        )
                                    // Failures that were not cancellations carry the callback's
                                    // message in an ApiException.
                                    !isCancel -> emitter.onError(
                                        ApiException(errorMsg)
                                    )
                                    else -> emitter.onError(SilentException())
                                }
                            }
                        }
                    )
                }
            }
}
