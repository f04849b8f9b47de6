/*
 * Provides a screen where a user whose ID number and name are already held by AccountManager
 * enters a phone number, an SMS captcha and a new password. Text watchers on the four inputs call
 * refreshButtonStatus, and the captcha button sends an SMS through EditPhonePresenter. Next checks
 * the password locally, then submits a PatchUserInfoBody through InitInfoPresenter. When that
 * completes, and also from the back control, the screen opens MainActivity and finishes. The patch
 * subscription is kept so onDestroy can dispose it.
 */
package com.ali.zw.biz.account.personal.information

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.ali.zw.biz.account.AccountManager
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.PatchUserInfoBody
import com.ali.zw.biz.account.ui.personal.phone.EditPhonePresenter
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.widget.CaptchaButton
import com.ali.zw.biz.main.MainActivity
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.Tools
import com.ali.zw.biz.account.ui.util.isValidPassword
import com.midanor.zhengwuwang.base.ActivityBase
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable

class InitInfoActivity : ActivityBase() {

    /**
     * Each view is looked up lazily on first access, so none may be read before setContentView in
     * onCreate. The back view's ID comes from the router module's R, not this app's R.
     */
    private val rlBack: View by lazy { findViewById<View>(com.ali.zw.router.R.id.rl_back) as View }
    private val tvCardNumber: TextView by lazy { findViewById<View>(R.id.tv_card_number) as TextView }
    private val tvName: TextView by lazy { findViewById<View>(R.id.tv_name) as TextView }
    private val etPhone: EditText by lazy { findViewById<View>(R.id.et_phone) as EditText }
    internal val btnCaptcha: CaptchaButton by lazy { findViewById<View>(R.id.btn_captcha) as CaptchaButton }
    private val etCaptcha: EditText by lazy { findViewById<View>(R.id.et_captcha) as EditText }
    private val etPassword: EditText by lazy { findViewById<View>(R.id.et_user_password) as EditText }
    private val ivClearPassword: View by lazy { findViewById<View>(R.id.iv_clear_password) as View }
    private val cbShowPassword: CheckBox by lazy { findViewById<View>(R.id.cb_show_password) as CheckBox }
    private val etPasswordConfirm: EditText by lazy { findViewById<View>(R.id.et_password_confirm) as EditText }
    internal val cbRegister: CheckBox by lazy { findViewById<View>(R.id.cb_register_zgzwfw) as CheckBox }
    private val btnNext: TextView by lazy { findViewById<View>(R.id.btn_next) as TextView }

    internal val captchaPresenter = EditPhonePresenter()
    internal val presenter = InitInfoPresenter()

    /**
     * Only the subscription from the most recent Next tap is kept here.
     */
    private var patchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_info)

        val manager = AccountManager.getInstance(applicationContext)
        tvCardNumber.text = manager.personalIdNumber
        tvName.text = manager.personalIdName

        // Back does not just finish: it starts MainActivity first, so leaving this screen this way
        // lands on the main screen.
        rlBack.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        with(btnCaptcha) {
            background = null
            setTextColor(Color.parseColor("#1990FF"))
            // The countdown starts before the request is sent. doOnError stops it, so after a
            // failed send the button can be used again at once, and the error handler below still
            // shows the message.
            setOnClickListener {
                start()
                captchaPresenter.sendSmsCaptcha(etPhone.text.toString())
                        .doOnError {
                            stop()
                        }
                        .subscribe({
                            Tools.showToast(R.string.send_vcode_success)
                        }, {
                            Tools.showToast(ExceptionResolver.msgFor(it))
                        })
            }
        }

        etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The captcha button is enabled whenever the phone field has any text, because the
                // number's format is not checked here.
                btnCaptcha.isEnabled = !TextUtils.isEmpty(s)
                refreshButtonStatus()
            }
        })

        etPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // This watcher shows the clear icon for any non-empty text. The focus listener
                // below also requires focus, so the two can disagree until the next change.
                ivClearPassword.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                refreshButtonStatus()
            }
        })
        ivClearPassword.setOnClickListener {
            etPassword.setText("")
            ivClearPassword.visibility = View.INVISIBLE
        }

        etPassword.setOnFocusChangeListener { _, hasFocus ->
            ivClearPassword.visibility = if (hasFocus
                    && !TextUtils.isEmpty(etPassword.text))
                View.VISIBLE else View.INVISIBLE
        }
        // Changing transformationMethod can move the cursor, so the selection end is saved first
        // and restored afterwards.
        cbShowPassword.setOnCheckedChangeListener { _, isChecked ->
            val position = etPassword.selectionEnd
            if (isChecked) {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            etPassword.setSelection(position)
        }

        etPasswordConfirm.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                refreshButtonStatus()
            }
        })

        etCaptcha.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                refreshButtonStatus()
            }
        })

        // Checks run in order and stop at the first failure: the confirmation must equal the
        // password, the length must be in 6..20, then isValidPassword(false) must hold. For
        // example, a 5-character password typed identically twice passes the first check and is
        // rejected by the length check.
        btnNext.setOnClickListener {
            val password = etPassword.text.toString()
            val passwordConfirm = etPasswordConfirm.text.toString()
            if (!TextUtils.equals(password, passwordConfirm)) {
                Tools.showToast("请输入相同的密码")
            } else if (password.length !in 6..20) {
                Tools.showToast("请输入6-20位长度密码")
            } else if (!password.isValidPassword(false)) {
                Tools.showToast("请输入数字、字母或符号的两者结合")
            } else {
                // The body carries the access token, phone, captcha, password and the register
                // checkbox state. Navigation sits in doOnComplete, so it runs only when the stream
                // completes. On error the message is shown as a toast and the user stays on this
                // screen.
                patchDisposable = presenter.patchInfo(PatchUserInfoBody(
                        AccountHelper.accessToken,
                        etPhone.text.toString(),
                        etCaptcha.text.toString(),
                        password,
                        cbRegister.isChecked
                ))
                        .doOnComplete {
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        }
                        .subscribe({}) {
                            Tools.showToast(ExceptionResolver.msgFor(it))
                        }
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy keeps a pending patch from reaching doOnComplete and
        // starting MainActivity after this Activity is gone.
        patchDisposable?.dispose()
        super.onDestroy()
    }

    // Next is enabled only when every input field is filled
    private fun refreshButtonStatus() {
        val els = listOf(etPhone, etCaptcha, etPassword, etPasswordConfirm)
        // With phone, captcha and password filled but the confirmation empty, all returns false
        // and Next stays disabled. The register checkbox plays no part in this check.
        btnNext.isEnabled = els.all { !TextUtils.isEmpty(it.text) }
    }

    companion object {

        /**
         * Builds an explicit Intent with no extras. The screen reads the ID number and name from
         * AccountManager, not from the Intent.
         */
        fun intentFor(context: Context): Intent {
            return Intent(context, InitInfoActivity::class.java)
        }
    }
}
