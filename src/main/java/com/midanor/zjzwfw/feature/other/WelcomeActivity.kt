/*
 * Welcome screen activity whose lifecycle callbacks, pager setup, bottom UI hiding, permission
 * check and permission result handlers all have native bodies. The Kotlin class keeps only the
 * view fields and the three image ids that those bodies work with.
 */
package com.midanor.zjzwfw.feature.other

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.eldero.android.zhejiang.activity.R
import com.j2c.enhance.SoLoad371662184
import com.mpaas.MPaaSBaseActivity
import com.yanzhenjie.permission.PermissionNo
import com.yanzhenjie.permission.PermissionYes

class WelcomeActivity : MPaaSBaseActivity() {
    private var loadingVp: ViewPager? = null
    private lateinit var tvClickEnter: ImageView
    /**
     * Internal rather than private, so the pager adapter and listener in this module can reach it
     * through their this$0 field.
     */
    internal var dataPic: ArrayList<ImageView> = ArrayList()
    private val loadingImage = intArrayOf(R.mipmap.loadingfirst, R.mipmap.loadingsecond, R.mipmap.loadingthird)

    private external fun hideBottomUIMenu()

    private external fun setViewpager()

    private external fun checkPermission()

    protected external override fun onCreate(savedInstanceState: Bundle?)

    protected external override fun onStart()

    protected external override fun onStop()

    /**
     * Both handlers carry 100, and the permission library routes grant and denial results for that
     * request code to them. The value must match the code used when the request is made.
     */
    @PermissionYes(100)
    private external fun getLocationYes(grantPermissions: List<String>)

    @PermissionNo(100)
    private external fun getLocationNo(deniedPermissions: List<String>)

    companion object {


        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", WelcomeActivity::class.java)
        }

    }

}
