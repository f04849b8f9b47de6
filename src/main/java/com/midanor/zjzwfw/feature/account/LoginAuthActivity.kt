/*
 * Runs an identity-verification flow that reports its outcome through the activity result. The
 * result starts as RESULT_CANCELED and becomes RESULT_OK only after SMS or face verification
 * succeeds. Fragments move from the start screen to the chooser (beginAuth), then either to the
 * SMS screen or to face verification. Each step replaces fl_container and is pushed onto the back
 * stack under a title name, which a listener copies into the toolbar. On the face path, this
 * activity and LoginAuthPresenter call back and forth: initZm leads to startZm, the certification
 * result leads to notifyZm, and that ends in zmAuthSuccess or dismissDialog.
 */
package com.midanor.zjzwfw.feature.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zhengwuwang.R
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.model.account.LoginAuthBean
import com.midanor.zhengwuwang.utils.log.LogUtil
import com.midanor.zjzwfw.feature.account.loginauth.LoginAuthStartFragment
import com.ali.zw.biz.account.loginauth.LoginAuthSmsFragment
import com.zmxy.ZMCertification

class LoginAuthActivity : AppCompatActivity(), LoginAuthStartFragment.OnStartAuthListener,
        LoginAuthChooserFragment.OnAuthChooserListener, LoginAuthSmsFragment.OnSmsAuthListener, LoginAuthPresenter.FaceAuthView {
    /**
     * Created in initView. It is shown before each presenter request and hidden only when the
     * presenter calls dismissDialog.
     */
    private lateinit var mDialog: LoadingDialogImp

    /**
     * Defaults to true if the extra is absent. It is forwarded with mAuthLevel to the chooser
     * fragment.
     */
    private var mIsLegal: Boolean = true
    /**
     * Stays -1 only until resolveIntent copies bean.authLevel.
     */
    private var mAuthLevel: Int = -1
    private lateinit var mPhone: String
    private lateinit var mTicket: String
    /**
     * Both values may be null from the bean. startFaceAuth requires both to be non-null when face
     * verification is chosen.
     */
    private var mName: String? = null
    private var mIdCard: String? = null
    lateinit var tvTitle: TextView
    lateinit var rlBack:RelativeLayout
    /**
     * initView registers this activity as the presenter's view, so startZm, zmAuthSuccess and
     * dismissDialog come back here.
     */
    private val mPresenter = LoginAuthPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_auth)
        resolveIntent()
        tvTitle = findViewById<TextView>(R.id.tv_title) as TextView
        rlBack=findViewById<RelativeLayout>(R.id.rl_back) as RelativeLayout
        initView()
        // Backing out or closing before verification finishes therefore reports cancel to the
        // caller.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun resolveIntent() {
        val intent = intent
        mIsLegal = intent.getBooleanExtra(EXTRA_IS_LEGAL, true)
        // The info extra must be present, because every field below is read from it.
        val bean = intent.getParcelableExtra<LoginAuthBean>(EXTRA_INFO)
        mPhone = bean.mobilePhone
        mTicket = bean.ticket
        mAuthLevel = bean.authLevel
        mName = bean.username
        mIdCard = bean.idnum
    }

    private fun initView() {
        tvTitle.text = "验证身份"
        rlBack.setOnClickListener { onBackPressed() }

        mPresenter.mFaceAuthView = this
        mDialog=LoadingDialogImp(this)

        // The start fragment has no back stack entry, so pressing back from it finishes the
        // activity.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, LoginAuthStartFragment.newInstance()).commit()

        // Title follows the top entry's name. Popping SMS leaves one entry, so the title becomes
        // "验证身份". Popping to zero entries leaves the title as it was, which is already "验证身份".
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count > 0) {
                val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(count - 1)
                tvTitle.text = backStackEntryAt.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
        DataAnalysisHelper.resume(this)
        // Logs under the title that is current at resume time.
        DataAnalysisHelper.logEnterPage(tvTitle.text.toString())
    }

    override fun onPause() {
        super.onPause()
        DataAnalysisHelper.pause(this)
        DataAnalysisHelper.logLeavePage(tvTitle.text.toString())
    }

    /**
     * Called by the start fragment. The back stack name doubles as the title that the listener
     * restores.
     */
    override fun beginAuth() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, LoginAuthChooserFragment.newInstance(mIsLegal, mAuthLevel))
                .addToBackStack("验证身份").commit()
    }

    /**
     * Called from the chooser. The SMS fragment needs the ticket and phone from the bean.
     */
    override fun startSmsAuth() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, LoginAuthSmsFragment.newInstance(mTicket, mPhone))
                .addToBackStack("短信验证").commit()
    }

    override fun onSmsAuthSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The dialog stays up until the presenter calls dismissDialog.
     */
    override fun startFaceAuth() {
        mDialog.showDialog()
        mPresenter.initZm(mName!!, mIdCard!!, mTicket)
    }

    override fun startZm(bizNo: String, merchantID: String) {
        val zmCertification = ZMCertification.getInstance()
        // The listener removes itself on the first result. On a pass, it returns to the UI thread,
        // shows the dialog and calls notifyZm. On a failure, it only logs the error code, so the
        // result stays CANCELED and the screen stays open.
        zmCertification.setZMCertificationListener { unuse, isPassed, errorCode ->
            zmCertification.setZMCertificationListener(null)
            if (isPassed) {
                runOnUiThread {
                    mDialog.showDialog()
                    mPresenter.notifyZm()
                }
            } else {
                LogUtil.i("芝麻认证失败：" + errorCode)
            }
        }
        zmCertification.startCertification(this, bizNo, merchantID, null)
    }

    override fun zmAuthSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    companion object {

        const val EXTRA_IS_LEGAL = "isLegal"
        const val EXTRA_INFO = "info"

        /**
         * The bean travels as a Parcelable under EXTRA_INFO, which resolveIntent requires.
         */
        @JvmStatic
        fun intentFor(base: Context, isLegal: Boolean, bean: LoginAuthBean): Intent =
                Intent(base, LoginAuthActivity::class.java)
                        .putExtra(EXTRA_IS_LEGAL, isLegal).putExtra(EXTRA_INFO, bean)
    }
}
