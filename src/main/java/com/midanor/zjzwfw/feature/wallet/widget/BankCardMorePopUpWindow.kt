/*
 * Popup menu for a bank card screen, built from the pop_up_bank_card_more layout. Each of its two
 * text items forwards its click to one method of the listener. The listener is read when the click
 * happens, so it can be assigned after construction, and clicks do nothing while it is null.
 */
package com.midanor.zjzwfw.feature.wallet.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

import razerdp.basepopup.BasePopupWindow

class BankCardMorePopUpWindow(context: Context) : BasePopupWindow(context) {

    var listener: OnBankCardMoreClickListener? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_up_bank_card_more)
    }

    /**
     * Callbacks for the two menu entries, one method per text item in the layout.
     */
    interface OnBankCardMoreClickListener {

        fun onTransactionRecordClick()

        fun onPaymentPasswordManagerClick()
    }

    /**
     * Looks up the menu items in the popup content and wires each one to its callback.
     */
    init {
        val tvTransactionRecord = findViewById<TextView>(R.id.tv_transaction_record)
        tvTransactionRecord.setOnClickListener {
            listener?.onTransactionRecordClick()
        }

        val tvPaymentPasswordManager = findViewById<TextView>(R.id.tv_payment_password_manager)
        tvPaymentPasswordManager.setOnClickListener {
            listener?.onPaymentPasswordManagerClick()
        }
    }
}
