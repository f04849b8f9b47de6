/*
 * Shows a centered confirmation popup that offers to open a regional H5 service page when the
 * given city or province matches a supported name. All the work happens during construction. The
 * init block binds the views, styles the background and wires both buttons, then calls
 * showIfSupport. showIfSupport picks an area code, appends it to the page URL and shows the popup
 * only on a match. Enter opens the resulting openUrl and closes the popup; cancel only closes it.
 */
package com.midanor.hzzwfw.main

import com.eldero.android.zhejiang.activity.BuildConfig
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ali.zw.framework.tools.Tools
import com.midanor.zjzwfw.OpenH5Util
import com.eldero.android.zhejiang.activity.R

import razerdp.basepopup.BasePopupWindow

class MainLocationPopupWindow(private val province:String,private val city:String,context: Context):BasePopupWindow(context) {
    companion object {
        /**
         * Base page URL that ends in areaCode=, so a code taken from the maps below can be
         * appended directly.
         */
        val OPEN_URL = "${BuildConfig.PORTAL_HOST}mixturePage/index.html?areaCode="
        const val zhejiangProvince: String = "330000000000";
    }
    /**
     * Starts as OPEN_URL and receives the matched code in showIfSupport; the enter button reads
     * this field when tapped.
     */
    private var openUrl:String = OPEN_URL;
    private lateinit var tvTip: TextView;
    private lateinit var clBackground: ConstraintLayout;
    private lateinit var btEnter: TextView;
    private lateinit var btCancel: TextView;

    //上海,芜湖,安庆,滁州,宣城,合肥,铜陵,池州,马鞍山,苏州,
    private val supportCityList = mapOf<String,String>("上海" to "310000000000","芜湖" to "340200000000","安庆" to "340800000000","滁州" to "341100000000","宣城" to "341800000000","合肥" to "340100000000","铜陵" to "340700000000",
        "池州" to "341700000000","马鞍山" to "340500000000","苏州" to "320500000000");
    /**
     * Matched by substring against the province argument, so a key such as "安徽省" matches only when
     * that full text, suffix included, appears in it.
     */
    private val supportProvinceList = mapOf<String,String>("上海市" to "310000000000","安徽省" to "340000000000","江苏省" to "320000000000");
    private val zhejiangSupportCityList = mapOf<String,String>("杭州" to "330100000000","湖州" to "330500000000","嘉兴" to "330400000000","金华" to "330700000000");
    /**
     * Runs after the property initializers declared above it, so the maps already hold their
     * entries when showIfSupport runs at the end; the views must be found before initBackground
     * and showIfSupport use them.
     */
    init{
        tvTip = findViewById(R.id.tv_location_tip)
        clBackground = findViewById<ConstraintLayout>(R.id.cl_background);
        btEnter = findViewById<TextView>(R.id.bt_location_enter);
        btCancel = findViewById<TextView>(R.id.bt_location_cancel);
        // Touching outside leaves the popup open; only the two buttons close it.
        setAllowDismissWhenTouchOutside(false);
        setPopupGravity(Gravity.CENTER);
        initBackground();
        btEnter.setOnClickListener{
            OpenH5Util.openH5(context,openUrl);
            dismiss()
        }
        btCancel.setOnClickListener {
            dismiss()
        }
        showIfSupport()
    }

    private fun initBackground() {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE;
        background.setColor(Color.parseColor("#FFFFFF"));
        background.cornerRadius = Tools.dp2px(20f);
        background.gradientType = GradientDrawable.LINEAR_GRADIENT;
        clBackground.background = background;
    }

    private fun showIfSupport() {
        var support = false
        // City names are tried first, by substring: a city of "苏州市" contains "苏州" and gives
        // OPEN_URL + "320500000000". Provinces are tried only when no city matched, and with no
        // match at all the popup is never shown.
        for (k in supportCityList) {
            if(city.contains(k.key)) {
                support = true;
                openUrl = openUrl + k.value;
                tvTip.text = "您目前定位在“$city”是否进入"+city+"服务专区?";
            }
        }
        if(!support) {
            for (k in supportProvinceList) {
                if(province.contains(k.key)) {
                    support = true;
                    openUrl = openUrl + k.value;
                    tvTip.text = "您目前定位在“$province”是否进入"+province+"服务专区?";
                }
            }
        }
        if(support) {
           showPopupWindow();
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_up_main_location)
    }
}
