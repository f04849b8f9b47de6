/*
 * Hosts the account authentication upgrade screen. onCreate inflates the layout and binds the back
 * button and title. It then reads the current auth level from the launch extras and adds a
 * ZWAuthLevelUpgradeFragment built with that level. The activity is the ZWAuthUpgradeListener:
 * onUpgradeSuccess reports the upgrade through AccountUtil and closes the screen. intentFor puts
 * AccountHelper.accountAuthLevel under the same "classname" key that parseIntent reads back.
 */
package com.ali.zw.biz.user.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.AccountUtil
import com.eldero.android.zhejiang.activity.R

/**
 * Description:账号认证升级，APP页面空壳
 */
class ZWAuthLevelUpgradeActivity : FragmentActivity(), ZWAuthUpgradeListener {

    private lateinit var mRlBack: RelativeLayout
    private lateinit var mTvTitle: TextView
    private lateinit var mAuthLevel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zw_activity_person_auth)
        mRlBack = findViewById<View>(com.ali.zw.router.R.id.rl_back) as RelativeLayout
        mTvTitle = findViewById<View>(com.ali.zw.router.R.id.tv_title) as TextView
        // parseIntent has to run before initView, because initView hands mAuthLevel to the
        // fragment, and reading a lateinit property before it is assigned throws.
        parseIntent()
        initView()
    }

    private fun parseIntent() {
        intent.extras?.let {
            mAuthLevel = it.getString(EXTRA_AUTH_LEVEL)
        }
    }

    private fun initView() {
        mTvTitle.text = "认证通道"
        mRlBack.setOnClickListener { v -> finish() }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(cn.fenvilin.kx.R.id.container, ZWAuthLevelUpgradeFragment.newInstanceFromUserCenter(mAuthLevel)).commit()
    }

    override fun onUpgradeSuccess() {
        AccountUtil.notifyAuthLevelUpgraded(this, "3")
        finish()
    }

    companion object {
        const val EXTRA_AUTH_LEVEL = "classname"

        @JvmStatic
        fun intentFor(base: Context): Intent {
            return Intent(base, ZWAuthLevelUpgradeActivity::class.java).putExtras(Bundle().apply { putString("classname", AccountHelper.accountAuthLevel) })
        }
    }

}
