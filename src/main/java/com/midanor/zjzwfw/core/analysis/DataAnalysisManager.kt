/*
 * Passes each DataAnalysis call on to a list of agents in list order, and is itself a
 * DataAnalysis, so callers treat it as one backend.
 */
package com.midanor.zjzwfw.core.analysis

import android.content.Context
import android.os.Bundle
import com.ali.zw.framework.tools.LogUtil

object DataAnalysisManager : DataAnalysis {

  /**
   * Empty until applyAgent runs, so any earlier call reaches no agent.
   */
  private var mAgents: List<DataAnalysis> = emptyList()

  @JvmStatic
  fun applyAgent(agents: List<DataAnalysis>) {
    // Replaces the list rather than adding to it, and does not call setup on the new agents.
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
    mAgents.forEach { it.logEvent(eventId, params) }
  }

  @JvmStatic
  inline fun logCustomEvent(eventId: String, block: Bundle.() -> Unit) {
    // An exception from the block or from an agent is logged and swallowed; if one agent throws,
    // the agents after it do not get the event.
    try {
      logEvent(eventId, Bundle().apply(block))
    } catch (e: Exception) {
      LogUtil.e("DataAnalysisManager", e)
    }
  }
}
