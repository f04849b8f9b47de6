/*
 * Collects a name and ID card number, validates them, and hands them back to the launching
 * activity as a result, in one of two modes chosen by the launching intent. In police mode the
 * entered values are returned directly. In zhima mode the presenter's initZhima request runs
 * first; on success its bizNo and url are returned with the name and number. An
 * IdCardConflictException instead finishes with a conflict flag and its message, while any other
 * error shows a toast and keeps the screen open. getIntentData must set mAuthType before Next is
 * clicked.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.api.IdCardConflictException
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver

import io.reactivex.functions.Consumer

class FaceAuthNeedUserNameActivity : BaseActivity() {
    companion object {
        /**
         * Key and values for the mode extra, which only the two intent factories below write, so a
         * caller always gets one of the two known values.
         */
        private const val IN_EXTRA_AUTH_TYPE = "authType"
        private const val AUTH_TYPE_ZHIMA = "zhima"
        private const val AUTH_TYPE_POLICE = "police"

        const val EXTRA_NAME = "name"
        const val EXTRA_ID_NUM = "idCard"

        // for zhima
        const val EXTRA_BIZNO = "bizNo"
        const val EXTRA_URL = "url"

        /**
         * Set only on an ID card conflict, which still finishes with RESULT_OK, so callers must
         * check this flag before reading name or ID extras.
         */
        const val EXTRA_IDCARD_CONFLICT = "conflict"
        const val EXTRA_INFO_IDCARD_CONFLICT = "conflictInfo"


        /**
         * With this intent, a successful result carries name, ID number, bizNo and url.
         */
        fun intentForZhima(context: Context): Intent {
            val intent = Intent(context, FaceAuthNeedUserNameActivity::class.java)
            intent.putExtra(IN_EXTRA_AUTH_TYPE, AUTH_TYPE_ZHIMA)
            return intent
        }

        /**
         * With this intent, a successful result carries only name and ID number, with no network
         * call made here.
         */
        fun intentForPolice(context: Context): Intent {
            val intent = Intent(context, FaceAuthNeedUserNameActivity::class.java)
            intent.putExtra(IN_EXTRA_AUTH_TYPE, AUTH_TYPE_POLICE)
            return intent
        }
    }
    private lateinit var btnNext: Button
    private lateinit var rlBack: RelativeLayout
    private lateinit var etName: EditText
    private lateinit var etIdCard: EditText
    /**
     * Holds one of the AUTH_TYPE values; the when in addListeners has no else branch, so any other
     * value makes Next do nothing after validation.
     */
    private lateinit var mAuthType: String
    private lateinit var mPresenter: UpgradeAuthLevelPresenter

    /**
     * The views looked up in initViews must exist in this layout or in the shared base resources
     * they are taken from.
     */
    override fun initLayout(): Int = com.eldero.android.zhejiang.activity.R.layout.activity_zmcert_need_userinfo

    override fun initViews() {
        btnNext = findViewById<View>(com.midanor.dtbase.R.id.btn_next) as Button
        etName = findViewById<View>(com.eldero.android.zhejiang.activity.R.id.et_user_name) as EditText
        etIdCard = findViewById<View>(com.eldero.android.zhejiang.activity.R.id.et_user_identity) as EditText
        rlBack = findViewById<View>(com.midanor.dtbase.R.id.rl_back) as RelativeLayout
        val tvTitle = findViewById<View>(com.midanor.dtbase.R.id.tv_title) as TextView
        tvTitle.text = "身份信息认证"
        // Default result, so leaving by back or rlBack reports RESULT_CANCELED unless a later
        // branch overrides it.
        setResult(Activity.RESULT_CANCELED, null)
        // The presenter gets the application context, so it does not hold on to this activity.
        mPresenter = UpgradeAuthLevelPresenter(applicationContext)
    }

    override fun addListeners() {
        rlBack.setOnClickListener { onBackPressed() }
        btnNext.setOnClickListener {
            if (validateForm()) {
                // Runs only after validateForm passes, so both fields are non-empty and have
                // passed the AccountUtil format checks.
                when (mAuthType) {
                    AUTH_TYPE_ZHIMA ->
                        mPresenter
                                .initZhima(
                                        etName.text.toString(),
                                        etIdCard.text.toString()
                                )
                                .subscribe(
                                        Consumer<ZmCertBizDataBean> { startZmCert(it.bizNo, it.url) },
                                        Consumer {
                                            // A conflict ends the screen with the conflict result;
                                            // every other error is turned into a message by
                                            // ExceptionResolver and the user may retry.
                                            if (it is IdCardConflictException) {
                                                foundIdCard(it.message!!)
                                            } else {
                                                Tools.showToast(ExceptionResolver.msgFor(it))
                                            }

                                        }
                                )

                    // No server call here; the caller receives the raw input and performs the
                    // police check itself.
                    AUTH_TYPE_POLICE -> {
                        setResult(Activity.RESULT_OK, Intent()
                                .putExtra(EXTRA_NAME, etName.text.toString())
                                .putExtra(EXTRA_ID_NUM, etIdCard.text.toString()))
                        finish()
                    }
                }
            }
        }
    }

    internal fun foundIdCard(info: String) {
        // Dismisses the soft keyboard before finishing, since an EditText usually still has focus
        // at this point.
        hideKeyboard(this)
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_IDCARD_CONFLICT, true)
                .putExtra(EXTRA_INFO_IDCARD_CONFLICT, info)
        )
        finish()
    }

    private fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        // When nothing has focus, a new detached View stands in, so the call still gets a non-null
        // view to take a window token from.
        if (view == null) view = View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getIntentData() {
        mAuthType = intent.getStringExtra(IN_EXTRA_AUTH_TYPE)
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast; emptiness is tested
     * before format, so a blank field gets the empty-field message rather than a format error.
     */
    internal fun validateForm(): Boolean {
        return when {
            TextUtils.isEmpty(etName.text) ->  {
                Tools.showToast("姓名不能为空")
                false
            }
            TextUtils.isEmpty(etIdCard.text) -> {
                Tools.showToast("身份证号不能为空")
                false
            }
            !AccountUtil.validateIDName(etName.text.toString()) -> {
                Tools.showToast("姓名格式不符合规则")
                false
            }
            !AccountUtil.validateIDNumber(etIdCard.text.toString()) -> {
                Tools.showToast("身份证号码格式不符合规则")
                false
            }
            else -> true
        }
    }

    /**
     * Copies the field contents again at success time, so the result holds whatever the fields
     * show when the request completes.
     */
    internal fun startZmCert(bizNo: String, url: String) {
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_NAME, etName.text.toString())
                .putExtra(EXTRA_ID_NUM, etIdCard.text.toString())
                .putExtra(EXTRA_BIZNO, bizNo)
                .putExtra(EXTRA_URL, url))

        finish()
    }
}
