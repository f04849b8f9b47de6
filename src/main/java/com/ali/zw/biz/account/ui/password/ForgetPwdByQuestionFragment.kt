/*
 * Runs the security-check step of a password reset, in which the user answers a security question
 * and, depending on the input mode, also gives an ID card number. newInstance packs the inputs
 * into arguments, and onCreate unpacks them into the fields. onViewCreated then sets up the card
 * row for the mode and wires the pickers and text watchers. Tapping next sends the data to the
 * legal or the personal presenter, and a successful result goes to the host through
 * ValidateCallback. The host context must implement ValidateCallback, or onAttach throws.
 */
package com.ali.zw.biz.account.ui.password

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ali.zw.biz.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.widget.ActionOption
import com.ali.zw.biz.account.ui.widget.ValidatePhoneOrEmailFragmentWidget
import com.ali.zw.biz.account.ui.widget.actionSheet
import com.ali.zw.framework.tools.AppDialogs
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable
import kotlin.math.min

/**
 * - Fragment - 通过密保问题修改密码的验证页
 */
class ForgetPwdByQuestionFragment : Fragment() {

    /**
     * When true, the check goes through mLegalPresenter with only the answer and account name, and
     * the question cannot be changed.
     */
    private var sIsLegal = false

    private lateinit var sSerialNum: String // 安全校验的唯一ID
    /**
     * One of INPUT_NONE, INPUT_MANUAL or INPUT_AUTO; it decides how the card row looks, whether a
     * card number and type are sent, and whether next needs a card number.
     */
    private var sIdInputMode = ValidatePhoneOrEmailFragmentWidget.INPUT_NONE

    /**
     * In auto mode this is filled in as the card number; on the legal path it is sent with the
     * answer.
     */
    private lateinit var sAccountName: String // 前置页面的账号名
    /**
     * In auto mode this must equal the id of an entry in SUPPORTED_CARDS, or first throws
     * NoSuchElementException in onViewCreated.
     */
    private var sCardType: String? = null

    /**
     * Each view is looked up on first access and then cached; none may be touched before
     * onCreateView has returned a view.
     */
    private val tvQuestion: TextView by lazy { view!!.findViewById<TextView>(R.id.tv_question) }
    private val etInputAnswer: EditText by lazy { view!!.findViewById<EditText>(R.id.et_input_answer) }
    private val tvCardType: TextView by lazy { view!!.findViewById<TextView>(R.id.tv_card_type) }
    private val etCardNumber: EditText by lazy { view!!.findViewById<EditText>(R.id.et_card_number) }
    private val tvNext: TextView by lazy { view!!.findViewById<TextView>(R.id.tv_next) }

    /**
     * Built in onAttach because it needs a context; shown on submit and dismissed on both success
     * and error.
     */
    private lateinit var mDialog: Dialog
    /**
     * Set in onAttach and cleared in onDetach; the safe call means a result that arrives after
     * detach is not delivered.
     */
    private var mListener: ValidateCallback? = null
    /**
     * Holds the running check so a new submit can dispose it first, leaving only the latest
     * request with live callbacks.
     */
    private var mDisposable: Disposable? = null

    // region - 密保问题解锁需要的参数
    private lateinit var sStepNum: String
    internal lateinit var sQuestionList: MutableList<ActionOption> // 密保问题列表, 供用户选择
    /**
     * Only set when the question list is non-empty; onViewCreated reads its text, so an empty list
     * ends in UninitializedPropertyAccessException.
     */
    internal lateinit var mSelectedQuestion: ActionOption // 用户当前选中的问题

    // 当前用户选择的证件
    internal var mSelectedCard: ActionOption = SUPPORTED_CARDS[0]
    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        if (context is ValidateCallback) {
            mListener = context
        } else {
            // The message names ValidateCallback as "Callback".
            throw RuntimeException(context.toString() + " must implement ForgetPwdByQuestionFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, the lateinit fields stay unset and later reads fail.
        arguments?.run {
            sSerialNum = getString(ARG_SERIAL_NUM)
            sStepNum = getString(ARG_STEP_NUM)
            sIsLegal = getBoolean(ARG_IS_LEGAL)
            sAccountName = getString(ARG_ACCOUNT_NAME)
            sCardType = getString(ARG_CARD_TYPE)
            sIdInputMode = getInt(ARG_CARD_INPUT_MODE)

            val ids = getStringArrayList(ARG_QUESTION_IDS)
            val titles = getStringArrayList(ARG_QUESTION_TITLES)
            val options = mutableListOf<ActionOption>()
            // Ids and titles are paired by index up to the shorter list, so 3 ids and 2 titles
            // give options for indices 0..1 and the third id is dropped. With either list empty,
            // lastIndex is -1 and the range 0..-1 adds nothing.
            for (i in 0..min(ids.lastIndex, titles.lastIndex)) {
                options.add(ActionOption(ids[i], titles[i]))
            }
            sQuestionList = options
            if (sQuestionList.isNotEmpty()) mSelectedQuestion = sQuestionList[0]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.fragment_forget_pwd_by_question, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "安全校验"
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener { activity?.onBackPressed() }

        etInputAnswer.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                refreshNextBtnStatus()
            }
        })

        // MANUAL lets the user pick a card type, starting from SUPPORTED_CARDS[0]. AUTO fixes the
        // type from sCardType, fills the number with the account name, locks it and removes the
        // arrow drawable. Any other mode hides the row.
        if (sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_MANUAL) {
            tvCardType.text = mSelectedCard.text
            tvCardType.setOnClickListener {
                AppDialogs.actionSheet(context!!, SUPPORTED_CARDS, {
                    mSelectedCard = it!!
                    tvCardType.text = mSelectedCard.text
                }, mSelectedCard).show()
            }
        } else if (sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_AUTO) {
            tvCardType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvCardType.text = "${SUPPORTED_CARDS.first { it.id == sCardType }.text}: "
            etCardNumber.setText(sAccountName)
            etCardNumber.isEnabled = false
        } else {
            // INVISIBLE keeps the row's space in the layout.
            view.findViewById<View>(R.id.rl_input_id).visibility = View.INVISIBLE
        }

        etCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                refreshNextBtnStatus()
            }
        })

        tvNext.setOnClickListener { checkQuestionAndAnswer() }

        tvQuestion.setOnClickListener {
            // The sheet opens with the current question marked, and the choice replaces both the
            // field and the label.
            AppDialogs.actionSheet(context!!, sQuestionList, {
                mSelectedQuestion = it!!
                tvQuestion.text = mSelectedQuestion.text
            }, mSelectedQuestion).show()
        }
        tvQuestion.text = mSelectedQuestion.text

        // Turning off click and removing the drawable stops a legal account from changing the
        // question.
        if (sIsLegal) {
            tvQuestion.isClickable = false
            tvQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * 校验安全问题答案和证件号码
     */
    private fun checkQuestionAndAnswer() {
        // Drops any earlier request so its late result cannot dismiss the dialog or fire the
        // callback.
        mDisposable?.dispose()
        mDialog.show()
        val r = if (sIsLegal) {
            mLegalPresenter.checkQAndA(etInputAnswer.text.toString(), sAccountName)
        } else {
            mPersonalPresenter.checkQAndA(
                    sSerialNum, sStepNum,
                    mSelectedQuestion.id, etInputAnswer.text.toString(),
                    if (sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_NONE) null else etCardNumber.text.toString(),
                    when {
                        sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_MANUAL -> {
                            // A type id of "1" is sent as null, so picking the entry with id "1"
                            // sends the number without a type.
                            if (mSelectedCard.id != "1") mSelectedCard.id else null
                        }
                        sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_AUTO -> {
                            if (sCardType != "1") sCardType else null
                        }
                        else -> null
                    })
        }
        // On success the result goes to the host with "2" as the second argument; on error the
        // message comes from AccountExceptionResolver and the toast is skipped if the fragment is
        // detached.
        mDisposable = r.subscribe({
            mDialog.dismiss()
            mListener?.onValidateSuccess(it, "2")
        }, {
            mDialog.dismiss()
            context?.run { this.showToast(AccountExceptionResolver.msgFor(it)) }
        })
    }

    /**
     * 刷新“下一步”按钮可用状态
     */
    private fun refreshNextBtnStatus() {
        // The answer is always required. The card number is only checked in MANUAL mode, since
        // AUTO fills it in and NONE doesn't use it.
        var enable = !TextUtils.isEmpty(etInputAnswer.text)
        if (enable && sIdInputMode == ValidatePhoneOrEmailFragmentWidget.INPUT_MANUAL) {
            enable = !TextUtils.isEmpty(etCardNumber.text)
        }
        tvNext.isEnabled = enable
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_STEP_NUM = "stepNum"
        private const val ARG_ACCOUNT_NAME = "accountName"
        private const val ARG_QUESTION_IDS = "questionIds"
        private const val ARG_QUESTION_TITLES = "questionTitles"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_CARD_INPUT_MODE = "cardInputMode"
        private const val ARG_IS_LEGAL = "isLegal"

        /**
         * questionsIdList and questionsTitleList are parallel lists matched by index; cardType is
         * read only in AUTO mode.
         */
        @JvmStatic
        fun newInstance(
                isLegal: Boolean,
                serialNum: String, stepNum: String,
                questionsIdList: ArrayList<String>, questionsTitleList: ArrayList<String>,
                cardInputMode: Int, accountName: String, cardType: String?
        ) = ForgetPwdByQuestionFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LEGAL, isLegal)
                putString(ARG_SERIAL_NUM, serialNum)
                putString(ARG_STEP_NUM, stepNum)
                putStringArrayList(ARG_QUESTION_IDS, questionsIdList)
                putStringArrayList(ARG_QUESTION_TITLES, questionsTitleList)
                putInt(ARG_CARD_INPUT_MODE, cardInputMode)
                putString(ARG_ACCOUNT_NAME, accountName)
                putString(ARG_CARD_TYPE, cardType)
            }
        }
    }

    // region - Presenter
    private val mPersonalPresenter = ForgetPersonalPwdPresenter()
    /**
     * Used instead of mPersonalPresenter whenever sIsLegal is true.
     */
    private val mLegalPresenter = ForgetLegalPwdRetrievePresenter()
    // endregion
}
