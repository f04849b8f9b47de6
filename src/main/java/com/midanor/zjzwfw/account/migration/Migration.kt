/*
 * Moves account data stored under legacy SharedPreferences keys into AccountManager properties and
 * deletes those keys. migrateToV5_4_2 checks each legacy key with contains, turns its value into
 * the new account type or auth level, and assigns that on m. It then removes the key inside
 * holder.update. The steps run in a fixed order, so later steps can overwrite values set by
 * earlier ones.
 */
package com.midanor.zjzwfw.account.migration

import android.content.SharedPreferences
import com.midanor.zjzwfw.account.AccountManager
import com.midanor.zjzwfw.account.ktx.update

object Migration {
    /** 把 5.4.2 之前的旧字段迁移到 AccountManager，并移除旧字段 */
    @Suppress("DEPRECATION")
    fun migrateToV5_4_2(m: AccountManager, holder: SharedPreferences) {
        // with brings the deprecated key constants into scope. Each block below is skipped when
        // its key is absent, which leaves m unchanged for that field.
        with(DeprecatedKeySinceV5_4_2) {
            // 根据 user_type 设置新的账户类型字段
            if (holder.contains(U_USER_TYPE)) {
                holder.update {
                    // Legacy codes shift by one: 0 becomes 1 and 1 becomes 2. Any other stored
                    // int, including the -1 default, maps to 0.
                    val type = when (holder.getInt(U_USER_TYPE, -1)) {
                        0 -> 1
                        1 -> 2
                        else -> 0
                    }
                    m.accountType = type
                    remove(U_USER_TYPE)
                }
            }
            // 根据 person_is_servant 设置新的账户类型字段
            if (holder.contains(IS_SERVANT)) {
                holder.update {
                    // Runs after the user_type step, so a true servant flag overwrites that result
                    // with 4. A false flag leaves accountType as it was.
                    if (holder.getBoolean(IS_SERVANT, false)) {
                        m.accountType = 4
                    }
                    remove(IS_SERVANT)
                }
            }
            // 清除 push user type
            if (holder.contains(U_PUSH_USER_TYPE)) {
                // This key and the next removed key are deleted without carrying any value over to
                // m.
                holder.update {
                    remove(U_PUSH_USER_TYPE)
                }
            }
            // 清除无用的 AccountType
            if (holder.contains(LoginActivity_ACCOUNT_TYPE)) {
                holder.update {
                    remove(LoginActivity_ACCOUNT_TYPE)
                }
            }
            // 根据 faren_account_level 设置认证等级
            if (holder.contains(FAREN_ACCOUNT_LEVEL)) {
                holder.update {
                    // Levels 2 and 3 swap, so "2" gives "3". Anything else, including null or the
                    // empty default, becomes "1".
                    val level = when (holder.getString(FAREN_ACCOUNT_LEVEL, "")) {
                        "2" -> "3"
                        "3" -> "2"
                        else -> "1"
                    }
                    m.authLevel = level
                    remove(FAREN_ACCOUNT_LEVEL)
                }
            }
            // 根据 account_level 设置认证等级
            if (holder.contains(AUTH_LEVEL)) {
                holder.update {
                    // Runs after the faren step, so when both keys exist this value replaces that
                    // one. Only "1" to "3" pass through unchanged, and everything else falls back
                    // to "1".
                    val level = when (holder.getString(AUTH_LEVEL, "")) {
                        "1" -> "1"
                        "2" -> "2"
                        "3" -> "3"
                        else -> "1"
                    }
                    m.authLevel = level
                    remove(AUTH_LEVEL)
                }
            }
            // 清除旧的账户信息
            if (holder.contains(LoginActivity_ACCOUNT_INFO)) {
                holder.update {
                    remove(LoginActivity_ACCOUNT_INFO)
                }
            }
        }
    }

    /**
     * 5.4.2 之后不再用到
     */
    @Deprecated("5.4.2 之后不再用到")
    object DeprecatedKeySinceV5_4_2 {
        /**
         * These are the raw preference keys that migrateToV5_4_2 reads and then removes.
         */
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        val U_USER_TYPE = "user_type"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        const val IS_SERVANT = "person_is_servant"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        val U_PUSH_USER_TYPE = "push_user_type"
        @Deprecated("使用 FieldKey.ACCOUNT_TYPE 代替")
        const val LoginActivity_ACCOUNT_TYPE = "AccountType"
        @Deprecated("使用 FieldKey.UNIFIED_AUTH_LEVEL 代替")
        const val AUTH_LEVEL = "account_level"
        @Deprecated("使用 FieldKey.UNIFIED_AUTH_LEVEL 代替")
        const val FAREN_ACCOUNT_LEVEL = "faren_account_level"
        @Deprecated("账户信息可以直接通过 AccountHelper 获取")
        const val LoginActivity_ACCOUNT_INFO = "HZ_AccountInfo"
    }
}
