/*
 * PagerAdapter for the welcome pager that keeps the WelcomeActivity it was built for in this$0.
 * Counting pages, matching views, creating items and removing items are all native, and the
 * companion init registers them on first load.
 */
package com.midanor.zjzwfw.feature.other

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.j2c.enhance.SoLoad371662184

// The class and field names are looked up by native code.
class `WelcomeActivity$setViewpager$1`(private val `this$0`: WelcomeActivity) : PagerAdapter() {

    external override fun getCount(): Int

    external override fun isViewFromObject(view: View, `object`: Any): Boolean


    external override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)

    external override fun instantiateItem(container: ViewGroup, position: Int): Any

    companion object {


        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", `WelcomeActivity$setViewpager$1`::class.java)
        }

    }
}
