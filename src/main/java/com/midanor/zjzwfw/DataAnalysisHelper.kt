/*
 * Gives the rest of the app one entry point for analytics. Event and user-id calls implement
 * DataAnalysis and are forwarded unchanged to DataAnalysisManager. Session and page timing go
 * straight to MobclickAgent. init must run before events are logged, because it installs the
 * agents and then sets up the manager.
 */
package com.midanor.zjzwfw

import android.content.Context
import android.os.Bundle
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zjzwfw.core.analysis.DataAnalysis
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager
import com.ali.zw.framework.ktx.bundleOf
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DataAnalysisHelper : DataAnalysis{

    private val delegate = DataAnalysisManager

    @JvmStatic
    fun init(context: Context, vararg agents: DataAnalysis) {
        // Agents are applied before setup so that setup reaches every supplied agent.
        DataAnalysisManager.applyAgent(agents.toList())
        DataAnalysisManager.setup(context)
    }

    @JvmStatic
    fun getChannelName(platform: SHARE_MEDIA?): String {
        return when (platform) {
            SHARE_MEDIA.SINA -> "新浪微博"
            SHARE_MEDIA.WEIXIN -> "微信好友"
            SHARE_MEDIA.WEIXIN_CIRCLE -> "微信朋友圈"
            SHARE_MEDIA.DINGTALK -> "钉钉"
            else -> "复制链接"
        }
    }

    @JvmStatic
    fun getCurrentTemplateName(): String {
        val id = SharedPreferencesUtil.getInt("CityTemplate", 0)
        return when (id) {
            1 -> "mb1"
            2 -> "mb2"
            3 -> "mb3"
            4 -> "mb4"
            5 -> "zlba"
            6 -> "zlbb"
            7 -> "zlbc"
            else -> "zlbb"
        }
    }

    @JvmStatic
    fun resume(context: Context) {
        // Pair each resume with a pause for the same context so that session time is counted.
        MobclickAgent.onResume(context)
    }

    @JvmStatic
    fun pause(context: Context) {
        MobclickAgent.onPause(context)
    }

    @JvmStatic
    fun logEnterPage(pageName: String) {
        MobclickAgent.onPageStart(pageName)
    }

    @JvmStatic
    fun logLeavePage(pageName: String) {
        MobclickAgent.onPageEnd(pageName)
    }

    @JvmStatic
    @JvmOverloads
    fun logClickEvent(itemName: String, itemContent: String? = null) =
        logEvent("_simpleClick", bundleOf(
            "_itemId" to itemName,
            "_itemName" to itemContent
        ))

    /**
     * The region the main screen switched to, reported as the program's "region" click (the
     * agents' area-change event) carrying the region code.
     */
    @JvmStatic
    fun setCurrentCityRegionCode(context: Context, regionCode: String?) = logClickEvent("region", regionCode)

    override fun clearUserIdAfterLogout() {
        delegate.clearUserIdAfterLogout()
    }

    override fun exit(context: Context) {
        delegate.exit(context)
    }

    override fun logEvent(eventId: String, params: Bundle) {
        delegate.logEvent(eventId, params)
    }

    override fun recordUserIdAfterLogin(userId: String) {
        delegate.recordUserIdAfterLogin(userId)
    }

    override fun setup(context: Context) {
        delegate.setup(context)
    }
}
