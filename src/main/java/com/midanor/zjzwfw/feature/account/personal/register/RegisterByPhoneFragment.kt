/*
 * A fragment screen for registering a user by phone number. The user enters a number, asks for a
 * verification code, and moves on to the password-setting screen once the presenter accepts the
 * code. The captcha and next buttons both send their requests through the presenter and keep them
 * in one shared disposable, so starting one request cancels whichever is still pending. Text
 * watchers keep the clear icon, the captcha button and the next button in step with the two
 * inputs. The host activity, if it implements RegisterWaySwitch, handles the switch to the other
 * way of registering.
 */
package com.midanor.zjzwfw.feature.account.personal.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midanor.zhengwuwang.activity.UserAgreementActivity
import com.midanor.zhengwuwang.base.FragmentBase
import com.midanor.zhengwuwang.utils.ClickFilter
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.account.api.PhoneRegisteredException
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.widget.CaptchaButton
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable

class RegisterByPhoneFragment : FragmentBase() {
  companion object {
    fun newInstance(): RegisterByPhoneFragment {
      return RegisterByPhoneFragment()
    }
  }

  /**
   * Each lazy lookup runs once and goes through view!!, so it must first be read only while the
   * fragment has a view.
   */
  private val rlBack by lazy { view!!.findViewById<RelativeLayout>(com.midanor.dtbase.R.id.rl_back) }
  private val tvNext by lazy { view!!.findViewById<TextView>(com.midanor.dtbase.R.id.btn_next) }
  private val tvAgreement by lazy { view!!.findViewById<TextView>(R.id.tv_agreement) }

  internal val etInputPhone by lazy { view!!.findViewById<EditText>(R.id.et_input_phone) }
  internal val etInputVerification by lazy { view!!.findViewById<EditText>(R.id.et_input_verification) }
  private val ivClear by lazy { view!!.findViewById<ImageView>(R.id.iv_clear) }
  internal val cbRegisterZgzwfw by lazy { view!!.findViewById<CheckBox>(R.id.cb_register_zgzwfw) }
  internal val btnCaptcha by lazy { view!!.findViewById<CaptchaButton>(R.id.btn_captcha) }
  private val tvSwitch by lazy { view!!.findViewById<TextView>(R.id.tv_switch) }

  /**
   * Built on first use from the application context, not the fragment's own context.
   */
  internal val mPresenter by lazy { PersonalRegisterPresenter(context!!.applicationContext) }
  /**
   * Holds at most one pending request, and each new request disposes the previous one first.
   */
  var mDisposable: Disposable? = null

  /**
   * Set only when the attaching context implements RegisterWaySwitch; otherwise it stays
   * uninitialised, and the switch link depends on it.
   */
  private lateinit var sCallback: RegisterWaySwitch

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    (context as? RegisterWaySwitch)?.let { sCallback = it }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_user_register_by_phone, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    /* work out next button action
     */
    tvNext.setOnClickListener {
      if (Tools.isMobile(etInputPhone.text.toString())) {
        // Taps that ClickFilter reports as fast for the 3000 argument are dropped, so no second
        // validation is sent.
        if (!ClickFilter.isFastClick(3000)) {
          mDisposable?.dispose()
          mDisposable = mPresenter.validateCaptcha(etInputPhone.text.toString(), etInputVerification.text.toString())
              .doOnComplete {
                // Navigation sits in doOnComplete, so it happens only when validation completes;
                // an error goes to the toast instead.
                startActivity(SetPasswordActivity.intentFor(
                    context,
                    etInputPhone.text.toString(),
                    etInputVerification.text.toString(),
                    cbRegisterZgzwfw.isChecked))
              }
              .subscribe({ /* nothing */ }
                  , { Tools.showToast(ExceptionResolver.msgFor(it)) })
        }
      } else {
        Tools.showToast(getString(R.string.write_phone_number))
      }
    }

    /* work out captcha button action
     */
    btnCaptcha.setOnClickListener {
      val phone = etInputPhone.text.toString()
      if (Tools.isMobile(phone)) {
        // The countdown starts before the request is sent, so doOnError stops it again if sending
        // fails, before the error consumer runs.
        btnCaptcha.start()
        mDisposable?.dispose()
        mDisposable = mPresenter.sendCaptcha(phone)
            .doOnError { btnCaptcha.stop() }
            .subscribe({ Tools.showToast(R.string.send_vcode_success) }
                , {
              // A number that is already registered opens RegisterFailedActivity with that number
              // instead of showing a toast.
              when (it) {
                is PhoneRegisteredException -> startActivity(RegisterFailedActivity.intentFor(context, phone))
                else -> Tools.showToast(ExceptionResolver.msgFor(it))
              }
            })
        // Focus moves to the code field right away, without waiting for the send result.
        etInputVerification.requestFocus()
      } else {
        Tools.showToast(R.string.write_phone_number)
      }
    }

    tvAgreement.setOnClickListener { startActivity(Intent(context, UserAgreementActivity::class.java)) }

    rlBack.setOnClickListener {
      activity?.onBackPressed()
    }

    etInputPhone.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        // An empty phone field disables the captcha button and hides the clear icon, for example
        // after the clear icon is tapped.
        val disable = TextUtils.isEmpty(s)
        btnCaptcha.isEnabled = !disable
        ivClear.visibility = if (disable) View.INVISIBLE else View.VISIBLE
        refreshNextBtnStatus()
      }
    })

    etInputVerification.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        refreshNextBtnStatus()
      }
    })

    // The clear icon shows only while the phone field has focus and is not empty.
    etInputPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      ivClear.visibility = if (hasFocus && etInputPhone.text.toString() != "") View.VISIBLE else View.INVISIBLE
    }
    ivClear.setOnClickListener {
      etInputPhone.setText("")
      ivClear.visibility = View.INVISIBLE
    }

    // Passes false to the host; what false selects is decided by the host.
    tvSwitch.setOnClickListener { sCallback.onSwitchRegisterWay(false) }
  }

  // enable next button if phone number & verification code are both input
  private fun refreshNextBtnStatus() {
    tvNext.isEnabled = !TextUtils.isEmpty(etInputPhone.text) && !TextUtils.isEmpty(etInputVerification.text)
  }

  /**
   * Drops any pending request and stops the countdown, so no callback touches the views after they
   * are gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    mDisposable?.dispose()
    btnCaptcha.stop()
  }
}
