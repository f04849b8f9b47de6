/*
 * Shows a full-screen, non-looping three-page image pager in which an enter button on the last
 * page calls MultiCityUtil.turnToIndex and then finishes the activity. On creation it hides the
 * system bars. Unless the preference keyed by FirstAlertDialog's class name reads "1", it also
 * shows a FirstAlertDialog that cannot be cancelled, and agreeing to it starts FristLayoutActivity
 * for a result and stores "isNotFirst" under "isFirst". Any result that comes back starts a
 * permission request, whose subscription is kept in disposable and disposed in onDestroy.
 */
package com.midanor.zjzwfw.feature.other

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ali.zw.biz.main.FristLayoutActivity
import com.ali.zw.common.site.helper.MultiCityUtil
import com.ali.zw.common.uikit.banner.holder.BannerHolder
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView
import com.ali.zw.common.uikit.banner.transform.ParallaxTransformer
import com.ali.zw.common.uikit.banner.view.UniversalBanner
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.ali.zw.framework.tools.SpUtilKT
import com.ali.zw.framework.widget.FirstAlertDialog
import com.bumptech.glide.Glide
import com.eldero.android.zhejiang.activity.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

class AppIntroActivity : FragmentActivity() {

    /**
     * Image resource ids for the pages, in order. BannerViewHolder shows the enter button only at
     * position 2, so the button lands on the last page only while this list has exactly three
     * entries.
     */
    private val loadingImage: List<Int> = listOf(
            R.mipmap.img_app_intro_0,
            R.mipmap.img_app_intro_1,
            R.mipmap.img_app_intro_2)
    /**
     * Holds the subscription from checkPermission. It stays null until an activity result arrives.
     */
    var disposable :Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val banner = AppIntroBanner(this)
        // Looping is off, so paging ends at the last page, which carries the enter button, instead
        // of wrapping back to the first.
        banner.setCanLoop(false)
        val indicator: PageIndicatorView = banner.indicator
        indicator.setAnimationType(AnimationType.NONE)
        indicator.setIndicatorShape(PageIndicatorView.IndicatorShape.CIRCLE)
        banner.setPageIndicator()
        banner.setPageTransformer(ParallaxTransformer())
        // The creator builds a BannerViewHolder for each page, and every holder gets the same
        // click action. Inside these lambdas, this still refers to the activity.
        banner.setPages(BannerHolderCreator {
            BannerViewHolder {
                MultiCityUtil.turnToIndex(this)
                finish()
            }
        }, loadingImage)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        banner.layoutParams = layoutParams
        setContentView(banner)

        hideBottomUIMenu()
        // Returns "0" when the key is unset, so the dialog appears whenever the stored value is
        // anything other than "1".
        val dialogFirst = SharedPreferencesUtil.getString(FirstAlertDialog::class.java.name, "0")
        if (dialogFirst != "1") {
            val dialog = FirstAlertDialog(this)
            // With this off, the back key and taps outside the dialog do not dismiss it.
            dialog.setCancelable(false)
            dialog.setCallback(object : FirstAlertDialog.Callback {
                override fun agree() {
                    // Request code 100 is not checked in onActivityResult, so any result coming
                    // back leads to the permission request.
                    startActivityForResult(Intent(this@AppIntroActivity, FristLayoutActivity::class.java), 100)
                    SpUtilKT.update { putString("isFirst", "isNotFirst") }
                }
            })
            dialog.show()
        }
    }

    private fun checkPermission() {
        // Asks for storage, phone-state and both location permissions in one request. subscribe()
        // is given no consumer, so the grant outcome is not acted on here.
        disposable = RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends a pending permission stream when the activity is destroyed. The null check covers
        // the case where no result ever arrived.
        disposable?.dispose()
    }

    /**
     * Both branches hide the navigation bar and go fullscreen. From API 19 the IMMERSIVE_STICKY
     * flag is added, so bars the user swipes in hide again on their own.
     */
    private fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) { // lower api
            val v = this.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkPermission()
    }

    /**
     * createView inflates the page layout and caches its two views in lateinit fields, so it must
     * run before updateView binds an image and the button.
     */
    class BannerViewHolder(private val onItemClick: () -> Unit) : BannerHolder<Int> {

        private lateinit var btnEnter: TextView
        private lateinit var ivBg: ImageView

        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_view_appintro, null)
            ivBg = view.findViewById(R.id.iv_bg)
            btnEnter = view.findViewById(R.id.btn_enter)
            return view
        }

        override fun updateView(context: Context?, position: Int, data: Int?) {
            // data is a drawable id from loadingImage, loaded through Glide. context is
            // force-unwrapped, so a null context throws here.
            Glide.with(context!!).load(data).into(ivBg)
            btnEnter.setOnClickListener { onItemClick() }
            // Position 2 is the third page. The listener is set on every page, but the button is
            // visible only on this one.
            if (position == 2) {
                btnEnter.visibility = View.VISIBLE
            } else {
                btnEnter.visibility = View.GONE
            }
        }
    }

    /**
     * Banner subclass whose initView inflates its own layout and fills the base class's pager,
     * indicator and SwitchTask fields from it.
     */
    class AppIntroBanner : UniversalBanner<Any> {
        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
            initView(context)
        }

        override fun initView(context: Context) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_appintro, this, true)
            // Because of these lookups, item_banner_appintro must contain views with the ids
            // viewPager and ll_indicator.
            mUniversalBannerViewPager = view.findViewById(R.id.viewPager)
            mIndicator = view.findViewById(R.id.ll_indicator)
            mSwitchTask = SwitchTask(this)
            initViewPagerScroll()
        }
    }
}
