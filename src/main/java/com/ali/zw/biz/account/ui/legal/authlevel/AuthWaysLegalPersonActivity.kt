/*
 * Shows a legal-person account's authentication details: the holder name, register code and
 * organization code from AccountManager, plus a real-name tier and channel chosen from the
 * account's auth level. findViews binds the lateinit views, initViews fills them, and addListeners
 * wires the back row and the hall-authentication row. The views must be bound before initViews or
 * addListeners reads them.
 */
package com.ali.zw.biz.account.ui.legal.authlevel

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.AccountManager
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.ui.BaseActivity
import com.ali.zw.framework.tools.ModuleIntent
import com.ali.zw.router.R
import com.eldero.android.zhejiang.activity.BuildConfig

class AuthWaysLegalPersonActivity: BaseActivity() {

    /**
     * Each lateinit view is assigned only in findViews, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  rlBack: RelativeLayout
    lateinit var  tvTitle: TextView
    lateinit var  tvChujiAuth: TextView
    lateinit var  tvFrName: TextView
    lateinit var  tvRegisterId: TextView
    lateinit var  tvOrganizationCode: TextView
    lateinit var  tvAuthWay: TextView
    lateinit var  rlHallAuthentication: RelativeLayout
    lateinit var  rlAuthHighWays: RelativeLayout

    companion object {
        @JvmStatic
        fun intentFor(context: Context): Intent {
            val intent = Intent(context, AuthWaysLegalPersonActivity::class.java)
            // Assigning flags replaces any others. With FLAG_ACTIVITY_SINGLE_TOP, an instance
            // already at the top of the task gets the intent instead of a second copy being
            // stacked.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
    override fun findViews() {
        rlBack = findViewById(R.id.rl_back)
        tvTitle =findViewById(R.id.tv_title)
        tvChujiAuth =findViewById(com.alibaba.gov.android.usercenter.R.id.tv_chuji_auth)
        tvFrName =findViewById(com.alibaba.gov.android.usercenter.R.id.tv_fr_name)
        tvRegisterId =findViewById(com.alibaba.gov.android.usercenter.R.id.tv_register_id)
        tvOrganizationCode =findViewById(com.alibaba.gov.android.usercenter.R.id.tv_organization_code)
        tvAuthWay =findViewById(com.alibaba.gov.android.usercenter.R.id.tv_auth_way)
        rlHallAuthentication =findViewById(com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication)
        rlAuthHighWays =findViewById(com.alibaba.gov.android.usercenter.R.id.rl_auth_high_ways)
    }

    override fun initViews() {
        var accountManager: AccountManager = AccountManager.getInstance(applicationContext)
        tvTitle.text = "认证通道"
        tvFrName.text  =accountManager.legalFullName
        tvRegisterId.text =accountManager.legalRegisterCode
        tvOrganizationCode.text  =accountManager.legalOrganizationCode

        // The account's auth level selects the shown real-name tier and channel
        var level : String =  AccountHelper.accountAuthLevel
        // Level "2" shows the primary tier with the online channel. Level "3" shows the advanced
        // tier with the on-site channel and hides the high-ways row. Any other value leaves the
        // labels at their layout text and that row visible.
        when(level){
                "2"->{
                    tvChujiAuth.text="初级实名"
                    tvAuthWay.text="线上认证"
                }
                "3"->{
                    tvChujiAuth.text="高级实名"
                    tvAuthWay.text = "现场认证"
                    rlAuthHighWays.visibility=View.GONE
                }
        }
    }

    override fun addListeners() {
        rlHallAuthentication.setOnClickListener{
            // The hall row opens the legal-auth URL fixed at build time as an H5 page.
            var authUrl: String = BuildConfig.LEGAL_AUTH_MAIN_URL.toString()
            ModuleIntent.Home.openH5(this, authUrl)
        }
        rlBack.setOnClickListener{
            finish()
        }
    }

    /**
     * The layout resource comes from a different R class than the view IDs looked up in findViews.
     */
    override fun initLayout() = com.eldero.android.zhejiang.activity.R.layout.activity_fr_chuji_auth


}
