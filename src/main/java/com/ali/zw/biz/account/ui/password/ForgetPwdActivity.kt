/*
 * Runs a forgotten-password flow inside one activity. resolveIntent unpacks the launch extras into
 * private fields, and onCreate then shows the chooser fragment. The fragments report back through
 * the implemented callbacks, and each callback stacks the next screen on the container: a phone,
 * mail or security-question check, then password reset, then the result. Every step reads the
 * fields set in resolveIntent, so that call must run before any fragment is shown. onComplete ends
 * the flow with a logout intent.
 */
package com.ali.zw.biz.account.ui.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction

import cn.fenvilin.kx.R

import com.ali.zw.biz.account.ui.BaseActivity
import com.ali.zw.biz.account.ui.widget.ValidatePhoneOrEmailFragmentWidget
import com.ali.zw.framework.tools.ModuleIntent

class ForgetPwdActivity : BaseActivity(), ForgetPwdChooserFragment.Callback,
        ForgetPwdResetPassFragment.Callback, ForgetPwdResultFragment.Callback, ValidateCallback {

    override fun initLayout(): Int {
        return com.eldero.android.zhejiang.activity.R.layout.activity_forget_pwd
    }

    /**
     * After navigateTo has added fragments, this returns the one most recently added to the
     * container, which is the screen now on top.
     */
    private fun getLastFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.container)
    }

    /**
     * Hides the current screen instead of removing it, so its state survives and it shows again
     * when the back stack pops. extra runs inside the same transaction, which lets callers add
     * addToBackStack. commitAllowingStateLoss still commits when a callback arrives after
     * onSaveInstanceState.
     */
    private fun navigateTo(fragment: Fragment, extra: FragmentTransaction.() -> Unit = {}) {
        supportFragmentManager.beginTransaction().apply {
            getLastFragment()?.let { hide(it) }
            add(R.id.container, fragment)
            extra()
        }.commitAllowingStateLoss()
    }

    /**
     * These fields are filled once by resolveIntent and then passed unchanged to the fragment
     * factories.
     */
    private var sIsLegal: Boolean = false
    private lateinit var sForgetParam: ForgetPwdParam
    private lateinit var sSerialNum: String
    private lateinit var sStepNum: String
    private lateinit var sPhone: String
    private lateinit var sMail: String
    private var sNeedId: Boolean = false
    private lateinit var sQuestionIds: ArrayList<String>
    private lateinit var sQuestionTitles: ArrayList<String>
    private lateinit var sAccount: String
    private var sCardType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveIntent()
        // On recreation the FragmentManager restores the existing fragments, so the chooser is
        // only added on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container,
                    ForgetPwdChooserFragment.newInstance(sIsLegal, sForgetParam))
                    .commit()
        }
    }

    private fun resolveIntent() {
        intent?.let {
            try {
                sIsLegal = it.getBooleanExtra(EXTRA_IS_LEGAL, false)
                sForgetParam = it.getParcelableExtra<ForgetPwdParam>(EXTRA_OTHER_PARAM)

                sSerialNum = sForgetParam.serialNum
                sStepNum = sForgetParam.stepNum
                sPhone = sForgetParam.phone
                sMail = sForgetParam.email
                // Example: a personal account (sIsLegal false) with personalAuthLevel "2" gives
                // true, while a legal account with a null cardType gives false.
                sNeedId = (!sIsLegal && sForgetParam.personalAuthLevel != "1") || sForgetParam.cardType != null
                // Splits the comma-separated values, so "1,2" becomes ["1", "2"]. A null value
                // gives an empty list.
                sQuestionIds = ArrayList(sForgetParam.questionIds?.split(",")
                        ?: emptyList<String>())
                sQuestionTitles = ArrayList(sForgetParam.questionTitles?.split(",")
                        ?: emptyList<String>())
                sAccount = sForgetParam.account
                sCardType = sForgetParam.cardType
            } catch (ignore: Exception) {
                sAccount = ""
                sSerialNum = ""
                sStepNum = ""
                sPhone = ""
                sMail = ""
                sQuestionIds = ArrayList(emptyList<String>())
                sQuestionTitles = ArrayList(emptyList<String>())
            }
        }
    }

    /**
     * Recomputed on each access. Legal gives INPUT_NONE, a known cardType gives INPUT_AUTO, and
     * otherwise personalAuthLevel "1" gives INPUT_NONE while any other level gives INPUT_MANUAL.
     */
    private val cardInputMode: Int
        get() {
            return if (sIsLegal) {
                ValidatePhoneOrEmailFragmentWidget.INPUT_NONE
            } else if (sCardType != null) {
                ValidatePhoneOrEmailFragmentWidget.INPUT_AUTO
            } else {
                if (sForgetParam.personalAuthLevel != "1") {
                    ValidatePhoneOrEmailFragmentWidget.INPUT_MANUAL
                } else {
                    ValidatePhoneOrEmailFragmentWidget.INPUT_NONE
                }
            }
        }

    /**
     * Added to the back stack, so Back returns to the chooser.
     */
    override fun onRetrieveByPhone() {
        navigateTo(ForgetPwdByPhoneFragment.newInstance(sIsLegal, sSerialNum, sStepNum, sPhone,
                cardInputMode, sCardType, sAccount)) {
            addToBackStack(null)
        }
    }

    override fun onRetrieveByMail() {
        navigateTo(ForgetPwdByMailFragment.newInstance(sIsLegal, sSerialNum, sStepNum, sMail,
                cardInputMode, sCardType, sAccount)) {
            addToBackStack(null)
        }
    }

    override fun onRetrieveBySecurityQuestion() {
        navigateTo(ForgetPwdByQuestionFragment.newInstance(sIsLegal, sSerialNum, sStepNum, sQuestionIds,
                sQuestionTitles, cardInputMode, sAccount, sCardType)) {
            addToBackStack(null)
        }
    }

    /**
     * The step number returned by validation is used here instead of the stored sStepNum.
     */
    override fun onValidateSuccess(nextStepNum: String, type: String) {
        navigateTo(ForgetPwdResetPassFragment.newInstance(sSerialNum, nextStepNum, sIsLegal,
                sAccount, type)) {
            addToBackStack(null)
        }
    }

    /**
     * No back stack entry is recorded for this transaction.
     */
    override fun onPwdResetSuccess() {
        navigateTo(ForgetPwdResultFragment.newInstance())
    }

    /**
     * Opens the logout intent first, then finishes this activity.
     */
    override fun onComplete() {
        startActivity(ModuleIntent.Home.logout())
        finish()
    }

    companion object {

        private const val EXTRA_IS_LEGAL = "isLegal"
        private const val EXTRA_OTHER_PARAM = "otherParam"

        /**
         * Builds the parameter object from the account, phone, email and question data. Its three
         * remaining string arguments are left empty.
         */
        @JvmStatic
        fun intentForLegal(
                context: Context,
                account: String,
                phone: String,
                email: String,
                questionIds: String,
                questionTitles: String
        ): Intent {
            return Intent(context, ForgetPwdActivity::class.java)
                    .putExtra(EXTRA_IS_LEGAL, true)
                    .putExtra(EXTRA_OTHER_PARAM, ForgetPwdParam(account, "", "", "", phone, email, questionIds, questionTitles))
        }

        /**
         * Passes the caller's parameter object through as it is, with the legal flag set to false.
         */
        @JvmStatic
        fun intentForPersonal(
                context: Context, forgetPwdParam: ForgetPwdParam): Intent {
            return Intent(context, ForgetPwdActivity::class.java)
                    .putExtra(EXTRA_IS_LEGAL, false)
                    .putExtra(EXTRA_OTHER_PARAM, forgetPwdParam)
        }

    }
}
