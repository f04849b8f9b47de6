/*
 * Binds one exhibition section to a horizontal list. Each setData compares the bean's layout type
 * and name with the cached pair and rebuilds the layout manager, header and adapter settings only
 * when they differ. It then trims style 19 to eight services, submits the list and hands this
 * holder's click observers to the adapter.
 */
package com.midanor.dtview.holder

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.midanor.dtdataengine.bean.ExhibitionBean
import com.midanor.dtview.adapter.ExhibitionAdapter
import com.midanor.dtview.base.BaseRecyclerViewViewHolder

class ExhibitionRecyclerViewViewHolder(itemView: View) : BaseRecyclerViewViewHolder<ExhibitionBean>(itemView) {
    private var type: Int = 7
    private var name: String = ""

    private val adapter: ExhibitionAdapter = ExhibitionAdapter(mContext, name, type)

    init {
        recyclerView.adapter = adapter
    }

    override fun setData(t: ExhibitionBean) {
        super.setData(t)
        val name = t.exhibitionName ?: ""
        // Rebinding the same section skips setup: bound to (19, "A") and then to (19, "A") again,
        // nothing is rebuilt, while (20, "A") rebuilds it.
        if (type != t.layoutType || this.name != name) {
            type = t.layoutType
            this.name = name
            setLayoutManager(type)
            exhibitionHeader.setData(name, t.color)
            adapter.name = name
            adapter.layoutType = type
        }
        when(type){
            // The cut list is written back into the bean, so 12 services become the first 8, and 5
            // stay 5.
            19 ->{
                //风格19只需要展示8个item
                t.exhibitionService = t.exhibitionService.subList(0,kotlin.math.min(8,t.exhibitionService.size))
            }
        }
        adapter.submitList(t.exhibitionService)
        if (adapter.itemCount != t.exhibitionService.size) {
            recyclerView.smoothScrollToPosition(0)
        }
        adapter.onItemClick.dispatchObserver(onItemClick.observerList)
    }
    fun setLayoutManager(type: Int){
       when(type){
           19 ->{
               recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
           }
           else ->{
               recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
           }
       }
    }


}
