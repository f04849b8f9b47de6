/*
 * Base fragment that inflates a fixed SmartRefreshLayout screen, optionally fills header and
 * empty-view stubs, and routes pull-to-refresh and load-more to the abstract onRefreshData and
 * onLoadMoreData. Paging state lives in nextPageNo and mSoLittle. A refresh resets both, and
 * subclasses report results through finishRefresh and finishLoadMore, whose hasMore flag decides
 * whether load-more stays available. Load-more starts disabled, and only finishRefresh(true) turns
 * it on. setupViewStubRes runs inside onCreateView before the stubs are read, so subclasses choose
 * their layout resources there.
 */
package com.midanor.zjzwfw.core.widget

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import com.midanor.zjzwfw.core.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class SmartRefreshFragment : Fragment() {

    // set when the last load returned no further pages
    private var mSoLittle: Boolean = false

    protected lateinit var prlContent: SmartRefreshLayout
    protected lateinit var llRoot: LinearLayout

    @LayoutRes
    protected var actionBarLayoutRes: Int = -1

    @LayoutRes
    protected var listLayoutRes: Int = -1

    @LayoutRes
    protected var emptyLayoutRes: Int = -1

    /**
     * This is the page number the next load should request. resetStatus sets it back to 1, and the
     * paging subclass moves it forward.
     */
    protected var nextPageNo: Int = 1

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.widget_fragment_smartrefresh, container, false)

        // This must run before the stub checks below, because it sets the resource ids they test.
        setupViewStubRes()

        // A value of -1 means no header, and the stub is left uninflated.
        if (actionBarLayoutRes != -1) {
            view.findViewById<ViewStub>(R.id.stub_head).let {
                it.layoutResource = actionBarLayoutRes
                it.inflate()
            }
        }

        if (emptyLayoutRes != -1) {
            view.findViewById<ViewStub>(R.id.stub_empty).let {
                it.layoutResource = emptyLayoutRes
                it.inflate()
            }
        }

        llRoot = view.findViewById(R.id.root)

        prlContent = view.findViewById(R.id.prl_content)
        prlContent.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@SmartRefreshFragment.resetStatus()
                this@SmartRefreshFragment.onRefreshData()
            }
        })
        // Load-more stays off until a refresh reports more data.
        prlContent.setEnableLoadMore(false)
        prlContent.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When the last result was short, the gesture ends at once in the no-more-data
                // state instead of calling the subclass.
                if (mSoLittle) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    this@SmartRefreshFragment.onLoadMoreData()
                }
            }
        })

        return view
    }

    /**
     * This restores first-page state before any refresh, and load-more stays disabled until the
     * refresh result says otherwise.
     */
    private fun resetStatus() {
        nextPageNo = 1
        mSoLittle = false
        prlContent.setEnableLoadMore(false)
        prlContent.setNoMoreData(true)
    }

    @CallSuper
    protected open fun setupViewStubRes() {
        listLayoutRes = R.layout.stub_recyclerview_linear
        emptyLayoutRes = R.layout.stub_list_no_content
    }

    /**
     * Code-started refreshes use the same reset-then-load order as the pull listener.
     */
    protected fun invokeRefresh() {
        resetStatus()
        onRefreshData()
    }

    /**
     * hasMore true enables load-more and clears the no-more-data flag. false sets the flag and
     * disables load-more.
     */
    protected fun finishRefresh(hasMore: Boolean) {
        mSoLittle = !hasMore
        prlContent.apply {
            finishRefresh()
            setEnableLoadMore(hasMore)
            setNoMoreData(!hasMore)
        }
    }

    /**
     * Only the finish call differs here, because load-more was already enabled by an earlier
     * refresh.
     */
    protected fun finishLoadMore(hasMore: Boolean) {
        mSoLittle = !hasMore
        if (hasMore) prlContent.finishLoadMore()
        else prlContent.finishLoadMoreWithNoMoreData()
    }


    abstract fun onRefreshData()

    abstract fun onLoadMoreData()
}
