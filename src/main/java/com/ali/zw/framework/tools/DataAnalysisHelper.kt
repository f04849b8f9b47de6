/*
 * Gives app code one static entry point for analytics. init registers the given agents with
 * DataAnalysisManager and then sets it up, and the DataAnalysis overrides forward each call to
 * that same manager. Click and bundle events go through logEvent, and any exception they throw is
 * printed and swallowed. resume and pause call MobclickAgent directly rather than going through
 * the registered agents.
 */
package com.ali.zw.framework.tools

import android.content.Context
import android.os.Bundle

import com.ali.zw.framework.analysis.DataAnalysis
import com.ali.zw.framework.analysis.DataAnalysisManager
import com.ali.zw.framework.ktx.bundleOf
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA

object DataAnalysisHelper : DataAnalysis {
	private val dataAnalysisManager: DataAnalysisManager = DataAnalysisManager

    /**
     * 初始化
     *
     * @param context  上下文
     * @param agents  具体的打点实现 agent
     */
	@JvmStatic
    fun init(context: Context, vararg agents: DataAnalysis) {
        DataAnalysisManager.applyAgent(agents.toList())
		DataAnalysisManager.setup(context)
    }

    @JvmStatic
    fun getChannelName(platform: SHARE_MEDIA?): String {
        // A null platform, or any platform not listed, falls through to the copy-link label.
        return when (platform) {
            SHARE_MEDIA.WEIXIN -> "微信好友"
            SHARE_MEDIA.WEIXIN_CIRCLE -> "微信朋友圈"
            SHARE_MEDIA.SINA -> "新浪微博"
            SHARE_MEDIA.DINGTALK -> "钉钉"
            else -> "复制链接"
        }
    }

    /**
     * 获取当前点击模板名称
     */
    @JvmStatic
    fun getCurrentTemplateName(): String {
        // Reads the stored template index, defaulting to 0; indexes 0 and 6 and any unlisted value
        // such as -1 or 8 all yield "zlbb".
        return when (SharedPreferencesUtil.getInt("CityTemplate", 0)) {
            0 -> "zlbb"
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

    /**
     * Call only to Activity.onResume()
     * 仅支持在 Activity.onResume() 调用
     */
    @JvmStatic
    fun resume(context: Context) {
        MobclickAgent.onResume(context)
    }

    /**
     * Call only to Activity.onPause()
     * 仅支持在 Activity.onPause() 调用
     */
    @JvmStatic
    fun pause(context: Context) {
        MobclickAgent.onPause(context)
    }

    @JvmOverloads
    @JvmStatic
    fun logClickEvent(itemName: String, itemContent: String? = null) {
        // Logged as "_simpleClick", with the item name under "_itemId" and the possibly null
        // content under "_itemName".
        try {
            logEvent(
                "_simpleClick",
                bundleOf(
                "_itemId" to itemName,
                "_itemName" to itemContent
            )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

	@JvmStatic
    fun logEventWithBundle(eventId: String, bundle: Bundle) {
        try {
			logEvent(eventId, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to the manager; the overrides below do the same with their own arguments.
     */
    override fun recordUserIdAfterLogin(userId: String) =
		dataAnalysisManager.recordUserIdAfterLogin(userId)

    override fun clearUserIdAfterLogout() {
        dataAnalysisManager.clearUserIdAfterLogout()
    }

    override fun exit(context: Context) {
        dataAnalysisManager.exit(context)
    }

    override fun logEvent(eventId: String, params: Bundle) {
		dataAnalysisManager.logEvent(eventId, params)
    }

	override fun setup(context: Context) {
		dataAnalysisManager.setup(context)
	}
}
