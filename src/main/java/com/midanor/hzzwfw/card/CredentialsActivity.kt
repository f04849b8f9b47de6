/*
 * Shows the screen of linked credentials. It sets the title and the back button, styles an add
 * button that opens AddCredentialsActivity, and places CredentialsFragment into the container,
 * which does the fetching and display.
 */
package com.midanor.hzzwfw.card

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import android.widget.TextView
import com.midanor.zhengwuwang.base.BaseActivity
import com.ali.zw.framework.tools.Tools
import com.eldero.android.zhejiang.activity.R

class CredentialsActivity : BaseActivity() {

    private lateinit var tvAdd: TextView


    override fun getIntentData() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_credentials
    }

    override fun initViews() {
        val title = findViewById<TextView>(com.midanor.dtbase.R.id.tv_title)
        title.text = "已关联的证件"


        findViewById<RelativeLayout>(com.midanor.dtbase.R.id.rl_back).setOnClickListener {
            finish()
        }
        tvAdd = findViewById(R.id.tv_add_credentials)
        // The add button's background is built in code as a solid blue shape whose corner radius
        // is 22 dp converted to pixels.
        tvAdd.background = GradientDrawable().apply {
            setColor(Color.parseColor("#3276FF"))
            cornerRadius = Tools.dp2px(22f)
        }

        tvAdd.setOnClickListener {
            startActivity(AddCredentialsActivity.newIntent(this))
        }

        // replace puts the fragment in cl_container and swaps out any fragment already there.
        supportFragmentManager.beginTransaction().replace(R.id.cl_container, CredentialsFragment.newInstance())
            .commit()


    }

    override fun addListeners() {

    }

    companion object {
        const val CREDENTIALS_ADD = 1
        const val CREDENTIALS_SHOW_ADDED = 2

        @JvmStatic
        fun newIntent(context: Context) = Intent(context, CredentialsActivity::class.java)
    }
}
