/*
 * Moves account data from pre-5.4.2 SharedPreferences keys into AccountManager and deletes each
 * old key once it has been read. migrateToV5_4_2 checks each deprecated key with contains, so
 * missing keys are skipped and a second run finds nothing left to change. The steps run in a fixed
 * order, and later steps can overwrite a value set by earlier ones: the servant flag comes after
 * the user type, and the personal auth level comes after the legal-person level.
 */
package com.ali.zw.biz.account.migration

import android.content.SharedPreferences
import com.ali.zw.biz.account.AccountManager
import com.ali.zw.framework.ktx.update

object Migration {

    fun migrateToV5_4_2(m: AccountManager, holder: SharedPreferences) {
        if(holder.contains(DeprecatedKeySinceV5_4_2.U_USER_TYPE)) {
            holder.update {
                // Maps old user_type codes: 0 becomes 1, 1 becomes 2, and any other value,
                // including the -1 default, becomes 0.
                val accountType = when(holder.getInt(DeprecatedKeySinceV5_4_2.U_USER_TYPE, -1)) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                }
                m.accountType = accountType
                remove(DeprecatedKeySinceV5_4_2.U_USER_TYPE)
            }
        }

        if (holder.contains(DeprecatedKeySinceV5_4_2.IS_SERVANT)) {
            holder.update {
                // Runs after the user_type step, so a true flag overrides the type set there:
                // user_type 0 then servant true ends at 4. A false flag keeps the earlier type.
                if (holder.getBoolean(DeprecatedKeySinceV5_4_2.IS_SERVANT, false)) {
                    m.accountType = 4
                }
                remove(DeprecatedKeySinceV5_4_2.IS_SERVANT)
            }
        }

        // This key has no replacement value, so it is only deleted.
        if(holder.contains(DeprecatedKeySinceV5_4_2.U_PUSH_USER_TYPE)) {
            holder.update {
                remove(DeprecatedKeySinceV5_4_2.U_PUSH_USER_TYPE)
            }
        }

        if(holder.contains(DeprecatedKeySinceV5_4_2.LoginActivity_ACCOUNT_TYPE)) {
            holder.update {
                remove(DeprecatedKeySinceV5_4_2.LoginActivity_ACCOUNT_TYPE)
            }
        }

        // 法人认证等级
        if(holder.contains(DeprecatedKeySinceV5_4_2.FAREN_ACCOUNT_LEVEL)) {
            holder.update {
                // Old legal-person levels swap 2 and 3, so "2" is stored as "3". Anything else,
                // including an empty string, becomes "1".
                val level = when(holder.getString(DeprecatedKeySinceV5_4_2.FAREN_ACCOUNT_LEVEL, "")) {
                    "2" -> "3"
                    "3" -> "2"
                    else -> "1"
                }
                m.authLevel = level
                remove(DeprecatedKeySinceV5_4_2.FAREN_ACCOUNT_LEVEL)
            }
        }

        // 个人认证等级
        if(holder.contains(DeprecatedKeySinceV5_4_2.AUTH_LEVEL)) {
            holder.update {
                // Levels "1" to "3" pass through unchanged, and other values fall back to "1".
                // Because this runs after the legal-person block, its value wins when both keys
                // exist.
                val level = when(holder.getString(DeprecatedKeySinceV5_4_2.AUTH_LEVEL, "")) {
                    "1" -> "1"
                    "2" -> "2"
                    "3" -> "3"
                    else -> "1"
                }
                m.authLevel = level
                remove(DeprecatedKeySinceV5_4_2.AUTH_LEVEL)
            }
        }

        if(holder.contains(DeprecatedKeySinceV5_4_2.LoginActivity_ACCOUNT_INFO)) {
            holder.update {
                remove(DeprecatedKeySinceV5_4_2.LoginActivity_ACCOUNT_INFO)
            }
        }
    }

    /**
     * Old key names that migrateToV5_4_2 looks up and removes.
     */
    @Deprecated("5.4.2 之后不再用到")
    object DeprecatedKeySinceV5_4_2 {
        @Deprecated("使用 FieldKey.UNIFIED_AUTH_LEVEL 代替")
        const val FAREN_ACCOUNT_LEVEL = "faren_account_level"
        @Deprecated("使用 FieldKey.UNIFIED_AUTH_LEVEL 代替")
        const val AUTH_LEVEL = "account_level"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        const val IS_SERVANT = "person_is_servant"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        const val LoginActivity_ACCOUNT_TYPE = "AccountType"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        val U_PUSH_USER_TYPE: String = "push_user_type"

        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        val U_USER_TYPE: String = "user_type"

        @Deprecated("账户信息可以直接通过 AccountHelper 获取")
        const val LoginActivity_ACCOUNT_INFO = "HZ_AccountInfo"
    }
}
