/*
 * Binds the hot-spot card: it sets the section header, builds a fresh HotSpotAdapter over the
 * wrapper's list and puts it in the card's inner RecyclerView. A tap on a category logs two
 * analytics events and opens WorkFilterByHotSpotActivity for that category's id and name.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Intent
import android.view.View

import com.alibaba.zjzwfw.logger.ZWLogger
import com.midanor.dtview.base.BaseRecyclerViewViewHolder
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.zjzwfw.DataAnalysisHelper
import com.ali.zw.framework.ktx.bundleOf
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper

class HotSpotViewHolder(view: View) : BaseRecyclerViewViewHolder<WorkCategoryWrapper>(view) {

    override fun setData(t: WorkCategoryWrapper) {
        super.setData(t)
        exhibitionHeader.setData("服务", null, true, "全部")
        val adapter = HotSpotAdapter(mContext)
        adapter.callback = object : HotSpotAdapter.AdapterCallback {
            override fun callback(dataBean: WorkCategoryBean) {
                DataAnalysisHelper.logEvent("_spotClickInHomeC", bundleOf("_itemId" to dataBean.id, "_itemName" to dataBean.name, "_entryName" to "zlbc"))
                ZWLogger.loggerEvent("card_service_clickItem", mapOf("serviceName" to dataBean.name, "id" to dataBean.id))
                // Both id and name are force-unwrapped, so a category missing either throws here
                // on tap.
                val intent: Intent = WorkFilterByHotSpotActivity.intentFor(mContext, dataBean.id!!, dataBean.name!!)
                mContext.startActivity(intent)
            }
        }
        // Data is assigned before the adapter is attached, so no change notification is needed.
        adapter.data = t.list
        // The decoration is added only on the first bind, so repeated binds do not stack
        // spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GeneralDecoration.Builder().build())
        }
        // Nested scrolling is turned off so this list does not take part in its parent's nested
        // scroll.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }
}
