/*
 * Forwards every analytics call to each agent in a replaceable list, and adds a helper that fills
 * a Bundle through a lambda before logging it.
 */
package com.ali.zw.framework.analysis

import android.content.Context
import android.os.Bundle
import com.ali.zw.framework.tools.LogUtil

object DataAnalysisManager : DataAnalysis {

    /**
     * Starts empty, so any call made before applyAgent reaches no agent.
     */
    private var mAgents = listOf<DataAnalysis>()

    @JvmStatic
    fun applyAgent(agents: List<DataAnalysis>) {
        // Replaces any earlier agents rather than adding to them.
        this.mAgents = agents
    }

    override fun setup(context: Context) {
        mAgents.forEach { it.setup(context) }
    }

    override fun exit(context: Context) {
        mAgents.forEach { it.exit(context) }
    }

    override fun recordUserIdAfterLogin(userId: String) {
        mAgents.forEach { it.recordUserIdAfterLogin(userId) }
    }

    override fun clearUserIdAfterLogout() {
        mAgents.forEach { it.clearUserIdAfterLogout() }
    }

    override fun logEvent(eventId: String, params: Bundle) {
        mAgents.forEach { analytic ->
            analytic.logEvent(eventId, params)
        }
    }

    @JvmStatic
    fun logCustomEvent(eventId: String, action: Bundle.() -> Unit) {
        // Exceptions from the lambda or from an agent are logged and swallowed here; an agent that
        // throws keeps the agents after it from getting this event.
        try {
            val bundle = Bundle()
            action.invoke(bundle)
            logEvent(eventId, bundle)
        } catch (e: Exception) {
            LogUtil.e("DataAnalysisManager", e)
        }
    }


}
