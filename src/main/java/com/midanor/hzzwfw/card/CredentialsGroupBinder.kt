package com.midanor.hzzwfw.card

import android.view.LayoutInflater
import android.view.ViewGroup

import com.midanor.binder.binder.BaseViewBinder

/**
 * Binds one card group (a title over the group's cards) to the exhibition item layout, whose
 * content is the list CredentialsGroupViewHolder fills.
 */
class CredentialsGroupBinder : BaseViewBinder<CredentialsGroupBean, CredentialsGroupViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CredentialsGroupViewHolder {
        return CredentialsGroupViewHolder(getItemView(inflater, parent))
    }

    override fun getLayoutId(): Int {
        return com.midanor.dtview.R.layout.dtview_exhibition_item
    }
}
