/*
 * Contract for an analytics backend; setup and exit have empty defaults, so an implementer must
 * supply only the user-id and event methods.
 */
package com.midanor.zjzwfw.core.analysis

import android.content.Context
import android.os.Bundle

interface DataAnalysis {

  fun setup(context: Context) {}

  fun exit(context: Context) {}

  fun recordUserIdAfterLogin(userId: String)

  fun clearUserIdAfterLogout()

  fun logEvent(eventId: String, params: Bundle)
}
