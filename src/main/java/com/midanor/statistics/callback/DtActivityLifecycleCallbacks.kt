/*
 * Reports app sessions to DtStatistic from activity lifecycle callbacks. Creating or resuming an
 * activity while no session is active calls openApp. Stopping the most recently resumed activity
 * schedules closeApp 30 seconds later on the main looper, and a resume within that window cancels
 * it. Destroying an activity named MainActivity, outside a configuration change, closes the
 * session at once and resets the page count. isAppStarted starts true, so the first launch does
 * not call openApp.
 */
package com.midanor.statistics.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.midanor.statistics.DtStatistic
import com.midanor.statistics.utils.DtLog

class DtActivityLifecycleCallbacks(private val mDtStatistic: DtStatistic) : Application.ActivityLifecycleCallbacks {

    private var mCurrentPage: Activity? = null
    private var isBackground: Boolean = false
    /**
     * Counts activities created since the last MainActivity close and is passed to closeApp; the
     * timed close does not reset it.
     */
    var mPageNum: Int = 0
    private var mPageStartTime: Long = -1
    /**
     * Starts true, so the first created activity does not report openApp; it becomes false only
     * once closeApp is called.
     */
    private var isAppStarted: Boolean = true

    private val handler = Handler(Looper.getMainLooper())

    // Ends the app session once the app has stayed in the background long enough
    private val runnable = object : Runnable {
        override fun run() {
            if (isAppStarted) {
                mDtStatistic.closeApp(mPageNum)
                isAppStarted = false
            }

        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DtLog.d("ActivityLifecycleCallbacks", "onActivityCreated---" + activity.javaClass.simpleName)
        mPageNum++
        mCurrentPage = activity
        mPageStartTime = System.currentTimeMillis()
        if (!isAppStarted) {
            isAppStarted = true
            mDtStatistic.openApp()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        mCurrentPage = activity
        if (isBackground) {
            handler.removeCallbacks(runnable)
            isBackground = false
        }
        if (!isAppStarted) {
            isAppStarted = true
            mDtStatistic.openApp()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Only the most recently resumed activity arms the timer, so stopping one under a newer
        // one does not.
        if (mCurrentPage == activity) {
            isBackground = true
            handler.postDelayed(runnable, 30000)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        DtLog.d("ActivityLifecycleCallbacks", "onActivityDestroyed---" + activity.javaClass.simpleName)
        // Destroying the entry MainActivity closes the app session
        if (activity.javaClass.simpleName == "MainActivity" && isAppStarted && !activity.isChangingConfigurations) {
            isAppStarted = false
            // Drops any pending timed close so it cannot fire after a later openApp.
            handler.removeCallbacks(runnable)
            mDtStatistic.closeApp(mPageNum)
            mPageNum = 0
        }
    }
}
