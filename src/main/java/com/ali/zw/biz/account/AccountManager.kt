/*
 * Keeps the signed-in account's session and profile in two places: the in-memory AccountHelper
 * fields and one SharedPreferences file. The session properties (token, user id, type, auth level,
 * avatar) read from AccountHelper, and their setters write to both places. The profile getters
 * read straight from the file. A login fills both through one of the updateAccountInfo overloads,
 * initProperty reloads the session from the file into memory, and clearAccountInfo removes it; the
 * instance comes from getInstance, whose constructor runs the migration first.
 */
package com.ali.zw.biz.account

import android.content.Context
import android.content.SharedPreferences

import com.ali.zw.biz.account.data.UserCacheDataSource
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.migration.Migration
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.framework.ktx.update
import com.ali.zw.framework.tools.DeviceUuidFactory
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.alibaba.gov.android.api.account.UserInfo
import com.igexin.sdk.PushManager
import com.mpaas.ZlbApplicationAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class AccountManager private constructor(private val holder: SharedPreferences) {
    /**
     * Preference key names for every stored value; renaming a constant leaves the value saved
     * under the old name unread.
     */
    private object FieldKey {
        const val ACCESS_TOKEN = "access_token"
        const val UNIFIED_AUTH_LEVEL = "unified_auth_level"
        const val AVATAR = "headpicture"
        const val ID = "user_id"

        const val ACCOUNT_TYPE = "account_type"
        const val PHONE = "mobile_phone"
        const val REGISTER_NAME = "net_name"
        const val NICK_NAME = "nick_name"
        const val NAME = "real_name"
        const val EMAIL = "email"
        const val PASSPORT = "passport"
        const val MILITARY_RANK = "officerlicense"
        const val TRAFFIC_PERMIT = "permitlicense"
        const val DRIVING_LICENSE = "driverlicense"
        const val ID_CARD = "shen_fen_zheng"
        const val ID_CARD_TYPE = "idCardType"
        const val GENDER = "sex"
        const val NATION = "nation"

        const val ORIGINAL_NAME = "original_name"
        const val ORIGINAL_ID_NUM = "original_id_num"
        const val ORIGINAL_PHONE = "original_phone"
        const val APP_CON_ENT_UNI_CODE = "appConEntUniCode"
        const val FAREN_UNISCID = "faren_uniscid"
        const val APP_CON_ENT_NAME = "appConEntName"
    }

    init {
        migrateFromOldVersion()
    }

    /**
     * Runs the migration only while the auth-level key is absent. Once initProperty or any
     * authLevel assignment has written that key, later instances on the same file skip it.
     */
    private fun migrateFromOldVersion() {
        if (!holder.contains(FieldKey.UNIFIED_AUTH_LEVEL)) {
            Migration.migrateToV5_4_2(this, holder)
        }
    }


    /**
     * The getter reads memory, not the file, so a stored token is seen only after initProperty has
     * copied it into AccountHelper.
     */
    internal var accessToken: String
        get()  = AccountHelper.accessToken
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
     * Unlike token, id and avatar, this setter is open to the module.
     */
    internal var accountType: Int
        get() = AccountHelper.accountType
        set(value) {
            AccountHelper.accountType = value
            holder.update { putInt(FieldKey.ACCOUNT_TYPE, value) }
        }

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
     * These profile getters read the file on each call and give an empty string when the key is
     * missing.
     */
    val email: String
        get() = holder.getString(FieldKey.EMAIL, "")
    val personalPhone: String
        get() = holder.getString(FieldKey.PHONE, "")
    val personalIdName: String
        get() = holder.getString(FieldKey.NAME, "")
    val personalIdNumber: String
        get() = holder.getString(FieldKey.ID_CARD, "")
    val personalIdCardType: String
        get() = holder.getString(FieldKey.ID_CARD_TYPE, "")

    val legalAgentName: String
        get() = holder.getString(FieldKey.ORIGINAL_NAME, "")
    val legalAgentIdNum: String
        get() = holder.getString(FieldKey.ORIGINAL_ID_NUM, "")
    val legalAgentPhone: String
        get() = holder.getString(FieldKey.ORIGINAL_PHONE, "")
    val legalFullName: String
        get() = holder.getString(FieldKey.APP_CON_ENT_NAME, "")
    val legalRegisterCode: String
        get() = holder.getString(FieldKey.FAREN_UNISCID, "")
    val legalOrganizationCode: String
        get() = holder.getString(FieldKey.APP_CON_ENT_UNI_CODE, "")

    /**
     * Call before reading the session properties, because their getters only see AccountHelper. A
     * file with no keys loads type 0 and auth level "1".
     */
    fun initProperty() {
        // Only the auth level is written back; the other values are loaded into memory as stored
        AccountHelper.accessToken = holder.getString(FieldKey.ACCESS_TOKEN, "")
        AccountHelper.userId = holder.getString(FieldKey.ID, "")
        AccountHelper.accountType = holder.getInt(FieldKey.ACCOUNT_TYPE, 0)
        authLevel = holder.getString(FieldKey.UNIFIED_AUTH_LEVEL, "1")
        AccountHelper.avatar = holder.getString(FieldKey.AVATAR, "")
    }

    fun updateAccountInfo(item: PersonInfoBean) {
        // When headStatus is "1" the avatar is auditHeadpic, otherwise headpicture.
        avatar = if (item.headStatus == "1") item.auditHeadpic else item.headpicture
        accessToken = item.token
        userId = item.userid
        // Only types 1 and 4 are kept as they are; for example, type 2 or 3 from this bean becomes
        // 0.
        accountType = when (item.type) {
            1 -> 1
            4 -> 4
            else -> 0
        }
        // Unknown levels fall back to "1"; for example, "5" or null stores "1".
        authLevel = when (item.authlevel) {
            "1" -> "1"
            "2" -> "2"
            "3" -> "3"
            else -> "1"
        }
        // Writes all personal profile keys in one update. A null cardType is stored as an empty
        // string.
        holder.update {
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
            putString(FieldKey.ID_CARD_TYPE, item.cardType ?: "")
            putString(FieldKey.GENDER, item.sex)
            putString(FieldKey.NATION, item.nation)

            putString(FieldKey.ORIGINAL_NAME, item.originalName)
            putString(FieldKey.ORIGINAL_ID_NUM, item.originalIdnum)
            putString(FieldKey.ORIGINAL_PHONE, item.originalPhone)

            // The key is a literal, not a FieldKey constant. clearAccountInfo removes the same
            // literal, so the two must be changed together.
            putString("orginal_login_name", item.originalLoginname)
        }
        // Runs after accessToken is set, so the upload carries the new token.
        updatePushBind()
    }

    private fun updatePushBind(){
        // 更新推送绑定
        val token = accessToken
        val uuid = DeviceUuidFactory.getUuid(ZlbApplicationAgent.getInstance().applicationContext)
        val deviceId = SharedPreferencesUtil.getString("ali_device_id", "")
        val clientId = PushManager.getInstance().getClientid(ZlbApplicationAgent.getInstance().applicationContext)

        // The upload is skipped unless the uuid, stored device id and push client id are all
        // non-null. The token itself is not checked and may be empty.
        if (deviceId != null && clientId != null && uuid != null){
            PersonalAccountRepo.getInstance().uploadDeviceId(token, uuid, deviceId, clientId, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action{

                }, Consumer {

                })
        }
    }

    fun updateAccountInfo(item: LegalInfoBean) {
        avatar = ""
        // The legal bean's uuid serves as the access token.
        accessToken = item.uuid
        // Strips the first "_LEGAL_USER"; for example, "123_LEGAL_USER" becomes "123".
        userId = item.userid.replaceFirst("_LEGAL_USER", "")
        // Type 2 marks a legal account; clearAccountInfo uses it to choose which keys to remove.
        accountType = 2
        // Levels 2 and 3 are swapped into strings: realLevel 2 stores "3", 3 stores "2", and
        // anything else stores "1".
        authLevel = when (item.realLevel) {
            2 -> "3"
            3 -> "2"
            else -> "1"
        }

        // Only NAME and the legal and agent keys are written. Personal keys left from an earlier
        // personal login stay in the file until cleared.
        holder.update {
            putString(FieldKey.NAME, item.username) //法人用户

            putString(FieldKey.ORIGINAL_PHONE, item.agentPhone)
            putString(FieldKey.APP_CON_ENT_UNI_CODE, item.appConEntUniCode)
            putString(FieldKey.FAREN_UNISCID, item.uniscid)
            putString(FieldKey.APP_CON_ENT_NAME, item.appConEntName)
            putString(FieldKey.ORIGINAL_NAME, item.agentName)
            putString(FieldKey.ORIGINAL_ID_NUM, item.agentCard)
        }
        updatePushBind()
    }

    /** The user that the gov SDK's login centre signed in: its session, id, type and level. */
    fun updateAccountInfo(user: UserInfo) {
        // Unlike the other overloads, this one writes no profile keys and does no push bind. Null
        // token and id become empty strings, and userType is stored without mapping.
        accessToken = user.token ?: ""
        userId = user.userId ?: ""
        accountType = user.userType
        authLevel = user.authLevel ?: AccountHelper.AUTH_LEVEL_NONE
    }

    fun updateAuthLevel(newLevel: String) {
        // Goes through the setter, so the level is written both to memory and to the file.
        authLevel = newLevel
    }

    fun clearAccountInfo() {
        holder.update {
            // NAME and the three agent keys are removed for every account type.
            remove(FieldKey.NAME)

            remove(FieldKey.ORIGINAL_PHONE)
            remove(FieldKey.ORIGINAL_NAME)
            remove(FieldKey.ORIGINAL_ID_NUM)

            // Reads accountType before it is reset to 0 below, so the branch follows the account
            // being cleared. Moving the reset above this block would make every call take the
            // personal branch.
            if (accountType == 2) {
                //法人字段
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

        // Resets the session only after the keys are removed. The auth level becomes "1", the same
        // default initProperty uses.
        avatar = ""
        accessToken = ""
        userId = ""
        accountType = 0
        authLevel = "1"
    }

    companion object {
        @JvmStatic
        var userCacheDataSource: UserCacheDataSource? = null

        /**
         * Cached instance, replaced by getInstance when the preference object differs.
         */
        private var instance: AccountManager? = null

        private const val APP_SP_FILE_NAME = "config"

        @JvmStatic
        fun getInstance(applicationContext: Context): AccountManager {
            // The caller's context decides the preference file; the instance is made again when
            // that file is another one (another Application).
            var instance: AccountManager? = this.instance
            val holder = applicationContext.getSharedPreferences(APP_SP_FILE_NAME, Context.MODE_PRIVATE)
            // Identity check: an equal but different SharedPreferences object still builds a new
            // AccountManager, and that new instance runs the migration check again.
            if (instance == null || instance.holder !== holder) {
                instance = AccountManager(holder)
                this.instance = instance
            }
            return instance
        }
    }
}
