/*
 * Runs a registration form where the user picks a card type, enters a card number, a name and a
 * password twice, and submits them through PersonalRegisterPresenter. The selected card id in
 * mLastSelectedCard drives three methods that must agree on the same id cases:
 * refreshVisibleFields decides which extra fields show, refreshNextBtnStatus decides what is
 * required before Next is enabled, and createRegisterPostBody decides what is sent. Picker sheets
 * for gender, nation and citizenship store their choices in fields that those methods read later.
 * On Next the password is checked locally and the registration request is sent. When that request
 * completes, a login is tried with the same card number and password, opening either the success
 * screen or the login screen.
 */
package com.ali.zw.biz.account.personal.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.model.personal.RegisterByCardBody
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.util.isValidPassword
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.widget.ActionOption
import com.ali.zw.biz.account.ui.widget.actionSheet
import com.ali.zw.biz.account.util.ClickFilter
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.biz.common.activity.UserAgreementActivity
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.DeviceUuidFactory
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.ali.zw.framework.tools.Tools
import com.alibaba.zjzwfw.account.RegisterWaySwitch
import com.alibaba.zjzwfw.account.ZWLoginController
import com.midanor.zhengwuwang.base.FragmentBase
import com.midanor.zhengwuwang.bean.NationCodeInfo
import com.midanor.zhengwuwang.bean.NationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable

class RegisterByCardFragment : FragmentBase() {
    companion object {
        fun newInstance() = RegisterByCardFragment()
    }

    /**
     * Every view below is looked up lazily through view!!, so it must first be read after
     * onCreateView has returned a view. Kotlin lazy keeps that first result, so each reference
     * stays bound to the view hierarchy it was first read from.
     */
    private val rlBack: RelativeLayout by lazy { view!!.findViewById<RelativeLayout>(com.ali.zw.router.R.id.rl_back) }

    private val tvNext: TextView by lazy { view!!.findViewById<TextView>(R.id.btn_next) }

    private val tvAgreement: TextView by lazy {
        view!!.findViewById<TextView>(
                R.id.tv_agreement)
    }
    private val etName: EditText by lazy {
        view!!.findViewById<EditText>(
                R.id.et_name)
    }
    private val ivClear: ImageView by lazy {
        view!!.findViewById<ImageView>(
                R.id.iv_clear)
    }

    private val cbRegisterZgzwfw: CheckBox by lazy {
        view!!.findViewById<CheckBox>(
                R.id.cb_register_zgzwfw
        )
    }
    private val tvSwitch: TextView by lazy {
        view!!.findViewById<TextView>(R.id.tv_switch)
    }

    /**
     * Assigned only in onAttach, and only when the host implements RegisterWaySwitch; the switch
     * link reads it.
     */
    private lateinit var sCallback: RegisterWaySwitch
    internal val tvCardType: TextView by lazy {
        view!!.findViewById<TextView>(
                R.id.tv_card_type)
    }

    private val etCardNumber: EditText by lazy {
        view!!.findViewById<EditText>(R.id.et_card_number)
    }

    private val rlUserInfo: RelativeLayout by lazy {
        view!!.findViewById<RelativeLayout>(R.id.rl_user_info)
    }

    internal val tvGender: TextView by lazy { view!!.findViewById<TextView>(R.id.tv_gender) }

    internal val tvNation: TextView by lazy { view!!.findViewById<TextView>(R.id.tv_nation) }

    internal val tvCitizenship: TextView by lazy {
        view!!.findViewById<TextView>(
                R.id.tv_citizenship)
    }

    internal val etUserPassword: EditText by lazy {
        view!!.findViewById<EditText>(
                R.id.et_user_password)
    }

    internal val etPasswordConfirm: EditText by lazy {
        view!!.findViewById<EditText>(
                R.id.et_password_confirm)
    }

    private val ivClearPassword: View by lazy {
        view!!.findViewById<View>(
                R.id.iv_clear_password)
    }
    private val cbShowPassword: CheckBox by lazy {
        view!!.findViewById<CheckBox>(
                R.id.cb_show_password)
    }
    /**
     * Builds the nation options from two JSON string resources, paired by index, with the code as
     * id and the name as text. The loop stops at the shorter list: with 3 names and 2 codes,
     * min(1, 2) = 1, so indices 0..1 give 2 options. An empty list has lastIndex -1, which makes
     * the range empty and gives no options.
     */
    private val sNations: List<ActionOption> by lazy {
        val gson = Gson()
        val nations: List<String> = gson.fromJson<NationInfo>(
                getString(R.string.nation),
                object : TypeToken<NationInfo>() {}.type
        ).nation
        val nationCodes: List<String> = gson.fromJson<NationCodeInfo>(
                getString(R.string.nation_code),
                object : TypeToken<NationCodeInfo>() {}.type
        ).nationCode
        val options = mutableListOf<ActionOption>()
        for (i in 0..Math.min(nationCodes.lastIndex, nations.lastIndex)) {
            options.add(ActionOption(nationCodes[i], nations[i]))
        }
        options
    }

    /**
     * Built on first use with the application context, so that first use needs the fragment to be
     * attached.
     */
    private val mPresenter by lazy {
        PersonalRegisterPresenter(context!!.applicationContext)
    }

    private var mDisposable: Disposable? = null

    private var mCitizenshipDisposable: Disposable? = null

    /**
     * Starts at the first supported card; onViewCreated applies it to the layout before any user
     * choice.
     */
    internal var mLastSelectedCard: ActionOption = SUPPORTED_CARDS[0]
    private var mGender: ActionOption? = null
    private var mLastSelectedNation: ActionOption? = null
    private var mLastSelectedCitizenship: ActionOption? = null
    /**
     * Caches the citizenship names after the first successful fetch so later taps reuse them
     * without a request.
     */
    private val sCitizenship: MutableList<String> = mutableListOf()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is RegisterWaySwitch) {
            sCallback = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_register_by_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any listener is set so the visible fields match the default card when the
        // form first appears.
        refreshVisibleFields()
        tvCardType.setOnClickListener {
            AppDialogs.actionSheet(context!!, SUPPORTED_CARDS, {
                // Changing the card updates its label, the visible fields and the Next state.
                // Earlier gender, nation or citizenship choices are kept, but only the fields for
                // the new card go into the request.
                mLastSelectedCard = it!!
                tvCardType.text = mLastSelectedCard.text
                refreshVisibleFields()
                refreshNextBtnStatus()
            }, mLastSelectedCard).show()
        }
        tvGender.setOnClickListener {
            // The ids "1" and "2" of these two options become the sex value in the request;
            // passing mGender marks the current choice.
            AppDialogs.actionSheet(context!!, listOf(
                    ActionOption("1", "男", R.drawable.ic_male_24dp),
                    ActionOption("2", "女", R.drawable.ic_female_24dp)
            ), { mGender = it;tvGender.text = mGender?.text;refreshNextBtnStatus() },
                    mGender
            ).show()
        }
        tvNation.setOnClickListener {
            AppDialogs.actionSheet(context!!, sNations, {
                mLastSelectedNation = it;tvNation.text = mLastSelectedNation?.text
                refreshNextBtnStatus()
            }, mLastSelectedNation, true, "选择民族").show()
        }

        tvCitizenship.setOnClickListener {
            // Drops any earlier citizenship request still in flight, so repeated taps lead to a
            // single sheet.
            mCitizenshipDisposable?.dispose()
            // With an empty cache the list is fetched and stored; otherwise the cache is wrapped
            // in Single.just. Both paths then reach the same doOnSuccess that opens the sheet. A
            // failed fetch leaves the cache empty, so the next tap fetches again.
            mCitizenshipDisposable = (if (sCitizenship.isEmpty())
                mPresenter.fetchNationalityList().doOnSuccess {
                    sCitizenship.clear()
                    sCitizenship.addAll(it)
                }
            else
                Single.just(sCitizenship))
                    .doOnSuccess {
                        AppDialogs.actionSheet(context!!, it.map {
                            // Each name serves as both id and text; the request later sends the
                            // text as nationality.
                            ActionOption(it, it)
                        }, {
                            mLastSelectedCitizenship = it
                            tvCitizenship.text = mLastSelectedCitizenship?.text
                            refreshNextBtnStatus()
                        }, mLastSelectedCitizenship, true, "选择国籍").show()
                    }
                    .subscribe({ }, {
                        Tools.showToast(ExceptionResolver.msgFor(it))
                    })
        }

        // The checks run in order: repeated-tap filter, matching passwords, length, then
        // composition. The first failure shows its message and stops, so nothing is sent.
        tvNext.setOnClickListener {
            val password = etUserPassword.text

            if (ClickFilter.isFastClick(3000L)) {
                return@setOnClickListener
            }

            // A mismatch empties only the confirm field and moves focus there; the first password
            // is kept.
            if (!TextUtils.equals(password, etPasswordConfirm.text)) {
                Tools.showToast("请输入相同的密码")
                etPasswordConfirm.setText("")
                etPasswordConfirm.requestFocus()
                return@setOnClickListener
            }

            // The range is inclusive: 6 or 20 characters pass, 5 or 21 fail.
            if (password.length !in 6..20) {
                context?.showToast("请输入6-20位长度密码")
                return@setOnClickListener
            }

            if (!password.toString().isValidPassword(isLegal = false)) {
                context?.showToast("请输入数字、字母或符号的两者结合")
                return@setOnClickListener
            }

            // Cancels an earlier registration request before starting a new one.
            mDisposable?.dispose()
            // The body is built once and reused for the login below, so the login uses exactly the
            // card number and password that were registered.
            val postBody = createRegisterPostBody()
            // doOnComplete runs only when registration succeeds, so an error goes straight to the
            // toast below and no login is tried.
            mDisposable = mPresenter.personRegisterByCard(postBody)
                    .doOnComplete {
                        // Log in with the new account right after registration
                        context?.run {
                            // mDisposable now holds the login subscription, so onDestroyView
                            // cancels the login. The card type argument is null for id "1" and the
                            // parsed number otherwise; for example "8" becomes 8.
                            mDisposable = ZWLoginController(context!!.applicationContext)
                                    .personLogin(
                                            postBody.cardNum,
                                            postBody.password,
                                            if (postBody.cardType == "1") null else postBody.cardType.toInt()
                                    )
                                    .subscribe({
                                        startActivity(
                                                RegisterSuccessActivity.intentFor(this@RegisterByCardFragment.context, postBody.cardType)
                                        )
                                    }) {
                                        // If the login fails, the card number is stored under
                                        // "user_account" and the login screen opens so the user
                                        // can sign in by hand.
                                        SharedPreferencesUtil.putString("user_account", postBody.cardNum)
                                        startActivity(
                                                LoginActivity.intentForBackIndex(
                                                        this@RegisterByCardFragment.context
                                                )
                                        )
                                    }
                        }
                    }.subscribe({ }, {
                        Tools.showToast(ExceptionResolver.msgFor(it))
                    })
        }
        tvAgreement.setOnClickListener {
            startActivity(Intent(context, UserAgreementActivity::class.java))
        }

        rlBack.setOnClickListener {
            activity?.onBackPressed()
        }
        etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The clear icon follows the text: hidden when the name is empty, shown otherwise.
                ivClear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                refreshNextBtnStatus()
            }
        })

        etCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                refreshNextBtnStatus()
            }
        })

        etPasswordConfirm.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                refreshNextBtnStatus()

            }
        })

        // On focus change the icon shows only when the field has focus and holds text.
        etName.setOnFocusChangeListener { v, isFocus ->
            if (isFocus && etName.text.toString() != "") {
                ivClear.visibility = View.VISIBLE
            } else {
                ivClear.visibility = View.INVISIBLE
            }
        }
        ivClear.setOnClickListener {
            etName.setText("")
            // setText("") also fires the watcher above, which rechecks the Next button.
            ivClear.visibility = View.INVISIBLE
        }
        tvSwitch.setOnClickListener {
            sCallback.onSwitchRegisterWay(true)
        }

        etUserPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Mirrors the name field's clear-icon rules for the password; the confirm field
                // has no clear icon.
                ivClearPassword.visibility =
                        if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                refreshNextBtnStatus()
            }
        })
        etUserPassword.setOnFocusChangeListener { _, hasFocus ->
            ivClearPassword.visibility =
                    if (hasFocus && !TextUtils.isEmpty(etUserPassword.text)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
        }
        ivClearPassword.setOnClickListener {
            etUserPassword.setText("")
            ivClearPassword.visibility = View.INVISIBLE
        }
        cbShowPassword.setOnCheckedChangeListener { _, isChecked ->
            val position = etUserPassword.selectionEnd
            etUserPassword.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            etUserPassword.setSelection(position)
        }
    }

    /**
     * Only id "1" shows rlUserInfo, and only ids "2" and "8" show the citizenship field; every
     * other id hides both. The name and card number fields are never hidden here.
     */
    private fun refreshVisibleFields() {
        when (mLastSelectedCard.id) {
            "1" -> {
                tvCitizenship.visibility = View.GONE
                rlUserInfo.visibility = View.VISIBLE
            }

            "2", "8" -> {
                tvCitizenship.visibility = View.VISIBLE
                rlUserInfo.visibility = View.GONE
            }
            else -> {
                tvCitizenship.visibility = View.GONE
                rlUserInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Called from Next after the local checks. Each case shares the card type, card number, name,
     * password, opt-in flag and two device ids. Id "1" adds the sex and nation ids, ids "2" and
     * "8" add the citizenship text, and other ids add nothing. Text is taken as typed, without
     * trimming. A choice still set but missing from the current card's case is left out.
     */
    internal fun createRegisterPostBody(): RegisterByCardBody {
        return when (mLastSelectedCard.id) {
            "1" -> RegisterByCardBody(
                    cardType = mLastSelectedCard.id,
                    cardNum = etCardNumber.text.toString(),
                    userName = etName.text.toString(),
                    password = etUserPassword.text.toString(),
                    activegbaccount = if (cbRegisterZgzwfw.isChecked) "1" else "0",
                    aliDeviceId = ZhengwuwangApplication.deviceId,
                    phoneDeviceId = DeviceUuidFactory.getUuid(context!!.applicationContext),
                    sex = mGender?.id,
                    nation = mLastSelectedNation?.id
            )
            "2", "8" -> RegisterByCardBody(
                    cardType = mLastSelectedCard.id,
                    cardNum = etCardNumber.text.toString(),
                    userName = etName.text.toString(),
                    password = etUserPassword.text.toString(),
                    activegbaccount = if (cbRegisterZgzwfw.isChecked) "1" else "0",
                    aliDeviceId = ZhengwuwangApplication.deviceId,
                    phoneDeviceId = DeviceUuidFactory.getUuid(context!!.applicationContext),
                    nationality = mLastSelectedCitizenship?.text
            )
            else -> RegisterByCardBody(
                    cardType = mLastSelectedCard.id,
                    cardNum = etCardNumber.text.toString(),
                    userName = etName.text.toString(),
                    password = etUserPassword.text.toString(),
                    activegbaccount = if (cbRegisterZgzwfw.isChecked) "1" else "0",
                    aliDeviceId = ZhengwuwangApplication.deviceId,
                    phoneDeviceId = DeviceUuidFactory.getUuid(context!!.applicationContext)
            )
        }
    }

    /**
     * Called from every text watcher and picker callback. Next is disabled while any of the four
     * text fields is empty. After that, the card-specific pickers are judged by their labels, not
     * by the stored selections. Example: with card "2" and all four fields filled, Next stays
     * disabled until a citizenship label is set. Password match and length are checked only on
     * tap.
     */
    private fun refreshNextBtnStatus() {
        tvNext.isEnabled = when {
            etCardNumber.text.isEmpty() -> false
            etName.text.isEmpty() -> false
            etUserPassword.text.isEmpty() -> false
            etPasswordConfirm.text.isEmpty() -> false
            else -> {
                when (mLastSelectedCard.id) {
                    "1" -> tvGender.text.isNotEmpty() && tvNation.text.isNotEmpty()
                    "2", "8" -> tvCitizenship.text.isNotEmpty()
                    else -> true
                }
            }
        }
    }

    /**
     * Cancels any pending requests held in mDisposable and mCitizenshipDisposable so they do not
     * call back into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDisposable?.dispose()
        mCitizenshipDisposable?.dispose()
    }
}
