/*
 * Screen for first-time account setup: it shows the stored ID number and name, collects a phone
 * number, an SMS captcha and a password typed twice, then submits them with the access token and
 * the registration checkbox. Every text watcher ends in refreshButtonStatus, so after any edit the
 * next button's enabled state follows whether all four inputs are non-empty. The captcha button
 * sends the SMS through one presenter, while the final submit goes through another. A completed
 * submit, like the back control, opens MainActivity and finishes this screen.
 */
package com.midanor.zjzwfw.feature.account.personal.information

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

import com.midanor.hzzwfw.main.MainActivity
import com.midanor.zhengwuwang.base.ActivityBase
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.account.ui.util.isValidPassword
import com.midanor.zjzwfw.account.AccountManager
import com.ali.zw.biz.account.model.PatchUserInfoBody
import com.midanor.zjzwfw.account.ui.personal.phone.EditPhonePresenter
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.widget.CaptchaButton
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R

class InitInfoActivity : ActivityBase() {

    /**
     * Views are resolved lazily on first access, so none of these may be touched before
     * setContentView runs in onCreate.
     */
    private val rlBack by lazy<View> { findViewById(com.midanor.dtbase.R.id.rl_back) }
    private val tvCardNumber by lazy<TextView> { findViewById(R.id.tv_card_number) }
    private val tvName by lazy<TextView> { findViewById(com.midanor.dtnews.R.id.tv_name) }
    private val etPhone by lazy<EditText> { findViewById(R.id.et_phone) }
    private val btnCaptcha by lazy<CaptchaButton> { findViewById(R.id.btn_captcha) }
    private val etCaptcha by lazy<EditText> { findViewById(R.id.et_captcha) }
    private val etPassword by lazy<EditText> { findViewById(R.id.et_user_password) }
    private val ivClearPassword by lazy<View> { findViewById(R.id.iv_clear_password) }
    private val cbShowPassword by lazy<CheckBox> { findViewById(R.id.cb_show_password) }
    private val etPasswordConfirm by lazy<EditText> { findViewById(R.id.et_password_confirm) }
    private val cbRegister by lazy<CheckBox> { findViewById(R.id.cb_register_zgzwfw) }
    private val btnNext by lazy<TextView> { findViewById(com.midanor.dtbase.R.id.btn_next) }

    /**
     * Used only to request the SMS captcha; the account patch itself goes through presenter below.
     */
    private val captchaPresenter = EditPhonePresenter()

    private val presenter = InitInfoPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_info)
        val accountManager = AccountManager.getInstance(applicationContext)
        // Identity fields are only displayed here and are never sent back in the patch body.
        tvCardNumber.text = accountManager.personalIdNumber
        tvName.text = accountManager.personalIdName
        // Back does not simply finish; it starts MainActivity explicitly and then finishes this
        // screen.
        rlBack.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        btnCaptcha.background = null
        btnCaptcha.setTextColor(Color.parseColor("#1990FF"))
        // The countdown starts before the request; doOnError stops it so a failed send can be
        // retried at once, while on success it keeps running.
        btnCaptcha.setOnClickListener {
            btnCaptcha.start()
            captchaPresenter.sendSmsCaptcha(etPhone.text.toString())
                    .doOnError {
                        btnCaptcha.stop()
                    }
                    .subscribe(
                            { Tools.showToast(R.string.send_vcode_success) },
                            { Tools.showToast(ExceptionResolver.msgFor(it)) }
                    )
        }
        etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The captcha button depends only on the phone field being non-empty; the number's
                // format is not checked here.
                btnCaptcha.isEnabled = !TextUtils.isEmpty(editable)
                refreshButtonStatus()
            }
        })
        etPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                ivClearPassword.visibility = if (TextUtils.isEmpty(editable)) View.INVISIBLE else View.VISIBLE
                refreshButtonStatus()
            }
        })
        ivClearPassword.setOnClickListener {
            etPassword.setText("")
            ivClearPassword.visibility = View.INVISIBLE
        }
        // The clear icon shows only while the password field is focused and non-empty, and is
        // hidden whenever focus leaves.
        etPassword.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            ivClearPassword.visibility =
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(etPassword.text)) View.VISIBLE else View.INVISIBLE
                    } else {
                        View.INVISIBLE
                    }
        }
        cbShowPassword.setOnCheckedChangeListener { _, isChecked ->
            val last = etPassword.selectionEnd
            if (isChecked) {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            etPassword.setSelection(last)
        }
        etPasswordConfirm.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })
        etCaptcha.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })
        btnNext.setOnClickListener {
            val pwd = etPassword.text.toString()
            val pwdConfirm = etPasswordConfirm.text.toString()
            when {
                // Checks run in order and only the first failure shows a toast: "abcdefg" against
                // "abcdefh" reports a mismatch, while "abc" typed twice matches and then fails the
                // 6..20 length check.
                !TextUtils.equals(pwd, pwdConfirm) -> Tools.showToast("请输入相同的密码")
                pwd.length !in 6..20 -> Tools.showToast("请输入6-20位长度密码")
                !pwd.isValidPassword(false) ->
                    Tools.showToast("请输入数字、字母或符号的两者结合")
                else -> {
                    // The body carries the token, phone, captcha, password and checkbox state in
                    // that order; the confirmation field is not sent.
                    presenter.patchInfo(
                            PatchUserInfoBody(
                                    AccountHelper.accessToken,
                                    etPhone.text.toString(),
                                    etCaptcha.text.toString(),
                                    pwd,
                                    cbRegister.isChecked
                            )
                    ).doOnComplete {
                        // Navigation happens only on completion; an error shows the resolved
                        // message and leaves the user on this screen to correct input.
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }.subscribe(
                            {},
                            { Tools.showToast(ExceptionResolver.msgFor(it)) }
                    )
                }
            }
        }
    }

    /**
     * Requires every one of the four fields to be non-empty, so with phone, captcha and password
     * filled but the confirmation blank, the button stays disabled.
     */
    private fun refreshButtonStatus() {
        btnNext.isEnabled = listOf(
                etPhone, etCaptcha, etPassword, etPasswordConfirm
        ).all { !TextUtils.isEmpty(it.text) }
    }

    companion object {

        /**
         * The intent carries no extras; the screen reads the ID number and name from
         * AccountManager itself.
         */
        fun intentFor(context: Context) = Intent(context, InitInfoActivity::class.java)
    }
}
