/*
 * Adjusts each tab of a TabLayout by reaching its private mTextView through reflection. It forces
 * single-line, end-ellipsized text and sets equal side margins computed from the measured widths.
 */
package com.ali.zw.framework.tools

import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

object TabLayoutUtil {

    fun reflex(tabLayout: TabLayout) {
        //拿到tabLayout的第一个子View，即tab容器
        val mTabStrip = tabLayout.getChildAt(0) as LinearLayout

        val childCount = mTabStrip.childCount
        for (i in 0 until childCount) {
            val tabView = mTabStrip.getChildAt(i)
            // Both widths come from the last layout pass, so the tabs must already be laid out
            // when this is called.
            val parentWidth = tabView.measuredWidth
            LogUtil.d("parentWidth = $parentWidth")
            try {
                //通过反射拿到mTextView属性
                val mTextViewField = tabView.javaClass.getDeclaredField("mTextView")
                mTextViewField.isAccessible = true
                val mTextView = mTextViewField.get(tabView) as TextView
                mTextView.setPadding(0, 0, 0, 0)
                mTextView.maxLines = 1
                mTextView.ellipsize = TextUtils.TruncateAt.END
                //计算文字的宽度
                val txWidth = mTextView.width
                LogUtil.d("txWidth = $txWidth")
                //设置tab左右间距
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                // For example, a 400 px tab with 100 px text gives wid 100 and margins of 50 px on
                // each side; a tab without the field is skipped after its stack trace is printed.
                val wid = parentWidth - txWidth - 200
                params.leftMargin = wid / 2
                params.rightMargin = wid / 2
                tabView.layoutParams = params
                tabView.invalidate()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }
}
