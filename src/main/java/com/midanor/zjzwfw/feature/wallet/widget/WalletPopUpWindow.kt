/*
 * A popup window that shows either a password entry field or a list of bank cards, depending on an
 * integer type. The nested Builder gathers the context, title, type, card list and listeners,
 * creates the window, copies those values into it and then calls updateData. updateData sets the
 * title and, by type, switches which of the input field and the card list is visible. These fields
 * must be set before updateData runs, because it reads type, list and bankCardClickListener.
 * Finished password input is passed on to OnPaymentPasswordInputListener.
 */
package com.midanor.zjzwfw.feature.wallet.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.midanor.dtview.decoration.GeneralDecoration
import com.ali.zw.framework.tools.Tools
import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.MultiTypeAdapter

import razerdp.basepopup.BasePopupWindow

class WalletPopUpWindow(private val mContext: Context) : BasePopupWindow(mContext), PasswordInputEditText.OnPasswordInputListener {
    private var etInput: PasswordInputEditText

    private val tvTitle: TextView

    private val tvCancel: TextView

    private val rvBankCard: RecyclerView

    private var list: List<BankCardBean> = mutableListOf()

    private val multiTypeAdapter = MultiTypeAdapter()

    private var type = WALLET_PASSWORD_INPUT

    private var listener: OnPaymentPasswordInputListener? = null

    private var bankCardClickListener: OnBankCardClickListener? = null

    /**
     * Builder.build always assigns its own title, so this default is replaced by null unless
     * title() was called.
     */
    private var title: String? = "请输入支付密码"

    init {
        etInput = findViewById(R.id.et_pop_up_wallet_input)
        tvTitle = findViewById(R.id.tv_pop_up_wallet_title)
        tvCancel = findViewById(R.id.tv_pop_up_wallet_cancel)
        rvBankCard = findViewById(R.id.rv_pop_up_wallet_bank_card)
    }


    private fun updateData() {
        tvTitle.text = title
        // An unrecognised type sets only the title and leaves every visibility as the layout
        // defines it.
        when (type) {
            WALLET_PASSWORD_INPUT -> dealPasswordInput()
            WALLET_CHOOSE_BANK_CARD -> dealChooseBankCard()
            WALLET_CHOOSE_PAYMENT_BANK_CARD -> dealChoosePaymentBankCard()
            else -> {
            }
        }
    }

    /**
     * 选择付款方式的银行卡
     */
    private fun dealChoosePaymentBankCard() {
        // Payment card choice shows at most 4 rows and offers no cancel button.
        registerBinder(4)

        tvCancel.visibility = View.GONE
    }

    /**
     * 选择银行卡类型
     */
    private fun dealChooseBankCard() {
        //最多 显示 3 个 item
        registerBinder(3)

        tvCancel.visibility = View.VISIBLE
        tvCancel.setOnClickListener { dismiss() }
    }

    /**
     * Hides the password field, shows the card list, and limits its height to maxShowItem rows of
     * 62dp. For example, 5 cards with a maximum of 3 give a height of dp2px(62) × 3. With 3 or
     * fewer cards the layout height is left unchanged.
     */
    private fun registerBinder(maxShowItem: Int) {
        rvBankCard.visibility = View.VISIBLE
        etInput.visibility = View.GONE

        // The binder receives bankCardClickListener as it is at this moment, so the listener has
        // to be assigned before updateData.
        multiTypeAdapter.register(BankCardBean::class.java, BankCardViewBinder(bankCardClickListener))
        multiTypeAdapter.items = list
        rvBankCard.layoutManager = LinearLayoutManager(mContext)
        rvBankCard.adapter = multiTypeAdapter
        rvBankCard.addItemDecoration(GeneralDecoration.Builder().color("#E5E5E5").build())

        if (list.size > maxShowItem) {
            val params = rvBankCard.layoutParams
            params.height = Tools.dp2px(62f).toInt() * maxShowItem
            rvBankCard.layoutParams = params
        }
    }

    /**
     * 密码输入
     */
    private fun dealPasswordInput() {
        tvCancel.visibility = View.VISIBLE
        tvCancel.setOnClickListener { dismiss() }
        rvBankCard.visibility = View.GONE
        etInput.visibility = View.VISIBLE
        // Routes inputFinished, onEqual and onDifference from the field to this window.
        etInput.listener = this
        setAutoShowInputMethod(etInput, true)
    }

    class Builder {
        private lateinit var context: Context
        private var listener: OnPaymentPasswordInputListener? = null
        private var type = WALLET_PASSWORD_INPUT
        private var bankCardList: List<BankCardBean> = mutableListOf()
        private var bankCardClickListener: OnBankCardClickListener? = null
        private var title: String? = null

        fun with(context: Context): Builder {
            this.context = context
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun passwordListener(listener: OnPaymentPasswordInputListener): Builder {
            this.listener = listener
            return this
        }

        fun bankCardList(bankCardList: List<BankCardBean>): Builder {
            this.bankCardList = bankCardList
            return this
        }

        fun bankCardClickListener(bankCardClickListener: OnBankCardClickListener): Builder {
            this.bankCardClickListener = bankCardClickListener
            return this
        }

        /**
         * with() must be called first, or reading the lateinit context throws. The password type
         * receives only the password listener. Both card types receive the list and both
         * listeners. Any other type receives none of them.
         */
        fun build(): WalletPopUpWindow {
            val popUpWindow = WalletPopUpWindow(context)
            popUpWindow.title = title
            popUpWindow.type = type
            when (popUpWindow.type) {
                WALLET_PASSWORD_INPUT -> popUpWindow.listener = listener
                WALLET_CHOOSE_BANK_CARD, WALLET_CHOOSE_PAYMENT_BANK_CARD -> {
                    popUpWindow.list = bankCardList
                    popUpWindow.listener = listener
                    popUpWindow.bankCardClickListener = bankCardClickListener
                }
                else -> {
                }
            }
            // Runs only after all fields are copied, since it reads them to lay out the views.
            popUpWindow.updateData()
            return popUpWindow
        }
    }

    interface OnPaymentPasswordInputListener {
        fun onInputFinish(password: String)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_up_wallet)
    }

    /**
     * Shows a toast and closes the popup.
     */
    override fun onDifference(oldPassword: String, newPassword: String) {
        Tools.showToast("onDifference")
        dismiss()
    }

    /**
     * Shows a toast and closes the popup.
     */
    override fun onEqual(password: String) {
        Tools.showToast("onEqual")
        dismiss()
    }

    override fun inputFinished(inputPassword: String) {
        // Stores the entered password as the comparison value and clears the field before the
        // caller is notified.
        etInput.comparePassword = inputPassword
        etInput.cleanPsd()
        listener?.onInputFinish(inputPassword)
    }

    companion object {
        /**
         * Values accepted by Builder.type and checked in updateData and build.
         */
        const val WALLET_PASSWORD_INPUT = 1
        const val WALLET_CHOOSE_BANK_CARD = 2
        const val WALLET_CHOOSE_PAYMENT_BANK_CARD = 3

        /**
         * Lets Java callers write WalletPopUpWindow.builder() without going through Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
