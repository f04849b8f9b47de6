/*
 * Turns a page-numbered load result into a refresh or load-more completion. Page 1 or lower
 * replaces the list, and higher pages append to it. A page counts as full when it has at least
 * pageSize items, which keeps load-more on and advances nextPageNo. Subclasses call onComplete
 * once their fetch for that page returns.
 */
package com.midanor.zjzwfw.core.widget

abstract class PageSmartRefreshMultiTypeFragment: SmartRefreshMultiTypeFragment() {

    protected var pageSize: Int = 10

    fun onComplete(page: Int, items: List<Any>?) {
        if (page > 1) onLoadMoreComplete(items) else onRefreshComplete(items)
    }

    private fun onRefreshComplete(items: List<Any>?) {
        // An empty first page clears any old rows and turns load-more off.
        if (items == null || items.isEmpty()) {
            this.applyListDataChanged(emptyList())
            this.finishRefresh(false)
        } else {
            // With pageSize 10, 10 items set nextPageNo to 2 and enable load-more, while 7 items
            // leave it at 1 and disable load-more.
            if (items.size >= pageSize) {
                nextPageNo = 2
                this.finishRefresh(true)
            } else {
                nextPageNo = 1
                this.finishRefresh(false)
            }
            this.applyListDataChanged(items)
        }
    }

    private fun onLoadMoreComplete(items: List<Any>?) {
        if (items != null) {
            this.applyListDataAppend(items)
            if (items.size >= pageSize) {
                // Advancing here makes the next onLoadMoreData request the following page.
                nextPageNo += 1
                this.finishLoadMore(true)
            } else {
                this.finishLoadMore(false)
            }
        } else {
            this.finishLoadMore(false)
        }
    }
}
