/*
 * Implements the DataAnalysis interface with no Kotlin method bodies: every method is native, so
 * this class only fixes the signatures that analytics calls use. The public overrides cover setup,
 * exit, binding and clearing a user id after login and logout, and logging an event id with a
 * Bundle of params. The private natives cover the channel, the city region code and specific event
 * kinds such as article clicks, search, collect, subscribe and share.
 */
package com.midanor.zjzwfw.feature.analysis

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.midanor.zjzwfw.core.analysis.DataAnalysis
import com.j2c.enhance.SoLoad371662184

class SBDataAnalysis(val context: Context) : DataAnalysis {

    private external fun setCurrentChannel(activity: Activity, channel: String)

    external override fun recordUserIdAfterLogin(userId: String)

    external override fun exit(context: Context)

    external override fun clearUserIdAfterLogout()

    external override fun logEvent(eventId: String, params: Bundle)

    external override fun setup(context: Context)

    object Param {
        const val CATEGORY = "category"
    }

    private external fun setCurrentCityRegionCode(context: Context, regionCode: String)


    private external fun logClickArticle(category: String, title: String)

    private external fun logSearchEvent(keyword: String)

    private external fun logCollectEvent(subName: String, subCategory: String, doCollect: Boolean)

    private external fun logSubscribeEvent(serviceName: String, booth: String, doSubscribe: Boolean)

    private external fun logShareEvent(title: String, subCategory: String, channel: String)


    private external fun logClickSearchGuideResult(guideName: String, department: String, eventCategory: String, clickType: String)


    companion object {


        // Kotlin places a companion init block in the outer class's static initializer, so this
        // registration runs before the first constructor or method call on SBDataAnalysis.
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SBDataAnalysis::class.java)
        }

    }



}
