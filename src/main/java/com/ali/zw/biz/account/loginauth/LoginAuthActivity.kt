/*
 * Hosts a login identity check that reads phone, ticket, auth level, name and ID number from a
 * LoginAuthBean extra. It shows a start fragment, then swaps in a chooser or SMS fragment on a
 * back stack whose entry names become the title. The activity is the listener for all three
 * fragments and the presenter's FaceAuthView, so navigation is driven by callbacks into it. Face
 * checking runs initZm on the presenter, then startZm launches ZmCertHelper, then notifyZm on a
 * pass. Success on either path sets RESULT_OK and finishes; otherwise the caller gets the
 * RESULT_CANCELED set in onCreate.
 */
package com.ali.zw.biz.account.loginauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ali.zw.biz.rxdatasource.model.account.LoginAuthBean
import com.ali.zw.framework.tools.DataAnalysisHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class LoginAuthActivity : FragmentActivity(), LoginAuthStartFragment.OnStartAuthListener,
        LoginAuthChooserFragment.OnAuthChooserListener, LoginAuthSmsFragment.OnSmsAuthListener,
        LoginAuthPresenter.FaceAuthView {

    lateinit var tvTitle: TextView

    lateinit var rlBack: RelativeLayout

    private lateinit var mPhone: String

    private lateinit var mTicket: String

    /**
     * startFaceAuth dereferences both with !!, which throws if either is null.
     */
    private var mIdCard: String? = null
    private var mName: String? = null

    private var mIsLegal: Boolean = true

    /**
     * Stays -1 until resolveIntent copies the bean's level; the chooser shows face auth only when
     * this is above 1.
     */
    private var mAuthLevel: Int = -1

    private val mPresenter = LoginAuthPresenter()

    private lateinit var mDialog: LoadingDialogImp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_auth)

        // Runs before any fragment exists, so the lateinit phone and ticket are set before a
        // callback reads them; the info extra must be present, as intentFor supplies it.
        resolveIntent()

        tvTitle = findViewById<View>(com.ali.zw.router.R.id.tv_title) as TextView
        rlBack = findViewById<View>(com.ali.zw.router.R.id.rl_back) as RelativeLayout

        initView()

        // Cancel is the default; only onSmsAuthSuccess and zmAuthSuccess replace it, so backing
        // out reports cancellation.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun resolveIntent() {
        val intent = intent

        mIsLegal = intent.getBooleanExtra(EXTRA_IS_LEGAL, true)
        val info = intent.getParcelableExtra<LoginAuthBean>(EXTRA_INFO)
        mPhone = info.mobilePhone
        mTicket = info.ticket
        mAuthLevel = info.authLevel
        mName = info.username
        mIdCard = info.idnum

    }

    private fun initView() {
        tvTitle.text = "验证身份"
        rlBack.setOnClickListener { onBackPressed() }

        mPresenter.mFaceAuthView = this
        mDialog = LoadingDialogImp(this)

        // The start fragment is not put on the back stack, so back from it leaves the activity.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, LoginAuthStartFragment.newInstance())
                .commit()

        // With entries ["验证身份", "短信验证"] the title is the SMS name; popping to one restores the
        // first; at zero the text is left unchanged, which already matches the initial title.
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count > 0)
                tvTitle.text = supportFragmentManager.getBackStackEntryAt(count - 1).name
        }
    }

    override fun onResume() {
        super.onResume()
        DataAnalysisHelper.resume(this)
    }

    override fun onPause() {
        super.onPause()
        DataAnalysisHelper.pause(this)
    }

    override fun onDestroy() {
        // Stops presenter work before the activity is torn down.
        mPresenter.unsubscribe()
        super.onDestroy()
    }

    override fun beginAuth() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, LoginAuthChooserFragment.newInstance(mIsLegal, mAuthLevel))
                .addToBackStack("验证身份")
                .commit()
    }

    override fun startSmsAuth() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, LoginAuthSmsFragment.newInstance(mTicket, mPhone))
                .addToBackStack("短信验证")
                .commit()
    }

    override fun onSmsAuthSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun startFaceAuth() {
        // The dialog is closed through dismissDialog, the FaceAuthView hook.
        mDialog.showDialog()
        mPresenter.initZm(mName!!, mIdCard!!, mTicket, this)
    }

    override fun startZm(bizNo: String, url: String) {
        ZmCertHelper.launch(this, url, bizNo, object : ZmCertCallback {
            override fun onResult(completed: Boolean, passed: Boolean, message: String?) {
                // A pass reopens the loading dialog while notifyZm reports back; a failure is only
                // logged, so the chooser stays shown and the result stays canceled.
                if(passed) {
                    mDialog.showDialog()
                    mPresenter.notifyZm()
                }else{
                    LogUtil.i("芝麻认证失败："+message)
                }
            }
        })
    }

    override fun zmAuthSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    companion object {
        const val EXTRA_INFO = "info"
        const val EXTRA_IS_LEGAL = "isLegal"

        @JvmStatic
        fun intentFor(base: Context, isLegal: Boolean, bean: LoginAuthBean): Intent {
            return Intent(base, LoginAuthActivity::class.java)
                    .putExtra(EXTRA_IS_LEGAL, isLegal)
                    .putExtra(EXTRA_INFO, bean)
        }
    }
}
