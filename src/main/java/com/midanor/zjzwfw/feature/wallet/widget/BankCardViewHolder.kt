/*
 * Row view for one bank card. It looks up its image and name views when it is created. On each
 * bind, it makes a tap anywhere on the row report the bound card to the listener.
 */
package com.midanor.zjzwfw.feature.wallet.widget

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import icinfo.eztcertsdk.R

class BankCardViewHolder : RecyclerView.ViewHolder {
    private val ivBankCard: ImageView = itemView.findViewById(R.id.imageView)
    private val tvBankCardName: TextView = itemView.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_wallet_bank_card_name)

    private var listener: OnBankCardClickListener? = null

    constructor(itemView: View) : super(itemView)

    constructor(itemView: View, listener: OnBankCardClickListener?) : this(itemView) {
        this.listener = listener
    }

    /**
     * Replaces the row's click listener on every bind, so a recycled row reports the item it
     * currently shows.
     */
    fun setData(item: BankCardBean) {
        itemView.setOnClickListener {
            listener?.onBankCardClick(item)
        }
    }
}
