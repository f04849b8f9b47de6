/*
 * Hosts the account-recovery flow in one container: identity check, password reset, phone change,
 * then a success page. An intent factory sets the first step: 0 starts at the identity check, and
 * 1 starts at the reset using a password serial number. Each fragment reports back through a
 * listener method. That method replaces the container and pushes a back stack entry named with the
 * next page title, which the back-stack listener then shows as the header. The flow serial number
 * goes to every page, and each step's returned serial number feeds the next fragment.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.framework.tools.DataAnalysisHelper
import com.eldero.android.zhejiang.activity.R

class FoundAccountActivity : FragmentActivity(),
        FoundAccountHighAuthFragment.OnHighAuthListener,
        FoundAccountResetPassFragment.OnResetPassListener,
        FoundAccountModifyPhoneFragment.OnModifyPhoneListener,
        FoundAccountSuccessFragment.OnFoundResultListener {


    companion object {

        private const val EXTRA_FIRST_STEP = "first_step"
        private const val EXTRA_ID_CARD = "id_card"
        private const val EXTRA_USER_NAME = "user_name"
        private const val EXTRA_SERIAL_NUM = "serialNum"
        private const val EXTRA_PWD_SERIAL_NUM = "pwdSerialNum"
        private const val EXTRA_OLD_PHONE = "oldPhone"

        /**
         * 默认进入页面，从第一步身份认证开始
         * @param idCard 身份证号
         * @param serialNum 随着流程逐步传递
         */
        @JvmStatic
        fun intentFor(base: Context, idCard: String, userName: String,
                      oldPhone: String?,serialNum: String): Intent {
            // Step 0 leaves out the password serial number, because the identity-check page
            // produces it later.
            return Intent(base, FoundAccountActivity::class.java)
                    .putExtra(EXTRA_FIRST_STEP, 0)
                    .putExtra(EXTRA_ID_CARD, idCard)
                    .putExtra(EXTRA_USER_NAME, userName)
                    .putExtra(EXTRA_SERIAL_NUM, serialNum)
                    .putExtra(EXTRA_OLD_PHONE, oldPhone)
        }

        /**
         * 跳过第一步身份校验，直接从重置密码开始
         * @param passSerialNum 第一步身份校验之后返回的，这里需要使用
         * @param serialNum 标识这个过程，随着流程逐步传递
         */
        @JvmStatic
        fun intentForSkipAuth(base: Context,idCard: String, userName: String,
                              oldPhone: String?,serialNum: String, passSerialNum: String): Intent {
            // Step 1 must carry the password serial number, since initView unwraps it with !! when
            // it builds the reset page.
            return Intent(base, FoundAccountActivity::class.java)
                    .putExtra(EXTRA_FIRST_STEP, 1)
                    .putExtra(EXTRA_ID_CARD, idCard)
                    .putExtra(EXTRA_USER_NAME, userName)
                    .putExtra(EXTRA_SERIAL_NUM, serialNum)
                    .putExtra(EXTRA_PWD_SERIAL_NUM, passSerialNum)
                    .putExtra(EXTRA_OLD_PHONE, oldPhone)
        }
    }

    /**
     * Filled from the intent extras in resolveIntent.
     */
    private var sFirstStep: Int = 0
    private lateinit var sIdCard: String
    private lateinit var sUserName: String
    private var sOldPhone: String? = null
    private lateinit var sSerialNum: String
    private var sPwdSerialNum: String? = null

    lateinit var tvTitle: TextView
    lateinit var rlBack: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_found_account)
        // resolveIntent must run before initView, which reads sFirstStep, sUserName and the serial
        // numbers.
        resolveIntent()
        initView()
    }

    private fun initView() {
        tvTitle = findViewById(com.ali.zw.router.R.id.tv_title) as TextView
        rlBack = findViewById(com.ali.zw.router.R.id.rl_back) as RelativeLayout
        rlBack.setOnClickListener {
            onBackPressed()
        }
        // The first page is added without a back stack entry, so pressing back on it leaves the
        // activity.
        val fts = supportFragmentManager.beginTransaction()
        if (sFirstStep == 0) {
            fts.add(R.id.fl_container, FoundAccountHighAuthFragment.newInstance(sUserName, sSerialNum))
            tvTitle.text = "取回账号"
        } else {
            fts.add(R.id.fl_container, FoundAccountResetPassFragment.newInstance(sSerialNum, sPwdSerialNum!!))
            tvTitle.text = "重置密码"
        }

        fts.commit()

        // Each back stack entry is named with its page title, so the title follows the top entry.
        // With an empty stack it shows the title of the first page.
        supportFragmentManager.addOnBackStackChangedListener {
            // Example: starting at step 0 and passing two steps leaves entries "重置密码" and "修改手机号".
            // One back press pops to "重置密码" and shows that title. A second press empties the stack
            // and restores "取回账号".
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
                tvTitle.setText(backStackEntryAt.name)
            }else{
                tvTitle.setText(if (sFirstStep == 0) "取回账号" else "重置密码")
            }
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

    /**
     * [FoundAccountHighAuthFragment] 从第一步过来后，身份认证成功后的回调
     */
    override fun onAuthSuccess(passSerialNum: String) {
        val fts = supportFragmentManager.beginTransaction()
        // The password serial number from the identity check goes to the reset page together with
        // the flow serial number.
        fts.replace(R.id.fl_container, FoundAccountResetPassFragment.newInstance(sSerialNum, passSerialNum))
                .addToBackStack("重置密码").commit()
    }


    /**
     * [FoundAccountResetPassFragment] 从第二步过来，密码重置成功回调
     * @param modifySerialNum 传给修改手机号页面
     */
    override fun onResetPwdSuccess(modifySerialNum: String) {
        val fts = supportFragmentManager.beginTransaction()

        // sOldPhone may be null when the intent supplied none.
        fts.replace(R.id.fl_container, FoundAccountModifyPhoneFragment.newInstance(sOldPhone, sSerialNum, modifySerialNum))
                .addToBackStack("修改手机号").commit()
    }

    /**
     * [FoundAccountModifyPhoneFragment] 从第三步过来，手机号修改成功回调
     * 成功页不可回退
     * @param modifyType 修改的类型
     */
    override fun onModifyPhoneSuccess(modifyType: Int) {
        // Hiding the header's back button keeps the success page from being left by the back
        // control.
        rlBack.visibility = View.INVISIBLE
        val fts = supportFragmentManager.beginTransaction()
        // The entry name "取回账号" becomes the title shown on the success page.
        fts.replace(R.id.fl_container, FoundAccountSuccessFragment.newInstance(sUserName, sOldPhone, modifyType))
                .addToBackStack("取回账号").commit()
    }

    override fun onBackPressed() {
        // On the success page a system back press goes to the login screen instead of popping back
        // to the phone-change step.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) is FoundAccountSuccessFragment) {
            turnToHomePage()
        } else {
            super.onBackPressed()
        }
    }

    override fun turnToHomePage() {
        // Starts LoginActivity with its back-to-index intent, then finishes this activity so the
        // recovery flow cannot be returned to.
        startActivity(LoginActivity.intentForBackIndex(this))
        finish()
    }

    private fun resolveIntent() {
        val intent = intent
        // A missing step extra defaults to 0, the identity-check start.
        sFirstStep = intent.getIntExtra(EXTRA_FIRST_STEP, 0)
        sIdCard = intent.getStringExtra(EXTRA_ID_CARD)
        sUserName = intent.getStringExtra(EXTRA_USER_NAME)
        sOldPhone = intent.getStringExtra(EXTRA_OLD_PHONE)
        sSerialNum = intent.getStringExtra(EXTRA_SERIAL_NUM)
        sPwdSerialNum = intent.getStringExtra(EXTRA_PWD_SERIAL_NUM)
    }
}
