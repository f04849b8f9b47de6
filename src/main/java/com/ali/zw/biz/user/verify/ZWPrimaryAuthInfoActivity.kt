/*
 * Collects a user's identity details for primary authentication and submits them through
 * ZWPrimaryAuthPresenter. The selected card type's id ("1", "2"/"8" or anything else) drives three
 * places that must stay in step: which field groups are visible, which checks validateForm runs,
 * and which PrimaryAuthBody shape createPostBody builds. On submit the form is validated, a
 * progress dialog is shown, and the auth request runs. On completion the auth level is upgraded to
 * "2" and the success screen opens. Errors branch on exception type. The citizenship list is
 * fetched from the presenter once and cached, while nations come from bundled string resources.
 */
package com.ali.zw.biz.user.verify

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ali.zw.biz.account.IdentityAuthenticationSuccessActivity
import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.api.IdCardConflictException
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.widget.ActionOption
import com.ali.zw.biz.account.ui.widget.actionSheet
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.account.FoundAccountOldAccountBean
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.base.ActivityBase
import com.midanor.zhengwuwang.bean.NationCodeInfo
import com.midanor.zhengwuwang.bean.NationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class ZWPrimaryAuthInfoActivity : ActivityBase() {

    private val mTvTitle: TextView by lazy { findViewById<TextView>(com.ali.zw.router.R.id.tv_title) }
    private val mRlBack: RelativeLayout by lazy { findViewById<RelativeLayout>(com.ali.zw.router.R.id.rl_back) }

    private val mTvCardType: TextView by lazy { findViewById<TextView>(R.id.tv_card_type) }
    private val mEtCardNumber: EditText by lazy { findViewById<EditText>(R.id.et_card_number) }
    private val mEtUserName: EditText by lazy { findViewById<EditText>(R.id.et_user_name) }
    private val mTvUserSex: TextView by lazy { findViewById<TextView>(R.id.tv_user_sex) }
    private val mTvNation: TextView by lazy { findViewById<TextView>(R.id.tv_user_nation) }
    private val mTvCitizenship: TextView by lazy { findViewById<TextView>(R.id.tv_citizenship) }
    private val mBtnNext: TextView by lazy { findViewById<TextView>(R.id.btn_next) }

    private val mLlCitizenship: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_citizenship) }
    private val mLlGenderNation: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_gender_nation) }

    /**
     * Each reassignment of these two disposables first disposes the previous one, so at most one
     * auth request and one citizenship fetch are in flight.
     */
    private val mAuthPresenter = ZWPrimaryAuthPresenter()
    private var mDisposable: Disposable? = null
    private var mCitizenshipDisposable: Disposable? = null

    /**
     * Starts at the first supported card. Its id is the only input to refreshVisibleFields,
     * validateForm and createPostBody.
     */
    private var mCurrentCard: ActionOption = SUPPORTED_CARDS[0]
    private var mCurrentGender: ActionOption? = null
    /**
     * Stays null until a nation is picked; createPostBody then sends "" as the nation id.
     */
    private var mCurrentNation: ActionOption? = null

    /**
     * Cache for the citizenship names. An empty list means not fetched yet, or the last fetch
     * failed, so the next tap fetches again.
     */
    private val sCitizenship: MutableList<String> = mutableListOf()
    /**
     * Passed back into the citizenship sheet as the preselected option.
     */
    private var mLastSelectedCitizenship: ActionOption? = null

    // Pairs nation codes with nation names, up to the shorter of the two lists
    private val sNations: List<ActionOption> by lazy {
        // Runs on the first read of sNations, which is the first tap on the nation field. Both
        // lists are parsed from string resources.
        val gson = Gson()
        val nation = gson.fromJson<NationInfo>(
            getString(R.string.nation),
            object : TypeToken<NationInfo>() {}.type
        ).nation
        val nationCode = gson.fromJson<NationCodeInfo>(
            getString(R.string.nation_code),
            object : TypeToken<NationCodeInfo>() {}.type
        ).nationCode
        // Example: with 56 names and 57 codes, takeWhile stops after index 55, so 56 options are
        // built and the extra code is dropped.
        mutableListOf<ActionOption>().also { target ->
            nationCode.indices.step(1)
                .takeWhile { it <= nation.lastIndex && it <= nationCode.lastIndex }
                .forEach {
                    target.add(ActionOption(nationCode[it], nation[it]))
                }
        }
    }

    companion object {
        /**
         * These ids are never sent. createPostBody derives the gender flag by comparing the
         * displayed text with "男".
         */
        private val GENDER = listOf(
            ActionOption("1", "男", R.drawable.ic_male_24dp),
            ActionOption("2", "女", R.drawable.ic_female_24dp)
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary_auth_info)

        mTvTitle.text = "身份信息认证"
        mTvCardType.text = mCurrentCard.text
        // Applies the initial card's field visibility before any user interaction.
        refreshVisibleFields()

        mRlBack.setOnClickListener { finish() }

        mTvCardType.setOnClickListener {
            AppDialogs.actionSheet(
                this,
                SUPPORTED_CARDS,
                {
                    mCurrentCard = it!!
                    mTvCardType.text = it.text
                    // Switching card type only hides groups. Text already chosen in hidden fields
                    // stays in their views.
                    refreshVisibleFields()
                },
                mCurrentCard
            ).show()
        }

        mEtCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                //如果身份证号和姓名都有数据，那么
                val cardNumberOk = !TextUtils.isEmpty(mEtCardNumber.text)
                // Both watchers compute the same condition, so the button reflects both fields
                // whichever one changes.
                mBtnNext.isEnabled = cardNumberOk && !TextUtils.isEmpty(mEtUserName.text)
            }

        })
        mEtUserName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                mBtnNext.isEnabled =
                    !TextUtils.isEmpty(mEtCardNumber.text) && !TextUtils.isEmpty(mEtUserName.text)
            }

        })
        mTvCitizenship.setOnClickListener {
            // Disposing the pending fetch keeps repeated taps from stacking several sheets.
            mCitizenshipDisposable?.dispose()
            mCitizenshipDisposable = (if (sCitizenship.isEmpty()) {
                // This doOnSuccess is attached before the one that shows the sheet, so the cache
                // is filled before the sheet appears.
                mAuthPresenter.fetchNationalityList().doOnSuccess {
                    sCitizenship.clear()
                    sCitizenship.addAll(it)
                }
            } else {
                // A cache hit skips the network and shows the sheet straight from the stored
                // names.
                Single.just(sCitizenship)
            }).doOnSuccess { citizenShips ->
                AppDialogs.actionSheet(
                    this,
                    citizenShips.map { ActionOption(it, it) },
                    { mLastSelectedCitizenship = it; mTvCitizenship.text = it?.text },
                    mLastSelectedCitizenship,
                    fullScreen = true,
                    title = "选择国籍"
                ).show()
            }.subscribe({

            }, {
                // All success work happens in doOnSuccess. Only failures reach this subscriber,
                // and they show a resolved message.
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
        }
        mTvNation.setOnClickListener {
            AppDialogs.actionSheet(
                this,
                sNations,
                { mCurrentNation = it; mTvNation.text = it?.text },
                mCurrentNation,
                fullScreen = true,
                title = "选择民族"
            ).show()
        }
        mTvUserSex.setOnClickListener {
            AppDialogs.actionSheet(
                this,
                GENDER,
                { mCurrentGender = it; mTvUserSex.text = it?.text },
                mCurrentGender,
            ).show()
        }

        mBtnNext.setOnClickListener {
            // just ignore without error message
            // those msg has been toast inside
            if (!validateForm()) return@setOnClickListener

            showDialog()
            val postBody = createPostBody()
            // Cancels any earlier auth request before starting a new one.
            mDisposable?.dispose()
            // The dialog from showDialog is dismissed in doOnTerminate, so it closes on both
            // completion and error. The empty success lambda is there because the navigation
            // happens in doOnComplete.
            mDisposable = mAuthPresenter.auth(postBody)
                .doOnComplete {
                    // Reports the upgraded auth level before the success screen is launched.
                    AccountUtil.notifyAuthLevelUpgraded(this, "2")
                    // 跳转身份认证成功首页
                    startActivity(
                        IdentityAuthenticationSuccessActivity.intentFor(
                            this,
                            "identity"
                        )
                    )
                }
                .doOnTerminate { dismissDialog() }
                .subscribe(
                    {

                    },
                    {
                        // A token error sends the user to login. An ID-card conflict offers
                        // account recovery. Any other error shows a generic resolved message.
                        when (it) {
                            is BadTokenException -> {
                                Tools.showToast("该账号已在另一台设备上登录")
                                startActivity(
                                    LoginActivity.intentForBackIndex(
                                        this,
                                        "tokenInvalid"
                                    )
                                )
                            }
                            is IdCardConflictException -> {
                                // For this exception the message carries JSON describing the
                                // existing account. It is parsed to show the login name and phone,
                                // and to prefill the recovery screen.
                                val foundAccountBean = Gson()
                                    .fromJson<FoundAccountOldAccountBean>(
                                        it.message!!,
                                        object : TypeToken<FoundAccountOldAccountBean>() {}.type
                                    )
                                // The confirm dialog has an empty title. Its positive button opens
                                // FoundAccountActivity with the parsed account details.
                                AppDialogs.confirm(
                                    this,
                                    "",
                                    String.format(
                                        "该证件号码已被占用，注册账号: %s\n注册手机号：%s\n您应使用原账号直接登录",
                                        foundAccountBean.loginname,
                                        foundAccountBean.mobilephone
                                    ),
                                    "取回账号",
                                    {
                                        startActivity(
                                            FoundAccountActivity.intentFor(
                                                this, foundAccountBean.idcard, foundAccountBean.username, foundAccountBean.mobilephone, foundAccountBean.serialnum
                                            )
                                        )
                                    }
                                ).show()
                            }
                            else -> {
                                Tools.showToast(ExceptionResolver.msgFor(it))
                            }
                        }
                    }
                )
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. For card "1"
     * the order is name, then number, then sex and nation. For example, a valid name with a bad
     * number shows only the number message. Cards "2"/"8" only require citizenship, and other ids
     * always pass.
     */
    private fun validateForm(): Boolean {
        when (mCurrentCard.id) {
            "1" -> {
                return when {
                    !AccountUtil.validateIDName(mEtUserName.text.toString()) -> {
                        Tools.showToast("姓名格式不符合规则")
                        false
                    }
                    !AccountUtil.validateIDNumber(mEtCardNumber.text.toString()) -> {
                        Tools.showToast("身份证号码格式不符合规则")
                        false
                    }
                    // Sex and nation are checked through their displayed text, not the stored
                    // selections.
                    TextUtils.isEmpty(mTvUserSex.text) || TextUtils.isEmpty(mTvNation.text) -> {
                        Tools.showToast("请输入完整信息")
                        false
                    }
                    else -> true
                }
            }
            "2", "8" -> {
                return when {
                    TextUtils.isEmpty(mTvCitizenship.text) -> {
                        Tools.showToast("请输入完整信息")
                        false
                    }
                    else -> true
                }
            }
            else -> return true
        }

    }

    /**
     * Must match the id branches in validateForm and createPostBody. Card "1" shows gender and
     * nation, "2"/"8" show citizenship, and other ids show neither.
     */
    private fun refreshVisibleFields() {
        when (mCurrentCard.id) {
            "1" -> {
                mLlGenderNation.visibility = View.VISIBLE
                mLlCitizenship.visibility = View.GONE
            }
            "2", "8" -> {
                mLlGenderNation.visibility = View.GONE
                mLlCitizenship.visibility = View.VISIBLE
            }
            else -> {
                mLlGenderNation.visibility = View.GONE
                mLlCitizenship.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one of three body shapes that share token, name and number. Card "1" adds a male flag
     * and a nation id. Cards "2"/"8" add the card type and the citizenship text. Other ids add
     * only the card id.
     */
    private fun createPostBody(): PrimaryAuthBody {
        val userName = mEtUserName.text.toString()
        val cardNumber = mEtCardNumber.text.toString()
        val cardType = mCurrentCard.id
        return when (cardType) {
            "1" -> PrimaryAuthBody(
                AccountHelper.accessToken,
                userName,
                cardNumber,
                mTvUserSex.text.toString() == "男",
                mCurrentNation?.id ?: ""
            )
            "2", "8" -> PrimaryAuthBody(
                AccountHelper.accessToken,
                userName,
                cardNumber,
                cardType,
                mTvCitizenship.text.toString()
            )
            else -> PrimaryAuthBody(
                AccountHelper.accessToken,
                userName,
                cardNumber,
                mCurrentCard.id
            )
        }
    }

    /**
     * Disposing both subscriptions stops pending callbacks from showing dialogs or starting
     * activities from a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mCitizenshipDisposable?.dispose()
    }
}
