/*
 * Builds a new SelectAreaPopupWindow from the anchor's context on each click and shows it with
 * bottom gravity. The city name and code the user picks come back through the callback and go to
 * the fragment's setLocationInfo.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.view.Gravity
import android.view.View
import com.midanor.zjzwfw.feature.microservice.widget.SelectAreaPopupWindow

/**
 * 选择办事区域按钮点击
 * @param anchor 用于获取 SelectAreaPopupWindow 所需 Context 的视图
 */
private class AreaPickerClickListener(
        private val anchor: View,
        private val fragment: WorkFilterFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The click handler ignores the clicked view v; only the anchor supplies the context.
        val popupWindow = SelectAreaPopupWindow(anchor.context,
                "339900") { cityName, cityCode ->
            fragment.setLocationInfo(cityName, cityCode)
        }

        popupWindow.setPopupGravity(Gravity.BOTTOM)
        popupWindow.showPopupWindow()
    }
}
