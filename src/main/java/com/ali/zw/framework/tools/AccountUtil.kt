/*
 * Gives the rest of the app one place to read the current account's state, validate user input,
 * and run the real-name certification flow. Account values come from AccountHelper, AccountManager
 * and SharedPreferences through SpUtilKT. They are read fresh on every call, so results follow the
 * latest login. The auth level string "1" to "3" drives both the label and the icon.
 * zmAuthForMyself chains three steps: it fetches certification data from UserRepo, launches
 * ZmCertHelper, and reports a successful result back to UserRepo before emitting the ticket id.
 */
package com.ali.zw.framework.tools

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.ali.zw.biz.account.AccountManager
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.rxdatasource.SilentException
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean
import com.ali.zw.biz.rxdatasource.model.ZmCertifyResultBody
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.alibaba.gov.external.cert.LegalCertHelper
import com.alibaba.jupiter.plugin.tools.IdCardUtil
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.eldero.android.zhejiang.activity.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

object AccountUtil {

    /**
     * These are computed getters with no backing field, so each access re-reads AccountHelper or
     * SharedPreferences instead of caching a value from an earlier login.
     */
    private val userId get() = AccountHelper.userId
    private val nickName get() = SpUtilKT.getString("nick_name")
    private val realName get() = SpUtilKT.getString("real_name")
    private val phoneNumber get() = SpUtilKT.getString("mobile_phone")
    private val originPhone get() = SpUtilKT.getString("original_phone")

    //返回账号Token；如果为null或未登录，返回空字符串
    @JvmStatic
    fun getTokenOrEmpty(): String {
        return if (!TextUtils.isEmpty(AccountHelper.accessToken)) {
            AccountHelper.accessToken
        } else ""
    }
    //返回账号Id；如果为null或未登录，返回空字符串
    @JvmStatic
    fun getUserIdOrEmpty(): String {
        return if (!TextUtils.isEmpty(userId)) {
            userId
        } else ""
    }
    //账号认证等级
    @JvmStatic
    fun getAuthLevel(): String {
        return AccountHelper.accountAuthLevel
    }
    //账号绑定的手机号（可能会是法人账号手机）；如果未登录，返回空字符串
    @JvmStatic
    fun getPhoneNumberOrEmpty(): String {
        return phoneNumber
    }
    //当前账号的原始手机号，即法人账号手机号；如果未登录，返回空字符串
    @JvmStatic
    fun getLegalPhoneOrEmpty(): String {
        return originPhone
    }
    //当前账号是否为法人账号
    @JvmStatic
    fun isLegalUser(): Boolean {
        return AccountHelper.isLegal()
    }
    /**
     * 查找用户绑定的字段
     * key 给字段定义好标识
     * return value，如果是null 自己判断一下
     * */
    @JvmStatic
    fun getUserOwnFieldOrEmpty(key: String): String {
        // Keys are namespaced by user id: userId "42" with key "theme" reads "42_theme", so each
        // account sees only its own values.
        return SpUtilKT.getString("${userId}_${key}")
    }
    /**
     * 用户绑定的字段
     * key 给字段定义好标识
     * */
    @JvmStatic
    fun putUserOwnField(key: String, value: String) {
        // Uses the same "userId_key" scheme as getUserOwnFieldOrEmpty, so a value written here is
        // read back only while the same account is logged in.
        SpUtilKT.update {
            putString("${userId}_${key}", value)
        }
    }
    //账号通过第三方认证网站（高认证等级）认证进来的，需要显示实名认证方式
    @JvmStatic
    fun getAuthWayOrEmpty(bean: PersonInfoBean): String {
        // Branch order sets the priority: highauth wins outright, then on-site auth, then Alipay,
        // then face recognition alone. For example, issiteauth "1", rp_status "1" and
        // alipayAuthStatus "0" give "人脸识别、现场实名".
        return when {
            !TextUtils.isEmpty(bean.highauth) -> {
                bean.highauth
            }
            !TextUtils.isEmpty(bean.issiteauth) and (bean.issiteauth == "1") -> {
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
            // Reached only when highauth is empty and issiteauth is not "1".
            !TextUtils.isEmpty(bean.alipayAuthStatus) and (bean.alipayAuthStatus == "1") -> {
                if (bean.rp_status == "1") {
                    "人脸识别、支付宝实名"
                } else {
                    "支付宝实名"
                }
            }
            !TextUtils.isEmpty(bean.rp_status) and (bean.rp_status == "1") -> {
                "人脸识别"
            }
            else -> {
                ""
            }
        }
    }
    //按认证等级返回显示文字
    @JvmStatic
    fun getAuthLabelOrEmpty(): String {
        // Any level other than "1", "2" or "3", including an empty one, yields an empty label.
        return when (getAuthLevel()) {
            "1" -> "未实名认证"
            "2" -> "初级实名认证"
            "3" -> "高级实名认证"
            else -> ""
        }
    }

    //返回当前的实体认证级别，返回资源id,默认未实名认证图标
    @JvmStatic
    fun getAuthIcon(): Int {
        // Unlike getAuthLabelOrEmpty, an unknown level falls back to the unauthenticated icon
        // rather than an empty value.
        return when (getAuthLevel()) {
            "1" -> R.mipmap.ic_unauthentication
            "2" -> R.mipmap.ic_low_authentication
            "3" -> R.mipmap.ic_high_authentication
            else -> R.mipmap.ic_unauthentication
        }
    }

    //账号名中文名称获取优先级：nickName>realName>phoneNumber
    //无昵称时，法人用户只展示前6位
    @JvmStatic
    fun getAccountName(): String {
        return when {
            nickName.isNotEmpty() -> nickName
            // Truncation applies only to legal users whose real name is longer than 6 characters.
            // An 8-character name shows its first 6 characters plus "...", while a name of exactly
            // 6 characters is shown unchanged.
            realName.isNotEmpty() -> if (isLegalUser() && realName.length > 6) "${realName.substring(0, 6)}..." else realName
            else -> phoneNumber
        }
    }

    /*校验身份证号码*/
    @JvmStatic
    fun validateIDNumber(number: String): Boolean {
        return IdCardUtil.isValidatedAllIdCard(number)
    }

    /**
     * 校验姓名
     * 正则表达式 支持汉字 ，中间•或者·
     */
    @JvmStatic
    fun validateIDName(name: String): Boolean {
        // Separators are stripped before counting, so "阿·布" counts as 2 and passes, while "·"
        // alone counts as 0 and fails even though the regex accepts it.
        val length = name.replace("•", "").replace("·", "").length
        //正则
        return (length in 2..15) && name.matches("^[\\u4e00-\\u9fa5·•]+$".toRegex())
    }

    /**
     * 密码校验
     * 1.如果当前登录人不是法人账号 (密码复杂度校验)
     * 2.否则 数字，字母，下划线，其中的任意两个,长度6-18
     * */
    @JvmStatic
    fun validatePassword(password: CharSequence): Boolean {
        // Any account that is not a legal account is validated as a personal user.
        return validatePassword(password, !isLegalUser())
    }

    /**
     * param isPerson 是否为个人用户识别需传入 如果是受理页时
     */
    @JvmStatic
    fun validatePassword(password: CharSequence, isPerson: Boolean): Boolean {
        // An empty password is rejected in every mode. In the non-person branch, \w limits input
        // to 6–18 letters, digits or underscores, and exactly two of the three classes must
        // appear: "abc123" passes, "abc_12" has all three and fails, and "abcdef" has one and
        // fails.
        when {
            password.isEmpty() -> {
                return false
            }
            isPerson -> {
                //个人用户做密码复杂度检测
                return Tools.ispsd(password.toString())
            }
            else -> return password.matches("\\w{6,18}".toRegex())
                    && (listOf(".*\\d.*", ".*[a-zA-Z].*", ".*_.*").count { password.matches(it.toRegex()) } == 2)
        }
    }
    //接口返回需要更新用户的认证级别
    @JvmStatic
    fun notifyAuthLevelUpgraded(appContext: Context, newLevel: String) {
        AccountManager.getInstance(appContext).updateAuthLevel(newLevel)
    }
    //是否是其他三类证件证件的个人认证
    fun isPersonalAuthByOtherCards(appContext: Context): Boolean {
        // An empty type or type "1" gives false; any other non-empty value counts as one of the
        // other certificate types.
        AccountManager.getInstance(appContext).personalIdCardType.let {
            return it.isNotEmpty() && it != "1"
        }
    }

    /**
     * 获取LegalCertHelper所需要的LegalInfo
     *
     * @param accountManager 当前的accountManager实例
     * @return 法人经办人信息
     */
    @JvmStatic
    fun generateLegalAgentInfo(accountManager: AccountManager): LegalCertHelper.LegalInfo? {
        //法人信息
        return LegalCertHelper.LegalInfo(userId, accountManager.legalAgentPhone, accountManager.legalAgentIdNum,
                accountManager.legalAgentName, "${AccountHelper.accountType}")

    }

    //初始化為自己实名
    @JvmStatic
    fun initZmAuthForMyself(): Single<ZmCertBizDataH5Bean> {
        // Sends the same request body as zmAuthForMyself but stops after fetching the
        // certification data. It moves delivery to the main thread so the caller can launch
        // certification itself.
        return UserRepo.getInstance()
            .getZmRealAuthBizData(
                InitZmRealAuthenticationBody(
                    AccountHelper.accessToken,
                    "",
                    ""
                )
            ).observeOn(AndroidSchedulers.mainThread())
    }

    //为自己实名
    @JvmStatic
    fun zmAuthForMyself(activity: Activity): Single<String> {
        // flatMap launches the certification UI only after the data arrives, and the Single then
        // waits for the ZmCertCallback result before it completes.
        return UserRepo.getInstance()
            .getZmRealAuthBizData(
                InitZmRealAuthenticationBody(
                    AccountHelper.accessToken,
                    "",
                    ""
                )
            )
            .flatMap { data ->
                Single.create<String> { emitter ->
                    ZmCertHelper.launch(
                        activity,
                        data.url,
                        data.bizNo,
                        object : ZmCertCallback {
                            // There are three outcomes: success reports to the server and then
                            // emits ticketId, cancellation emits SilentException, and any other
                            // failure emits ApiException carrying the callback's message.
                            override fun onResult(isCancelled: Boolean, isSuccess: Boolean, message: String) {
                                if (isSuccess) {
                                    // The report reuses the bizNo and ticketId from the same
                                    // fetched data, so the server can match the result to the
                                    // certification it issued.
                                    UserRepo.getInstance().notifyZmResult(ZmCertifyResultBody(getTokenOrEmpty(), data.bizNo, data.ticketId))
                                        .subscribe(Action {
                                            emitter.onSuccess(data.ticketId)
                                        }, Consumer {
                                            // These isDisposed checks stop an error from being
                                            // sent after the subscriber has gone; RxJava would
                                            // otherwise route it to the global error handler as
                                            // undeliverable.
                                            if (!emitter.isDisposed)
                                                emitter.onError(it)
                                        })
                                } else {
                                    if (isCancelled) {
                                        if (!emitter.isDisposed)
                                            // SilentException lets subscribers tell a user
                                            // cancellation apart from a real failure and skip
                                            // showing an error.
                                            emitter.onError(SilentException())
                                    } else {
                                        if (!emitter.isDisposed)
                                            emitter.onError(ApiException(message))
                                    }
                                }
                            }
                        })
                }
            }
    }

}
