/*
 * Adds a RecyclerView to the refresh base, backed by a MultiTypeAdapter over a single Items list
 * that this class owns. onViewCreated builds the adapter, lets the subclass register its binders,
 * and attaches it. The apply helpers then change mItems and send the matching adapter notice,
 * which keeps the list and the adapter in step. They need onViewCreated to have run first, because
 * mAdapter is lateinit.
 */
package com.midanor.zjzwfw.core.widget

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.midanor.zjzwfw.core.R
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

abstract class SmartRefreshMultiTypeFragment: SmartRefreshFragment() {

    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * This same list instance is handed to each adapter, so the helpers change what the adapter
     * shows.
     */
    private val mItems: Items = Items()

    protected lateinit var rvContent: RecyclerView

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv_content)
        rvContent = rv

        mAdapter = MultiTypeAdapter().apply {
            this.items = mItems
            registerBinders(this)
        }
        rv.adapter = mAdapter
        rv.setBackgroundColor(ContextCompat.getColor(rv.context, R.color.white))
    }

    protected abstract fun registerBinders(multiTypeAdapter: MultiTypeAdapter)

    protected fun applyDataRemoved(start: Int, count: Int) {
        // Removing at start count times removes a consecutive run, because later items shift down.
        // For example, start 2 and count 3 remove the original positions 2, 3 and 4.
        for (i in 0 until count) {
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
            // The old size is taken before adding, so the notice starts at the old end. Appending
            // 10 to 20 items reports positions 20 to 29.
            val position = mItems.size
            mItems.addAll(data)
            mAdapter.notifyItemRangeInserted(position, data.size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field outlives the view, so it is emptied here, and the next onViewCreated builds a
        // new adapter over this same list.
        mItems.clear()
    }
}
