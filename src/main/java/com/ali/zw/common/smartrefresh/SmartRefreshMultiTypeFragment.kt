/*
 * Extends the refresh fragment with a RecyclerView backed by a MultiTypeAdapter whose item list is
 * owned here. Subclasses register view binders. List edits go through the apply methods, which
 * change the shared list and then send the matching adapter notification.
 */
package com.ali.zw.common.smartrefresh

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldero.android.zhejiang.activity.R

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 混合型列表模板.
 */
abstract class SmartRefreshMultiTypeFragment : SmartRefreshFragment() {
    private lateinit var rvContent: RecyclerView

    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * The adapter is given this same list instance, so the list must change only together with a
     * matching notify call.
     */
    private val mItems:Items = Items()

    fun setRvContent(rvContent: RecyclerView) {
        this.rvContent = rvContent
    }

    protected fun getRvContent(): RecyclerView {
        return rvContent
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any RecyclerView passed to setRvContent before this point.
        rvContent = view.findViewById(R.id.rv_content)
        mAdapter = MultiTypeAdapter().also { adapter ->
            adapter.items = mItems
            registerBinders(adapter)
        }
        rvContent.adapter = mAdapter
        rvContent.setBackgroundColor(ContextCompat.getColor(rvContent.context, com.ali.zw.router.R.color.white))
    }

    protected abstract fun registerBinders(multiTypeAdapter: MultiTypeAdapter)

    protected fun applyDataRemoved(start: Int, count: Int) {
        // Removing at the same index count times drops positions start through start+count-1. For
        // example, start 2 and count 3 removes the former items 2, 3 and 4.
        for (i in 1..count) {
            mItems.removeAt(start)
        }
        mAdapter.notifyItemRangeRemoved(start, count)
    }

    protected fun applyDataInserted(start: Int, insert: List<Any>) {
        mItems.addAll(start, insert)
        mAdapter.notifyItemRangeInserted(start, insert.size)
    }

    protected fun applyListDataChanged(data: List<Any>) {
        mItems.clear()
        mItems.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    protected fun applyListDataAppend(data: List<Any>) {
        if (data.isNotEmpty()) {
            val size = mItems.size
            mItems.addAll(data)
            mAdapter.notifyItemRangeInserted(size, data.size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the list here makes a recreated view
        // start from an empty list.
        mItems.clear()
    }
}
