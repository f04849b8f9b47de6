/*
 * Shows the "认证通道" screen, which hosts UpgradeAuthLevelFragment and sets it up from the intent
 * extras written by the companion's intent builders. onCreate binds the views and reads the extras
 * in resolveIntent before initView uses them. In chuji mode, initView also fills and shows the
 * rl_chuji panel with the stored real name and ID number. The fragment's upgrade-success callback
 * closes the screen. Lifecycle hooks report resume/pause and page enter/leave to
 * DataAnalysisHelper, using the title text as the page name.
 */
package com.midanor.zjzwfw.feature.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zhengwuwang.R
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.SpUtilKT

//todo : 这里的逻辑有点乱，有些用classname有些用isChuji ，不能统一么
class AuthLevelActivity : AppCompatActivity(), UpgradeAuthLevelFragment.OnHighAuthListener {

    private lateinit var rlBack: RelativeLayout
    private lateinit var tvTitle: TextView

    /**
     * Holds the EXTRA_AUTH_LEVEL value. It stays null when there are no extras or the key is
     * absent; initView then passes "" to the fragment.
     */
    private var authLevel: String? = null

    /**
     * True only for intents built by intentForChuji. It decides whether rl_chuji is shown and is
     * also forwarded to the fragment.
     */
    private var isChuji: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_level)
        rlBack = findViewById<RelativeLayout>(R.id.rl_back) as RelativeLayout
        tvTitle = findViewById<TextView>(R.id.tv_title) as TextView
        // Must run before initView, which reads authLevel and isChuji.
        resolveIntent()
        initView()
    }

    private fun resolveIntent() {
        val bundle = intent.extras
        if (bundle != null) {
            authLevel = bundle.getString(EXTRA_AUTH_LEVEL)
            isChuji = bundle.getBoolean(EXTRA_IS_CHUJI, false)
        }
    }

    private fun initView() {
        tvTitle.text = "认证通道"
        rlBack.setOnClickListener { finish() }

        // Shows the values stored in SpUtilKT under "real_name" and "shen_fen_zheng".
        if (isChuji) {
            val username = findViewById<TextView>(com.midanor.dtnews.R.id.tv_name) as TextView
            username.setText(SpUtilKT.getString("real_name"))
            val userid = findViewById<TextView>(R.id.tv_id) as TextView
            userid.setText(SpUtilKT.getString("shen_fen_zheng"))
            findViewById<View>(R.id.rl_chuji).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.rl_chuji).visibility = View.GONE
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added into the container, not swapped in, and no back stack entry is
        // created.
        transaction.add(com.midanor.dtbase.R.id.container, UpgradeAuthLevelFragment.newInstance(authLevel ?: "", isChuji)).commit()
    }

    override fun onStart() {
        super.onStart()
        // The page name is the title set in initView, so enter and leave events both carry "认证通道".
        DataAnalysisHelper.logEnterPage(tvTitle.text.toString())
    }

    override fun onResume() {
        super.onResume()
        DataAnalysisHelper.resume(this)
    }

    override fun onPause() {
        super.onPause()
        DataAnalysisHelper.pause(this)
    }

    override fun onStop() {
        super.onStop()
        DataAnalysisHelper.logLeavePage(tvTitle.text.toString())
    }

    /**
     * Called by UpgradeAuthLevelFragment after an upgrade succeeds. It closes the screen without
     * setting a result.
     */
    override fun onUpgradeSuccess() {
        finish()
    }

    companion object {

        /**
         * resolveIntent and both builders share this key, whose value is "classname".
         */
        const val EXTRA_AUTH_LEVEL = "classname"
        const val EXTRA_IS_CHUJI = "chuji"

        @JvmStatic
        fun intentFor(base: Context, accountLevel: String): Intent {
            val intent = Intent(base, AuthLevelActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_AUTH_LEVEL, accountLevel)
            return intent.putExtras(bundle)
        }

        @JvmStatic
        fun intentForChuji(base: Context): Intent {
            val intent = Intent(base, AuthLevelActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_AUTH_LEVEL, "1")
            bundle.putBoolean(EXTRA_IS_CHUJI, true)
            return intent.putExtras(bundle)
        }
    }
}
