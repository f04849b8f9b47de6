/*
 * Connects BankCardBean items to BankCardViewHolder rows in a MultiType list. The listener given
 * at construction is handed to every holder this binder creates. Each bind then passes the item to
 * its holder, which ties row clicks to that item.
 */
package com.midanor.zjzwfw.feature.wallet.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.ItemViewBinder

class BankCardViewBinder() : ItemViewBinder<BankCardBean, BankCardViewHolder>() {

    /**
     * Null when the no-argument constructor is used, so rows then ignore taps.
     */
    private var listener: OnBankCardClickListener? = null

    constructor(listener: OnBankCardClickListener?) : this() {
        this.listener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BankCardViewHolder {
        val root = inflater.inflate(R.layout.item_wallet_bank_card, parent, false)
        return BankCardViewHolder(root, listener)
    }

    override fun onBindViewHolder(holder: BankCardViewHolder, item: BankCardBean) {
        holder.setData(item)
    }
}
