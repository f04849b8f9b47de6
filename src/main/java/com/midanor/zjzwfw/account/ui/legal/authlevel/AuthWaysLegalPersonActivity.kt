/*
 * Shows the legal person's identity fields and authentication channel. The values come from
 * AccountManager and AccountHelper. findViews binds the views first, so initViews and addListeners
 * can use the lateinit fields. Tapping the hall row opens an H5 page, and the back row closes the
 * screen.
 */
package com.midanor.zjzwfw.account.ui.legal.authlevel

import com.eldero.android.zhejiang.activity.BuildConfig
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zjzwfw.account.AccountManager
import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.ui.BaseActivity
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.util.ModuleIntent

/**
 * 认证通道-法人
 *
 */
class AuthWaysLegalPersonActivity : BaseActivity() {

    lateinit var rlBack: RelativeLayout
    lateinit var tvTitle: TextView
    lateinit var tvChujiAuth: TextView
    lateinit var tvFrName: TextView
    lateinit var tvRegisterId: TextView
    lateinit var tvOrganizationCode: TextView
    lateinit var tvAuthWay: TextView
    lateinit var rlHallAuthentication: RelativeLayout
    lateinit var rlAuthHighWays: RelativeLayout

    override fun initLayout(): Int {
        return R.layout.activity_fr_chuji_auth
    }

    override fun findViews() {
        rlBack = findViewById(R.id.rl_back)
        tvTitle = findViewById(R.id.tv_title)
        tvChujiAuth = findViewById(R.id.tv_chuji_auth)
        tvFrName = findViewById(R.id.tv_fr_name)
        tvRegisterId = findViewById(R.id.tv_register_id)
        tvOrganizationCode = findViewById(R.id.tv_organization_code)
        tvAuthWay = findViewById(R.id.tv_auth_way)
        rlHallAuthentication = findViewById(R.id.rl_hall_authentication)
        rlAuthHighWays = findViewById(R.id.rl_auth_high_ways)
    }

    override fun initViews() {
        val accountManager = AccountManager.getInstance(applicationContext)
        tvTitle.text = "认证通道"
        tvFrName.text = accountManager.legalFullName
        tvRegisterId.text = accountManager.legalRegisterCode
        tvOrganizationCode.text = accountManager.legalOrganizationCode
        // Only levels "2" and "3" are matched. Any other value, including null, leaves both labels
        // and the high-way row as the layout defines them.
        when (AccountHelper.accountAuthLevel) {
            "2" -> {
                tvChujiAuth.text = "初级实名"
                tvAuthWay.text = "线上认证"
            }
            "3" -> {
                tvChujiAuth.text = "高级实名"
                tvAuthWay.text = "现场认证"
                // At level "3" the row leading to higher authentication is hidden.
                rlAuthHighWays.visibility  = View.GONE
            }
        }
    }

    override fun addListeners() {
        rlHallAuthentication.setOnClickListener {
            // The host and "legal" are joined with no separator, so any slash must already end
            // PORTAL_HOST.
            val url = "${BuildConfig.PORTAL_HOST}legal"
            startActivity(ModuleIntent.Home.openH5(url))
        }
        rlBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun intentFor(context: Context): Intent {
            // FLAG_ACTIVITY_SINGLE_TOP stops a second copy from being created when this activity
            // is already at the top of the task.
            return Intent(context, AuthWaysLegalPersonActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
