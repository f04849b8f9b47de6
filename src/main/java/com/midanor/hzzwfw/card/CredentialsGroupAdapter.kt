/*
 * Adapter for CredentialsBean items that ignores the view type and creates an
 * AddCredentialsViewHolder from the hz_item_credentials_add layout each time, so every item uses
 * that one view.
 */
package com.midanor.hzzwfw.card

import android.content.Context
import android.view.ViewGroup
import com.ali.zw.common.uikit.binder.adapter.BaseRecyclerViewAdapter
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

class CredentialsGroupAdapter(context: Context) :
    BaseRecyclerViewAdapter<CredentialsBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWrapper<CredentialsBean> {
        return AddCredentialsViewHolder(getItemView(R.layout.hz_item_credentials_add, parent))
    }
}
