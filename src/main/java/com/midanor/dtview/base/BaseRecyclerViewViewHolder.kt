/*
 * Holder whose content area is a RecyclerView, found by id rv_services once the base constructor
 * has set up the divider, header and footer.
 */
package com.midanor.dtview.base

import android.support.v7.widget.RecyclerView
import android.view.View
import com.midanor.dtview.R

/**
 * 内容为 RecyclerView 的 holder
 */
abstract class BaseRecyclerViewViewHolder<T>(itemView: View, isGroup: Boolean = false) : BaseExhibitionViewHolder<T>(itemView, isGroup) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_services)


    // content 为recyclerview 的填充
    override fun setupLayoutResId() {
        // Keeps the base divider, header and footer layouts and adds the recycler content layout.
        super.setupLayoutResId()
        layoutResourceContent = R.layout.dtview_item_recycler_view
    }
}
