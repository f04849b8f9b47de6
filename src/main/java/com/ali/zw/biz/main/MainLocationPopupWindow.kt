/*
 * Shows a popup that offers to open a regional H5 service page for the user's located city or
 * province. The constructor styles the popup, wires both buttons, then calls showIfSupport. That
 * method first matches the city against supportCityList, and only when no city matches does it try
 * supportProvinceList. A match appends the area code to openUrl, sets the prompt text and shows
 * the popup; with no match the popup is never shown.
 */
package com.ali.zw.biz.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ali.zw.framework.tools.OpenH5Util
import com.ali.zw.framework.utils.Tools
import com.eldero.android.zhejiang.activity.BuildConfig
import com.eldero.android.zhejiang.activity.R

import razerdp.basepopup.BasePopupWindow

class MainLocationPopupWindow(private val province: String, private val city: String, context: Context)
    : BasePopupWindow(context) {

    companion object {
        const val zhejiangProvince = "330000000000"
        /**
         * The prefix ends in "areaCode=", so appending a twelve-digit code completes the query.
         */
        var OPEN_URL = "${BuildConfig.MIXTUREPAGE_URL}index.html?areaCode="
    }

    private val tvTip: TextView = findViewById(R.id.tv_location_tip)
    private val clBackground: ConstraintLayout = findViewById(R.id.cl_background)
    private val btEnter: TextView = findViewById(R.id.bt_location_enter)
    private val btCancel: TextView = findViewById(R.id.bt_location_cancel)
    /**
     * Each popup works on its own copy, so appending codes never changes the shared prefix.
     */
    private var openUrl: String = OPEN_URL

    private val supportCityList = mapOf(
            "上海" to "310000000000",
            "芜湖" to "340200000000",
            "安庆" to "340800000000",
            "滁州" to "341100000000",
            "宣城" to "341800000000",
            "合肥" to "340100000000",
            "铜陵" to "340700000000",
            "池州" to "341700000000",
            "马鞍山" to "340500000000",
            "苏州" to "320500000000")

    private val supportProvinceList = mapOf(
            "上海市" to "310000000000",
            "安徽省" to "340000000000",
            "江苏省" to "320000000000"
    )

    private val zhejiangSupportCityList = mapOf(
            "杭州" to "330100000000",
            "湖州" to "330500000000",
            "嘉兴" to "330400000000",
            "金华" to "330700000000"
    )

    init {
        // The user must press enter or cancel to close the popup.
        isAllowDismissWhenTouchOutside = false
        popupGravity = Gravity.CENTER
        initBackground()
        btEnter.setOnClickListener {
            OpenH5Util.openH5(context, openUrl)
            dismiss()
        }
        btCancel.setOnClickListener { dismiss() }
        // Because this runs in init, constructing the popup is enough to show it when the location
        // is supported.
        showIfSupport()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_up_main_location)
    }

    private fun initBackground() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.parseColor("#FFFFFF"))
        // Tools.dp2px converts 20 dp to pixels, so the corner radius scales with screen density.
        drawable.cornerRadius = Tools.dp2px(20f).toFloat()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        clBackground.background = drawable
    }

    /**
     * Matching uses contains, so partial names match. For example, city "苏州市" contains "苏州",
     * openUrl becomes OPEN_URL + "320500000000", and the tip names 苏州市.
     */
    private fun showIfSupport() {
        var contain = false
        supportCityList.entries.forEach {
            if (city.contains(it.key)) {
                openUrl += it.value
                tvTip.text = "您目前定位在“${city}”是否进入${city}服务专区?"
                contain = true
            }
        }
        // This runs only when no city matched. For example, province "安徽省" with an unlisted city
        // appends "340000000000".
        if (!contain) {
            supportProvinceList.entries.forEach {
                if (province.contains(it.key)) {
                    openUrl += it.value
                    tvTip.text = "您目前定位在“${province}”是否进入${province}服务专区?"
                    contain = true
                }
            }
        }
        // The popup is shown only when a city or a province matched.
        if (contain) {
            showPopupWindow()
        }
    }
}
