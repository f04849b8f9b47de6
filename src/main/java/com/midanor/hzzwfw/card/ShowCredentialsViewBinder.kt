package com.midanor.hzzwfw.card

import android.view.LayoutInflater
import android.view.ViewGroup

import com.midanor.binder.binder.BaseViewBinder

/**
 * Binds one linked card (name, description, department, link state, icon on the card colour) to
 * the card item layout.
 */
class ShowCredentialsViewBinder : BaseViewBinder<CredentialsBean, ShowCredentialsViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShowCredentialsViewHolder {
        return ShowCredentialsViewHolder(getItemView(inflater, parent))
    }

    override fun getLayoutId(): Int {
        return com.eldero.android.zhejiang.activity.R.layout.item_for_show_certificate_adapter
    }
}
