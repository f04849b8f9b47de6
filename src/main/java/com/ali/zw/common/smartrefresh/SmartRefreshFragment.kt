/*
 * Base fragment that builds a pull-to-refresh page from a fixed shell layout. Subclasses choose
 * the resources for the optional header and empty-view stubs in setupViewStubRes. Both
 * pull-to-refresh and invokeRefresh reset the paging state and then call onRefreshData. Subclasses
 * report results back through finishRefresh and finishLoadMore, which switch load-more on or off
 * and record whether the last page was short.
 */
package com.ali.zw.common.smartrefresh

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout

import com.eldero.android.zhejiang.activity.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 可以使用的列表模板，包含头部与空布局.
 */
abstract class SmartRefreshFragment : Fragment() {
    /**
     * For the header and empty stubs, -1 leaves the stub uninflated.
     */
    @LayoutRes
    protected var actionBarLayoutRes = -1
    @LayoutRes
    protected var listLayoutRes = -1
    @LayoutRes
    protected var emptyLayoutRes = -1
    protected var nextPageNo = 1

    /**
     * True after a page reported that no more data exists. A load-more gesture then ends at once
     * in the no-more-data state instead of calling onLoadMoreData.
     */
    private var mSoLittle = false
    protected lateinit var llRoot: LinearLayout
    protected lateinit var prlContent: SmartRefreshLayout

    @CallSuper
    protected open fun setupViewStubRes() {
        listLayoutRes = R.layout.stub_recyclerview_linear
        emptyLayoutRes = R.layout.stub_list_no_content
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.widget_fragment_smartrefresh, container, false)
        // This runs before the stub fields are read, so subclass overrides that set the resource
        // fields take effect here.
        setupViewStubRes()
        if (actionBarLayoutRes != -1) {
            with(rootView.findViewById<ViewStub>(R.id.stub_head)) {
                layoutResource = actionBarLayoutRes
                inflate()
            }
        }
        if (emptyLayoutRes != -1) {
            with(rootView.findViewById<ViewStub>(R.id.stub_empty)) {
                layoutResource = emptyLayoutRes
                inflate()
            }
        }
        llRoot = rootView.findViewById(R.id.root)
        prlContent = rootView.findViewById(R.id.prl_content)
        prlContent.setOnRefreshListener {
            resetStatus()
            onRefreshData()
        }
        // Load-more stays off until finishRefresh reports that a further page exists.
        prlContent.setEnableLoadMore(false)
        prlContent.setOnLoadMoreListener {
            if (mSoLittle) {
                it.finishLoadMoreWithNoMoreData()
            } else {
                onLoadMoreData()
            }
        }
        return rootView
    }

    /**
     * Returns paging to page 1 and turns load-more off, so a stale page number or no-more flag
     * from the previous list cannot carry into the new one.
     */
    private fun resetStatus() {
        nextPageNo = 1
        mSoLittle = false
        prlContent.setEnableLoadMore(false)
        prlContent.setNoMoreData(true)
    }

    protected fun invokeRefresh() {
        resetStatus()
        onRefreshData()
    }

    protected fun finishRefresh(hasMore: Boolean) {
        mSoLittle = !hasMore
        prlContent.finishRefresh()
        prlContent.setEnableLoadMore(hasMore)
        prlContent.setNoMoreData(!hasMore)
    }

    /**
     * Unlike finishRefresh, this leaves load-more enabled. The no-more-data finish and mSoLittle
     * keep later gestures from calling onLoadMoreData.
     */
    protected fun finishLoadMore(hasMore: Boolean) {
        mSoLittle = !hasMore
        if (hasMore) {
            prlContent.finishLoadMore()
        } else {
            prlContent.finishLoadMoreWithNoMoreData()
        }
    }

    abstract fun onRefreshData()

    abstract fun onLoadMoreData()

}
