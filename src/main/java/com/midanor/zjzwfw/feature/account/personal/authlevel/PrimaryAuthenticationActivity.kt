/*
 * Collects a user's identity details for a primary authentication request and submits them. The
 * chosen card type in mCurrentCard drives three methods that must stay in agreement:
 * refreshVisibleFields picks which input rows show, validateForm picks which inputs are checked,
 * and createPostBody picks which PrimaryAuthBody constructor is used. Gender, ethnicity,
 * citizenship and card type are chosen from action sheets whose callbacks write both a field and
 * the matching TextView. The Next button's click validates the form, then subscribes to
 * mAuthPresenter.auth and shows a dialog until the chain terminates. Both Rx chains are held in
 * fields so they can be disposed in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.zhengwuwang.base.ActivityBase
import com.midanor.zhengwuwang.bean.NationCodeInfo
import com.midanor.zhengwuwang.bean.NationInfo
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.midanor.zjzwfw.account.ui.util.SUPPORTED_CARDS
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher
import com.midanor.zjzwfw.account.ui.widget.ActionOption
import com.midanor.zjzwfw.account.ui.widget.actionSheet
import com.midanor.zjzwfw.account.api.IdCardConflictException
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.core.util.AppDialogs
import com.midanor.zjzwfw.feature.account.IdentityAuthenticationSuccessActivity
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * 根据选择的证件类型，展示对应不同的UI
 * */
class PrimaryAuthenticationActivity : ActivityBase() {
    /**
     * Views are resolved lazily with findViewById, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val tvTitle: TextView by lazy { findViewById<TextView>(com.midanor.dtbase.R.id.tv_title) }
    private val rlBack: RelativeLayout by lazy { findViewById<RelativeLayout>(com.midanor.dtbase.R.id.rl_back) }
    private val tvCardType: TextView by lazy { findViewById<TextView>(R.id.tv_card_type) }
    private val etCardNumber: EditText by lazy { findViewById<EditText>(R.id.et_card_number) }
    private val etUserName: EditText by lazy { findViewById<EditText>(R.id.et_user_name) }
    private val tvUserSex: TextView by lazy { findViewById<TextView>(R.id.tv_user_sex) }
    private val tvNation: TextView by lazy { findViewById<TextView>(R.id.tv_user_nation) }
    private val tvCitizenship: TextView by lazy { findViewById<TextView>(R.id.tv_citizenship) }
    private val btnNext: TextView by lazy { findViewById<TextView>(com.midanor.dtbase.R.id.btn_next) }
    private val llCitizenship: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_citizenship) }
    private val llGenderNation: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_gender_nation) }
    /**
     * Supplies both Rx sources used here: the nationality list and the authentication call.
     */
    private val mAuthPresenter = PrimaryAuthPresenter()
    /** 当前选择的证件类型，显示在 tvCardType 上。默认选中列表第一项 */
    private var mCurrentCard = SUPPORTED_CARDS[0]
    /** 国籍列表。列表为空时通过 mAuthPresenter 获取 */
    private val sCitizenship = mutableListOf<String>()
    /** 从字符串资源解析民族列表，惰性加载 */
    private val sNations by lazy {
        // Builds the ethnicity options by pairing entry i of the code list with entry i of the
        // name list. The loop stops at the shorter list, so 56 codes and 55 names give 55 options.
        // If either list is empty, the range 0..-1 adds nothing. The !! operators throw if a
        // parsed field is null.
        val gson = Gson()
        val mNationInfo = gson.fromJson<NationInfo>(getString(R.string.nation), object : TypeToken<NationInfo>() {}.type)
        val nations: List<String> = mNationInfo.nation!!
        val mNationCodeInfo = gson.fromJson<NationCodeInfo>(getString(R.string.nation_code), object : TypeToken<NationCodeInfo>() {}.type)
        val nationCodes: List<String> = mNationCodeInfo.nationCode!!
        val list = mutableListOf<ActionOption>()
        for (i in 0..Math.min(nationCodes.size - 1, nations.size - 1)) {
            list.add(ActionOption(nationCodes[i], nations[i]))
        }
        list
    }
    /** 当前选择的民族 */
    private var mCurrentNation: ActionOption? = null
    /** 当前选择的性别 */
    private var mCurrentGender: ActionOption? = null
    /** 上一次选择过的国籍 */
    private var mLastSelectedCitizenship: ActionOption? = null
    /** 记录 Rx 链，一旦退出 Activity 则无需再执行后续动作 */
    private var mDisposable: Disposable? = null
    /** 记录获取国籍列表的 Rx 链，退出 Activity 时取消 */
    private var mNationalityDisposable: Disposable? = null

    companion object {
        /**
         * The ids here are only used to preselect an option. createPostBody derives gender from
         * tvUserSex's text, not from these ids.
         */
        private val GENDER = listOf(
                ActionOption("1", "男", R.drawable.ic_male_24dp),
                ActionOption("2", "女", R.drawable.ic_female_24dp)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary_auth)
        tvTitle.setText("身份信息认证")
        tvCardType.setText(mCurrentCard.text)
        // Applies the default card's layout before the user picks anything.
        refreshVisibleFields()
        rlBack.setOnClickListener { finish() }
        tvCardType.setOnClickListener {
            // Switching card type only changes which rows are visible. Values already chosen for
            // gender, ethnicity or citizenship stay in their fields and views. The card!! throws
            // if the sheet reports a null choice.
            AppDialogs.actionSheet(this, SUPPORTED_CARDS, { card -> mCurrentCard = card!!; tvCardType.text = card.text; refreshVisibleFields() }, mCurrentCard).show()
        }
        etCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Next is enabled only while both card number and name are non-empty. All other
                // checks wait for validateForm.
                btnNext.isEnabled = !TextUtils.isEmpty(etCardNumber.text) && !TextUtils.isEmpty(etUserName.text)
            }
        })
        etUserName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                btnNext.isEnabled = !TextUtils.isEmpty(etCardNumber.text) && !TextUtils.isEmpty(etUserName.text)
            }
        })
        tvCitizenship.setOnClickListener onNationalityClick@ {
            // The first click fetches the list and caches it in sCitizenship. Later clicks reuse
            // the cache through Single.just. A failed fetch leaves the cache empty, so the next
            // click tries again.
            val dataSource = if (sCitizenship.isEmpty()) mAuthPresenter.fetchNationalityList().doOnSuccess { sCitizenship.clear(); sCitizenship.addAll(it) } else Single.just(sCitizenship)
            // Cancels a fetch still in flight, so quick repeated taps do not open several sheets.
            mNationalityDisposable?.dispose()
            mNationalityDisposable = dataSource.doOnSuccess {
                // Each option's id and text are both the country string. The text shown in
                // tvCitizenship is exactly what createPostBody submits.
                val citizenships = it.map { ActionOption(it, it) }
                AppDialogs.actionSheet(this@PrimaryAuthenticationActivity, citizenships, { at: ActionOption? -> mLastSelectedCitizenship = at; tvCitizenship.text = mLastSelectedCitizenship?.text }, mLastSelectedCitizenship, true, "选择国籍").show()
            }.subscribe({ }, { Tools.showToast(ExceptionResolver.msgFor(it)) })
        }
        tvNation.setOnClickListener {
            // The first tap here triggers the lazy JSON parsing of sNations on the main thread.
            AppDialogs.actionSheet(this, sNations, { at: ActionOption? -> mCurrentNation = at; tvNation.text = at?.text }, mCurrentNation, true, "选择民族").show()
        }
        tvUserSex.setOnClickListener {
            AppDialogs.actionSheet(this, GENDER, { at: ActionOption? -> mCurrentGender = at; tvUserSex.text = mCurrentGender?.text }, mCurrentGender).show()
        }
        btnNext.setOnClickListener {
            // On failure, validateForm has already shown its own toast, so nothing more happens
            // here.
            if (validateForm()) {
                showDialog()
                mDisposable?.dispose()
                // Any earlier submission is disposed first. When the call completes, the auth
                // level is recorded as "2" and the success screen opens. doOnTerminate dismisses
                // the progress dialog on both success and error.
                mDisposable = mAuthPresenter.auth(createPostBody())
                        .doOnComplete { AccountUtil.notifyAuthLevelUpgraded(this, "2"); startActivity(IdentityAuthenticationSuccessActivity.intentFor(this, "identity")) }
                        .doOnTerminate { dismissDialog() }
                        .subscribe({ }, {
                            if (it is BadTokenException) {
                                Tools.showToast("该账号已在另一台设备上登录")
                                startActivity(LoginActivity.intentForBackIndex(this, "tokenInvalid"))
                            } else if (it is IdCardConflictException) {
                                // The conflict exception's message is read as the JSON of the
                                // existing account. A null or non-JSON message would throw inside
                                // this error handler.
                                val data = Gson().fromJson<FoundAccountOldAccountBean>(it.message!!, object : TypeToken<FoundAccountOldAccountBean>() {}.type)
                                // Shows the existing login name and phone number. The confirm
                                // button passes the parsed id card, user name, phone and serial
                                // number to the recovery screen.
                                val message = String.format("该证件号码已被占用，注册账号: %s\n注册手机号：%s\n您应使用原账号直接登录", data.loginname, data.mobilephone)
                                AppDialogs.confirm(this, "", message, "取回账号",
                                        { startActivity(FoundAccountActivity.intentFor(this, data.idcard, data.username, data.mobilephone, data.serialnum)) }).show()
                            } else {
                                Tools.showToast(ExceptionResolver.msgFor(it))
                            }
                        })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps callbacks from opening activities or touching views after the
        // activity is gone.
        mDisposable?.dispose()
        mNationalityDisposable?.dispose()
    }

    /**
     * 点击下一步按钮时，校验提交的数据
     * */
    private fun validateForm(): Boolean {
        // Card ids other than "1", "2" and "8" pass with no checks beyond the non-empty rule
        // enforced by the text watchers.
        when (mCurrentCard.id) {
            /* 校验姓名和身份证 */
            "1" -> {
                if (!AccountUtil.validateIDName(etUserName.text.toString())) {
                    Tools.showToast("姓名格式不符合规则"); return false
                }
                if (!AccountUtil.validateIDNumber(etCardNumber.text.toString())) {
                    Tools.showToast("身份证号码格式不符合规则"); return false
                }
                // Completeness is judged from the TextViews' text, which is only set through the
                // gender and ethnicity sheets.
                if (TextUtils.isEmpty(tvUserSex.text) || TextUtils.isEmpty(tvNation.text)) {
                    Tools.showToast("请输入完整信息"); return false
                }
            }
            "2",
            "8" -> if (TextUtils.isEmpty(tvCitizenship.text)) {
                Tools.showToast("请输入完整信息"); return false
            }

        }
        return true
    }

    /**
     * 根据 {@link #mCurrentCard} 隐藏或显示对应的输入栏位
     * */
    private fun refreshVisibleFields() {
        // These id groups must match those in validateForm and createPostBody. Otherwise a field
        // could be required or submitted while hidden.
        when (mCurrentCard.id) {
            "1" -> {
                llGenderNation.visibility = View.VISIBLE
                llCitizenship.visibility = View.GONE
            }
            "2", "8" -> {
                llGenderNation.visibility = View.GONE
                llCitizenship.visibility = View.VISIBLE
            }
            else -> {
                llGenderNation.visibility = View.GONE
                llCitizenship.visibility = View.GONE
            }
        }
    }

    /**
     * 根据 {@link #mCurrentCard} 创建对应的请求参数
     * */
    private fun createPostBody(): PrimaryAuthBody {
        val name = etUserName.text.toString()
        val number = etCardNumber.text.toString()

        // For "1", gender is sent as a boolean that is true only when the text is "男", and
        // ethnicity as the chosen code, or "" if none was chosen. For "2" and "8", the card id and
        // citizenship text are sent. Any other id sends only the token, name, number and card id.
        when (mCurrentCard.id) {
            "1" -> return PrimaryAuthBody(AccountHelper.accessToken, name, number, tvUserSex.text.toString().equals("男"), mCurrentNation?.id ?: "")
            "2", "8" -> return PrimaryAuthBody(AccountHelper.accessToken, name, number, mCurrentCard.id, tvCitizenship.text.toString())
            else -> return PrimaryAuthBody(AccountHelper.accessToken, name, number, mCurrentCard.id)
        }
    }
}
