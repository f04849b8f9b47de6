/*
 * Carries a divider's background color and height, defaulting to light gray and 10.
 */
package com.midanor.dtview.component

import android.graphics.Color

/**
 * @desc 分割线
 */
class DividerBean {
    var color: Int = Color.parseColor("#f2f2f2")
    var height: Float = 10f
}
