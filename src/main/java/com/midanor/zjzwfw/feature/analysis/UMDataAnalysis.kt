/*
 * Implements DataAnalysis on top of Umeng's MobclickAgent. Setup, user-id and event calls return
 * without action. Exit reports process termination using the application context.
 */
package com.midanor.zjzwfw.feature.analysis

import android.content.Context
import android.os.Bundle

import com.ali.zw.framework.analysis.DataAnalysis
import com.umeng.analytics.MobclickAgent

class UMDataAnalysis : DataAnalysis {

    override fun setup(context: Context) {}

    override fun recordUserIdAfterLogin(userId: String) {}

    override fun clearUserIdAfterLogout() {}

    override fun logEvent(eventId: String, params: Bundle) {}

    override fun exit(context: Context) {
        MobclickAgent.onKillProcess(context.applicationContext)
    }
}
