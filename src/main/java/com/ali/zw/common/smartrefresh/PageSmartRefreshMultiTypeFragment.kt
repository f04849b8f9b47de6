/*
 * Adds page bookkeeping to the multi-type list. A caller reports each fetched page to onComplete,
 * which either replaces or appends the list items. It then tells the refresh layout whether
 * another page may exist, judging by whether the page came back full.
 */
package com.ali.zw.common.smartrefresh

/**
 * 支持刷新加载更多
 */
abstract class PageSmartRefreshMultiTypeFragment : SmartRefreshMultiTypeFragment() {
    protected var pageSize: Int = 10

    fun onComplete(page: Int, items: List<Any>?) {
        if (page > 1) {
            onLoadMoreComplete(items)
        } else {
            onRefreshComplete(items)
        }
    }

    private fun onRefreshComplete(items: List<Any>?) {
        if (items.isNullOrEmpty()) {
            applyListDataChanged(emptyList<Any>())
            finishRefresh(false)
        } else {
            // A full page, for example 10 items with pageSize 10, suggests there is more data, so
            // the next request asks for page 2. A short page of 7 items disables load-more.
            if (items.size >= pageSize) {
                nextPageNo = 2
                finishRefresh(true)
            } else {
                nextPageNo = 1
                finishRefresh(false)
            }
            applyListDataChanged(items)
        }
    }

    private fun onLoadMoreComplete(items: List<Any>?) {
        if (items != null) {
            applyListDataAppend(items)
            if (items.size >= pageSize) {
                nextPageNo += 1
                finishLoadMore(true)
            } else {
                finishLoadMore(false)
            }
        } else {
            finishLoadMore(false)
        }
    }
}
