/*
 * Base fragment that builds a vertical LinearLayout root holding an optional action bar, a
 * refresh-wrapped list and an empty view, each taken from a layout resource the subclass sets
 * before onCreateView runs. Pull-to-refresh first resets the paging state and then calls
 * onRefreshData. Load-more calls onLoadMoreData unless the last finish call reported no more data.
 * Subclasses report each result through finishRefresh or finishLoadMore with a hasMore flag.
 */
package com.midanor.zjzwfw.widget

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

abstract class SmartRefreshFragment: Fragment() {
    /**
     * A value of -1 means no view is added. Otherwise the layout is inflated and placed at index
     * 0, above everything else.
     */
    @LayoutRes
    protected var actionBarLayoutRes = -1
    @LayoutRes
    protected var listLayoutRes = -1
    @LayoutRes
    protected var emptyLayoutRes = -1

    private var prlContent: SmartRefreshLayout? = null
    protected lateinit var llRoot: LinearLayout

    /**
     * Starts at 1, and resetStatus puts it back to 1 on each refresh; this class never advances
     * it.
     */
    protected var nextPageNo = 1

    /**
     * Set to true when a finish call passes hasMore false; the next load-more then ends at once
     * without calling onLoadMoreData.
     */
    private var mSoLittle:Boolean = false

    /**
     * Runs at the end of onCreateView, so llRoot and prlContent already exist. The list gets
     * height 0 with weight 1, so it fills whatever height the action bar and the empty view leave.
     */
    @CallSuper
    protected open fun setupViewStubRes() {
        if (actionBarLayoutRes != -1) llRoot.addView(LayoutInflater.from(activity).inflate(actionBarLayoutRes, llRoot, false), 0)
        if (listLayoutRes != -1) {
            // the list layout becomes the content of the refresh layout, which fills the remaining space
            prlContent?.let {
                val listLayout = LayoutInflater.from(activity).inflate(listLayoutRes, it, false)
                it.setRefreshContent(listLayout)
                llRoot.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
        if (emptyLayoutRes != -1) {
            llRoot.addView(LayoutInflater.from(activity).inflate(emptyLayoutRes, llRoot, false))
        }
    }

    /**
     * Also records hasMore, so a short first page blocks further load-more.
     */
    protected fun finishRefresh(hasMore: Boolean) {
        prlContent?.finishRefresh()
        finishLoadMore(hasMore)
    }

    protected fun finishLoadMore(hasMore: Boolean) {
        mSoLittle = !hasMore
        prlContent?.finishLoadMore()
    }

    protected fun invokeRefresh() {
        prlContent?.autoRefresh()
    }

    /**
     * Marked final, so subclasses shape the layout only through the resource fields and
     * setupViewStubRes.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        llRoot = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        prlContent = SmartRefreshLayout(inflater.context).apply {
            setOnRefreshListener {
                resetStatus()
                onRefreshData()
            }
            //设置是否启用下拉刷新功能
            setEnableRefresh(true)
            //设置是否启用上拉加载功能
            setEnableLoadMore(true)
            setEnableNestedScroll(false)
            //设置是否监听列表滚动到底部自动加载更多
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenLoadFinished(true)
            setRefreshFooter(ClassicsFooter(inflater.context))
            // Example: after finishLoadMore(false), every swipe-up shows no-more-data until a
            // refresh calls resetStatus.
            setOnLoadMoreListener {
                if (mSoLittle) {
                    it.finishLoadMoreWithNoMoreData()
                } else {
                    onLoadMoreData()
                }
            }
        }
        setupViewStubRes()
        return llRoot
    }

    abstract fun onLoadMoreData()
    abstract fun onRefreshData()

    //重置数据计数
    internal fun resetStatus() {
        mSoLittle = false
        nextPageNo = 1
    }
}
