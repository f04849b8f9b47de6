/*
 * Defines the analytics contract: lifecycle hooks with empty defaults, user-id tracking around
 * login and logout, and event logging.
 */
package com.ali.zw.framework.analysis

import android.content.Context
import android.os.Bundle

interface DataAnalysis {

    fun setup(context: Context) {

    }

    fun exit(context: Context) {

    }

    /**
     * 用户登录后记录用户id
     */
    fun recordUserIdAfterLogin(userId: String)

    /**
     * 用户登出后清理用户id
     */
    fun clearUserIdAfterLogout()

    fun logEvent(eventId: String, params: Bundle)

}
