/*
 * Shows a SubscribeExhibitionInfo as a nested list. Construction creates an ExhibitionAdapter,
 * runs setLayoutManager, then attaches the adapter to the inherited recyclerView. setData later
 * fills the adapter natively.
 */
package com.midanor.dtview.holder

import android.view.View
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo
import com.midanor.dtview.adapter.ExhibitionAdapter
import com.midanor.dtview.holder.base.BaseRecyclerViewViewHolder
import com.j2c.enhance.SoLoad371662184

class SubscribeHomeCViewHolder(itemView: View) : BaseRecyclerViewViewHolder<SubscribeExhibitionInfo>(itemView) {
    /**
     * The superclass constructors run first, so mContext and recyclerView already exist here. The
     * literal 20 equals ExhibitionStyleConstant.STYLE_SUBSCRIBE_HOME_C.
     */
    var adapter: ExhibitionAdapter = ExhibitionAdapter(mContext, "订阅", 20)

    init {
        // The layout manager is set before the adapter is attached.
        setLayoutManager()
        recyclerView.adapter = adapter
    }

    external fun setLayoutManager()

    external override fun setData(t: SubscribeExhibitionInfo)

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SubscribeHomeCViewHolder::class.java)
        }
    }
}
