/*
 * Account state lives in two places: in-memory fields on AccountHelper, which the getters read,
 * and a private SharedPreferences file named "config", which the setters also write through
 * update. getInstance creates a single AccountManager on first call. Its constructor runs a
 * migration when the unified auth level key is absent. initProperty copies stored values back into
 * AccountHelper, the updateAccountInfo overloads write a personal or legal profile from a server
 * bean, and clearAccountInfo removes profile keys and resets the core fields. Profile values such
 * as email or ID number are read straight from preferences.
 */
package com.midanor.zjzwfw.account

import android.content.Context
import android.content.SharedPreferences
import com.ali.zw.biz.account.data.UserCacheDataSource
import com.midanor.zjzwfw.account.migration.Migration
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.account.ktx.update

/**
 * The constructor is private, so instances come only from getInstance, which supplies the
 * preferences holder.
 */
class AccountManager private constructor(private val holder: SharedPreferences) {
    init {
        // This runs inside init, so migration has finished before any caller can read or write a
        // property.
        migrateFromOldVersion()
    }

    /**
     * 本地数据中没有统一认证等级字段时，说明是老版本数据，需要迁移
     */
    private fun migrateFromOldVersion() {
        // A fresh install also lacks this key, so the migration call is made on empty preferences
        // too.
        if (!holder.contains(FieldKey.UNIFIED_AUTH_LEVEL)) {
            Migration.migrateToV5_4_2(this, holder)
        }
    }

    /**
     * These strings are the keys already stored on devices, so renaming one leaves existing saved
     * values unreadable under the new key.
     */
    private object FieldKey {
        const val ACCESS_TOKEN = "access_token"
        const val ID = "user_id"
        const val ACCOUNT_TYPE = "account_type"
        const val UNIFIED_AUTH_LEVEL = "unified_auth_level"
        const val AVATAR = "headpicture"

        const val REGISTER_NAME = "net_name"
        const val NICK_NAME = "nick_name"
        const val EMAIL = "email"

        const val PASSPORT = "passport"
        const val DRIVING_LICENSE = "driverlicense"
        const val MILITARY_RANK = "officerlicense"
        const val TRAFFIC_PERMIT = "permitlicense"
        const val ID_CARD = "shen_fen_zheng"
        const val ID_CARD_TYPE = "idCardType"

        const val NAME = "real_name"
        const val GENDER = "sex"
        const val NATION = "nation"

        const val PHONE = "mobile_phone"

        const val ORIGINAL_NAME = "original_name"
        const val ORIGINAL_ID_NUM = "original_id_num"
        const val ORIGINAL_PHONE = "original_phone"

        const val APP_CON_ENT_UNI_CODE = "appConEntUniCode"
        const val FAREN_UNISCID = "faren_uniscid"
        const val APP_CON_ENT_NAME = "appConEntName"
    }

    /**
     * Getters read AccountHelper, not preferences, so they return stored values only after
     * initProperty or a setter has run in this process.
     */
    internal var accessToken: String
        get() = AccountHelper.accessToken
        private set(value) {
            AccountHelper.accessToken = value
            holder.update { putString(FieldKey.ACCESS_TOKEN, value) }
        }

    internal var userId: String
        get() = AccountHelper.userId
        private set(value) {
            AccountHelper.userId = value
            holder.update { putString(FieldKey.ID, value) }
        }

    /**
     * 0表示未登录，1表示个人账号，2表示法人(企业)账号，4表示设备账号
     */
    internal var accountType: Int
        get() = AccountHelper.accountType
        set(value) {
            AccountHelper.accountType = value
            holder.update { putInt(FieldKey.ACCOUNT_TYPE, value) }
        }

    /**
     * 判断用户是否实名通过用该字段, authLevel = 1表示未实名
     */
    internal var authLevel: String
        get() = AccountHelper.accountAuthLevel
        set(value) {
            AccountHelper.accountAuthLevel = value
            holder.update { putString(FieldKey.UNIFIED_AUTH_LEVEL, value) }
        }

    internal var avatar: String
        get() = AccountHelper.avatar
        private set(value) {
            AccountHelper.avatar = value
            holder.update { putString(FieldKey.AVATAR, value) }
        }

    /**
     * A missing key yields an empty string through the non-null default. These literal keys must
     * match the FieldKey constants that the update methods write under.
     */
    val email: String
        get() = holder.getString("email", "")!!
    val personalPhone: String
        get() = holder.getString("mobile_phone", "")!!
    val personalIdName: String
        get() = holder.getString("real_name", "")!!
    val personalIdNumber: String
        get() = holder.getString("shen_fen_zheng", "")!!
    val personalIdCardType: String
        get() = holder.getString("idCardType", "")!!
    val legalAgentName: String
        get() = holder.getString("original_name", "")!!
    val legalAgentIdNum: String
        get() = holder.getString("original_id_num", "")!!
    val legalAgentPhone: String
        get() = holder.getString("original_phone", "")!!
    val legalFullName: String
        get() = holder.getString("appConEntName", "")!!
    val legalRegisterCode: String
        get() = holder.getString("faren_uniscid", "")!!
    val legalOrganizationCode: String
        get() = holder.getString("appConEntUniCode", "")!!

    /**
     * 从本地缓存恢复账号字段，只有认证等级会回写到本地
     */
    fun initProperty() {
        // Only authLevel goes through its setter, so it is the only value written back. A missing
        // level is therefore stored as "1" on first load.
        AccountHelper.accessToken = holder.getString(FieldKey.ACCESS_TOKEN, "")!!
        AccountHelper.userId = holder.getString(FieldKey.ID, "")!!
        AccountHelper.accountType = holder.getInt(FieldKey.ACCOUNT_TYPE, 0)
        this.authLevel = holder.getString(FieldKey.UNIFIED_AUTH_LEVEL, "1")!!
        AccountHelper.avatar = holder.getString(FieldKey.AVATAR, "")!!
    }

    fun updateAccountInfo(item: PersonInfoBean) {

        // When headStatus is "1", auditHeadpic is shown instead of headpicture.
        this.avatar = if (item.headStatus == "1") item.auditHeadpic else item.headpicture
        this.accessToken = item.token
        this.userId = item.userid
        // Any type other than 1 or 4 becomes 0; for example, type 2 is stored as 0, and legal
        // accounts get 2 only through the LegalInfoBean overload.
        this.accountType = when (item.type) {
            1 -> 1
            4 -> 4
            else -> 0
        }
        // An unrecognised level such as "5" falls back to "1", which the field comment defines as
        // not real-name verified.
        this.authLevel = when (item.authlevel) {
            "1" -> "1"
            "2" -> "2"
            "3" -> "3"
            else -> "1"
        }

        // The setters above each commit their own edit before this batch, so the core fields are
        // persisted before these profile fields.
        holder.update {
            //注册名
            putString(FieldKey.PHONE, item.mobilephone)
            putString(FieldKey.REGISTER_NAME, item.loginname)
            putString(FieldKey.NICK_NAME, item.nickName)

            putString(FieldKey.NAME, item.username)
            putString(FieldKey.EMAIL, item.email)
            putString(FieldKey.PASSPORT, item.passport)
            putString(FieldKey.MILITARY_RANK, item.officerlicense)
            putString(FieldKey.TRAFFIC_PERMIT, item.permitlicense)
            putString(FieldKey.DRIVING_LICENSE, item.driverlicense)
            putString(FieldKey.ID_CARD, item.idnum)
            // A null cardType is stored as an empty string.
            putString(FieldKey.ID_CARD_TYPE, item.cardType ?: "")

            putString(FieldKey.GENDER, item.sex)
            putString(FieldKey.NATION, item.nation)

            //修改前的认证信息
            putString(FieldKey.ORIGINAL_NAME, item.originalName)
            putString(FieldKey.ORIGINAL_ID_NUM, item.originalIdnum)
            putString(FieldKey.ORIGINAL_PHONE, item.originalPhone)
            // This key is not in FieldKey; clearAccountInfo removes it by the same literal.
            putString("orginal_login_name", item.originalLoginname)
        }
    }

    fun updateAccountInfo(item: LegalInfoBean) {
        this.avatar = ""
        this.accessToken = item.uuid
        // Only the first occurrence is removed, for example "123_LEGAL_USER" becomes "123".
        this.userId = item.userid.replaceFirst("_LEGAL_USER", "")
        this.accountType = 2
        // The mapping crosses over: realLevel 2 stores "3" and realLevel 3 stores "2"; anything
        // else stores "1".
        this.authLevel = when (item.realLevel) {
            2 -> "3"
            3 -> "2"
            else -> "1"
        }

        holder.update {
            // Legal data reuses the NAME and ORIGINAL_* keys used for personal data, so
            // legalAgentPhone returns agentPhone here.
            putString(FieldKey.NAME, item.username)
            putString(FieldKey.ORIGINAL_PHONE, item.agentPhone)

            putString(FieldKey.APP_CON_ENT_UNI_CODE, item.appConEntUniCode)
            putString(FieldKey.FAREN_UNISCID, item.uniscid)
            putString(FieldKey.APP_CON_ENT_NAME, item.appConEntName)
            putString(FieldKey.ORIGINAL_NAME, item.agentName)
            putString(FieldKey.ORIGINAL_ID_NUM, item.agentCard)
        }
    }

    fun updateAuthLevel(newLevel: String) {
        this.authLevel = newLevel
    }

    fun clearAccountInfo() {
        holder.update {

            remove(FieldKey.NAME)
            remove(FieldKey.ORIGINAL_PHONE)

            remove(FieldKey.ORIGINAL_NAME)
            remove(FieldKey.ORIGINAL_ID_NUM)
            // accountType is still the old value here because the reset happens after this block.
            // Moving the resets above it would make this test see 0 and take the personal branch.
            if (accountType == 2) {
                remove(FieldKey.APP_CON_ENT_UNI_CODE)
                remove(FieldKey.FAREN_UNISCID)
                remove(FieldKey.APP_CON_ENT_NAME)
            } else {
                remove(FieldKey.PHONE)
                remove(FieldKey.REGISTER_NAME)
                remove(FieldKey.NICK_NAME)

                remove(FieldKey.EMAIL)
                remove(FieldKey.PASSPORT)
                remove(FieldKey.MILITARY_RANK)
                remove(FieldKey.TRAFFIC_PERMIT)
                remove(FieldKey.DRIVING_LICENSE)
                remove(FieldKey.ID_CARD)
                remove(FieldKey.ID_CARD_TYPE)

                remove(FieldKey.GENDER)
                remove(FieldKey.NATION)

                remove("orginal_login_name")
            }
        }
        // Core fields are reset after the removals, matching the defaults initProperty uses: empty
        // strings, type 0 and level "1".
        avatar = ""
        accessToken = ""
        userId = ""
        accountType = 0
        authLevel = "1"
    }

    companion object {
        /**
         * The instance is cached after the first call, so the context passed to later calls is not
         * used.
         */
        private var instance: AccountManager? = null
        private const val APP_SP_FILE_NAME = "config"

        @JvmStatic
        var userCacheDataSource: UserCacheDataSource? = null

        @JvmStatic
        fun getInstance(applicationContext: Context): AccountManager {
            var manager = instance
            if (manager == null) {
                // The file is opened with MODE_PRIVATE under the fixed name "config".
                val sharedPreferences = applicationContext.getSharedPreferences(
                    APP_SP_FILE_NAME,
                    Context.MODE_PRIVATE
                )
                manager = AccountManager(sharedPreferences)
                instance = manager
            }
            return manager
        }
    }
}
