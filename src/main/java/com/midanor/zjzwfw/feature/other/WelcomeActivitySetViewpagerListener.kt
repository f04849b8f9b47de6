/*
 * Page change listener tied to a WelcomeActivity through this$0. Its scroll, selection and
 * scroll-state callbacks have native bodies, which the companion init registers when the class is
 * first loaded.
 */
package com.midanor.zjzwfw.feature.other

import android.support.v4.view.ViewPager
import com.j2c.enhance.SoLoad371662184

// The class and field names are looked up by native code.
class `WelcomeActivity$setViewpager$2`(private val `this$0`: WelcomeActivity) : ViewPager.OnPageChangeListener {


    external override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    external override fun onPageSelected(position: Int)

    external override fun onPageScrollStateChanged(state: Int)

    companion object {


        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", `WelcomeActivity$setViewpager$2`::class.java)
        }

    }
}
