/*
 * Hosts a multi-step account-recovery wizard in one container: high-level auth, reset password,
 * modify phone, then a success page. Intent extras choose whether it starts at auth or skips
 * straight to password reset. Each fragment reports through its listener interface, and the
 * activity swaps in the next fragment, passing serial numbers forward from the intent and from
 * earlier steps. Every swap pushes a back-stack entry whose name is the page title, and a
 * back-stack listener copies that name into the title bar. From the success page, back leads to
 * the login screen instead of popping.
 */
package com.midanor.zjzwfw.feature.account.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.midanor.zhengwuwang.R
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountResetPassFragment
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountSuccessFragment
import com.midanor.zjzwfw.DataAnalysisHelper

class FoundAccountActivity : AppCompatActivity(), FoundAccountHighAuthFragment.OnHighAuthListener, FoundAccountResetPassFragment.OnResetPassListener, FoundAccountModifyPhoneFragment.OnModifyPhoneListener, FoundAccountSuccessFragment.OnFoundResultListener {

    lateinit var rlBack: RelativeLayout
    lateinit var tvTitle: TextView

    /**
     * 0 means start at the auth step; any other value, which is 1 from intentForSkipAuth, starts
     * at password reset.
     */
    private var sFirstStep: Int = 0
    private lateinit var sIdCard: String
    private lateinit var sUserName: String
    /**
     * Nullable because both intent builders accept a null old phone.
     */
    private var sOldPhone: String? = null
    /**
     * Only intentForSkipAuth puts this extra, and the non-zero branch of initView requires it.
     */
    private var sPwdSerialNum: String? = null
    private lateinit var sSerialNum: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_found_account)

        // Must run before initView, which reads sFirstStep, sUserName, sSerialNum and
        // sPwdSerialNum.
        resolveIntent()
        initView()
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title) as TextView
        rlBack = findViewById(R.id.rl_back) as RelativeLayout
        rlBack.setOnClickListener { onBackPressed() }

        // The first fragment is added without a back-stack entry, so back from it finishes the
        // activity.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (sFirstStep == 0) {
            fragmentTransaction.add(R.id.fl_container, FoundAccountHighAuthFragment.newInstance(sUserName, sSerialNum))
            tvTitle.text = "取回账号"
        } else {
            fragmentTransaction.add(R.id.fl_container, FoundAccountResetPassFragment.newInstance(sSerialNum, sPwdSerialNum!!))
            tvTitle.text = "重置密码"
        }
        fragmentTransaction.commit()
        // Entry names double as titles: after onAuthSuccess and onResetPwdSuccess, count is 2 and
        // entry 1, named "修改手机号", becomes the title; popping to 0 restores the starting title.
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count > 0) {
                val fragmentName = supportFragmentManager.getBackStackEntryAt(count - 1).name
                tvTitle.text = fragmentName
            } else {
                tvTitle.text = if (sFirstStep == 0) "取回账号" else "重置密码"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        DataAnalysisHelper.resume(this)
        // The current title text serves as the page name for analytics.
        DataAnalysisHelper.logEnterPage(tvTitle.text.toString())
    }

    override fun onPause() {
        super.onPause()
        DataAnalysisHelper.pause(this)
        DataAnalysisHelper.logLeavePage(tvTitle.text.toString())
    }

    override // step 1 -> 2
    fun onAuthSuccess(passSerialNum: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The entry name "重置密码" becomes the title through the back-stack listener.
        fragmentTransaction.replace(R.id.fl_container, FoundAccountResetPassFragment.newInstance(sSerialNum, passSerialNum))
                .addToBackStack("重置密码")
                .commit()
    }

    override // step 2 -> 3
    fun onResetPwdSuccess(modifySerialNum: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The old phone may be null when the intent was built without one.
        fragmentTransaction.replace(R.id.fl_container, FoundAccountModifyPhoneFragment.newInstance(sOldPhone, sSerialNum, modifySerialNum))
                .addToBackStack("修改手机号")
                .commit()
    }

    override // step 3 -> 4
    fun onModifyPhoneSuccess(modifyType: Int) {
        // Hides the on-screen back button; the system back button is still routed through
        // onBackPressed.
        rlBack.visibility = View.INVISIBLE
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Named "取回账号" so the title matches the first step's title.
        fragmentTransaction.replace(R.id.fl_container, FoundAccountSuccessFragment.newInstance(sUserName, sOldPhone, modifyType))
                .addToBackStack("取回账号")
                .commit()
    }

    override fun onBackPressed() {
        // The fragment now shown in the container decides how back behaves.
        val curFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (curFragment is FoundAccountSuccessFragment) {
            turnToHomePage()
        } else {
            super.onBackPressed()
        }
    }

    override // step 4 -> 登录
    /**
     * finish removes the wizard so back from login does not return to it.
     */
    fun turnToHomePage() {
        startActivity(LoginActivity.intentForBackIndex(this))
        finish()
    }

    private fun resolveIntent() {
        val intent = intent
        // Defaults to 0, the auth step, when the extra is absent.
        sFirstStep = intent.getIntExtra(EXTRA_FIRST_STEP, 0)
        sIdCard = intent.getStringExtra(EXTRA_ID_CARD)
        sUserName = intent.getStringExtra(EXTRA_USER_NAME)
        sOldPhone = intent.getStringExtra(EXTRA_OLD_PHONE)
        sSerialNum = intent.getStringExtra(EXTRA_SERIAL_NUM)
        sPwdSerialNum = intent.getStringExtra(EXTRA_PWD_SERIAL_NUM)
    }

    companion object {
        private const val EXTRA_USER_NAME = "user_name"
        private const val EXTRA_ID_CARD = "id_card"
        private const val EXTRA_OLD_PHONE = "oldPhone"
        private const val EXTRA_FIRST_STEP = "first_step"
        private const val EXTRA_SERIAL_NUM = "serialNum"
        private const val EXTRA_PWD_SERIAL_NUM = "pwdSerialNum"

        @JvmStatic
        fun intentFor(base: Context, idCard: String, userName: String, oldPhone: String?, serialNum: String): Intent {
            return Intent(base, FoundAccountActivity::class.java)
                    .putExtra(EXTRA_FIRST_STEP, 0)
                    .putExtra(EXTRA_ID_CARD, idCard)
                    .putExtra(EXTRA_USER_NAME, userName)
                    .putExtra(EXTRA_SERIAL_NUM, serialNum)
                    .putExtra(EXTRA_OLD_PHONE, oldPhone)
        }

        // skipped step1
        @JvmStatic
        fun intentForSkipAuth(base: Context, idCard: String, userName: String, oldPhone: String?, serialNum: String, passSerialNum: String): Intent {
            // Starts at password reset, so the caller must already hold passSerialNum from an
            // earlier auth.
            return Intent(base, FoundAccountActivity::class.java)
                    .putExtra(EXTRA_FIRST_STEP, 1)
                    .putExtra(EXTRA_ID_CARD, idCard)
                    .putExtra(EXTRA_USER_NAME, userName)
                    .putExtra(EXTRA_SERIAL_NUM, serialNum)
                    .putExtra(EXTRA_PWD_SERIAL_NUM, passSerialNum)
                    .putExtra(EXTRA_OLD_PHONE, oldPhone)
        }
    }
}
