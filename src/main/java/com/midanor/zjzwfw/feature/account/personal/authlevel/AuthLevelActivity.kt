/*
 * Hosts UpgradeAuthLevelFragment for the auth level given in the intent and reacts when that
 * fragment reports a successful upgrade. onCreate sets the layout, binds the title and back views,
 * reads the extra, then adds the fragment to R.id.container. onUpgradeSuccess tells AccountUtil
 * about the upgrade and closes the screen. Resume and pause events are passed on to
 * DataAnalysisHelper.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.DataAnalysisHelper
import com.eldero.android.zhejiang.activity.R
import com.mpaas.MPaaSBaseActivity

class AuthLevelActivity : MPaaSBaseActivity(), UpgradeAuthLevelFragment.OnHighAuthListener {
    companion object {
        const val EXTRA_AUTH_LEVEL = "classname"

        @JvmStatic
        fun intentFor(base: Context, authLevel: String): Intent {
            return Intent(base, AuthLevelActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString(AuthLevelActivity.EXTRA_AUTH_LEVEL, authLevel)
                }

                putExtras(bundle)
            }
        }
    }

    private lateinit var rlBack: RelativeLayout
    private lateinit var tvTitle: TextView
    /**
     * The launching intent must carry EXTRA_AUTH_LEVEL, as intentFor ensures, because initView
     * reads this field right after resolveIntent.
     */
    private lateinit var authLevel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth_level)

        rlBack = findViewById<View>(R.id.rl_back) as RelativeLayout
        tvTitle = findViewById<View>(R.id.tv_title) as TextView

        resolveIntent()

        initView()
    }

    private fun resolveIntent() {
        intent.extras?.also {
            authLevel = it.getString(AuthLevelActivity.EXTRA_AUTH_LEVEL)
        }
    }

    private fun initView() {
        tvTitle.text = "认证通道"

        rlBack.setOnClickListener { finish() }

        // The fragment is created for the user-center entry point, using the level read from the
        // intent.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, UpgradeAuthLevelFragment.newInstanceFromUserCenter(authLevel))
            .commit()
    }

    override fun onResume() {
        super.onResume()
        DataAnalysisHelper.resume(this)
    }

    override fun onPause() {
        super.onPause()
        DataAnalysisHelper.pause(this)
    }

    /**
     * Implements OnHighAuthListener. The level passed to AccountUtil is the fixed value "3", not
     * the authLevel this screen received.
     */
    override fun onUpgradeSuccess() {
        AccountUtil.notifyAuthLevelUpgraded(this, "3")

        finish()
    }
}
