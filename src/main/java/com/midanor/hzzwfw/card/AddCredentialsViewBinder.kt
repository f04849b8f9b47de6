/*
 * Binds a CredentialsBean to an AddCredentialsViewHolder built on the hz_item_credentials_add
 * layout from the app's resources. Binding adds nothing to what the base binder already does.
 */
package com.midanor.hzzwfw.card

import android.view.LayoutInflater
import android.view.ViewGroup

import com.midanor.binder.binder.BaseViewBinder

class AddCredentialsViewBinder : BaseViewBinder<CredentialsBean, AddCredentialsViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AddCredentialsViewHolder {
        val itemView = getItemView(inflater, parent)
        return AddCredentialsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddCredentialsViewHolder, item: CredentialsBean) {
        super.onBindViewHolder(holder, item)
    }

    override fun getLayoutId(): Int {
        return com.eldero.android.zhejiang.activity.R.layout.hz_item_credentials_add
    }
}
