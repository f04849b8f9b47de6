/*
 * Adds a RecyclerView to the refresh fragment, backed by a MultiTypeAdapter over one shared Items
 * list. Each helper edits that list and then sends the matching adapter notification. rvContent
 * must be assigned by the subclass before onViewCreated runs.
 */
package com.midanor.zjzwfw.widget

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

abstract class SmartRefreshMultiTypeFragment: SmartRefreshFragment() {

    private val mItems = Items()
    private var mAdapter: MultiTypeAdapter? = null

    lateinit var rvContent: RecyclerView

    protected abstract fun registerBinders(multiTypeAdapter: MultiTypeAdapter)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binders are registered before the adapter is attached to rvContent.
        mAdapter = MultiTypeAdapter(mItems)
        registerBinders(mAdapter!!)
        rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    protected fun applyListDataChanged(data: List<Any>) {
        mItems.clear()
        mItems.addAll(data)
        mAdapter?.notifyDataSetChanged()
    }

    protected fun applyDataInserted(start: Int, insert: List<Any>) {
        mItems.addAll(start, insert)
        mAdapter?.notifyItemRangeInserted(start, insert.size)
    }

    protected fun applyListDataAppend(data: List<Any>) {
        // Size is read before the append; for example, 5 existing items plus 3 new ones gives an
        // insert at index 5 with count 3.
        val listSize = mItems.size
        mItems.addAll(data)
        mAdapter?.notifyItemRangeInserted(listSize, data.size)
    }

    protected fun applyDataRemoved(start: Int, count: Int) {
        // The range from start to start+count must lie within the list.
        mItems.subList(start, start + count).clear()
        mAdapter?.notifyItemRangeRemoved(start, count)
    }
}
