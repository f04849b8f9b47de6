/*
 * Callback that receives the card whose list row was tapped.
 */
package com.midanor.zjzwfw.feature.wallet.widget

interface OnBankCardClickListener {
    fun onBankCardClick(bean: BankCardBean)
}
