/*
 * Shows a paged list of work items under a fixed header row, loading pages through
 * WorkIndexPresenter for the personal or the legal channel chosen by mForPerson. A refresh or
 * load-more request goes to the presenter. Its doOnSuccess step updates the paging state and
 * finishes the refresh widget, and then the subscriber puts the items into the adapter. Only one
 * request is held in mDisposable at a time. The region each list was loaded for is kept in
 * mCityCode, so onResume can reload when the app region changes.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.os.Bundle
import android.view.View

import com.alipay.mobile.monitor.track.TrackPageConfig
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.framework.ktx.bundleOf
import com.midanor.zjzwfw.core.widget.SmartRefreshMultiTypeFragment
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterActivity
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterByHotSpotActivity
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.MultiTypeAdapter

abstract class WorkIndexFragment : SmartRefreshMultiTypeFragment(),
        TrackPageConfig,
        WorkIndexHeaderBinder.OnItemClickListener {
    companion object {
        /**
         * Page size sent with every request; a page with exactly this many items is taken to mean
         * more may follow.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Region the current list was loaded for; it is set at the start of each refresh and reused by
     * load-more, so later pages come from the same region.
     */
    private lateinit var mCityCode: String
    protected var mForPerson = false
    /**
     * Holds the single request in flight; each new request disposes it first, so a stale refresh
     * or load-more cannot write into the list.
     */
    private var mDisposable: Disposable? = null
    private val mPresenter = WorkIndexPresenter(ChoreRepo.getInstance())
    /**
     * Last known has-more state, kept so that a failed load-more reports it again unchanged.
     */
    private var mHasMore = true

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        // No empty layout is set; the list carries the header placeholder item instead.
        emptyLayoutRes = View.NO_ID
    }

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        // The header binder copies mForPerson's value at registration time, so the flag must be
        // set before this runs. The Any() placeholder items are drawn by this binder.
        multiTypeAdapter.register(Any::class.java, WorkIndexHeaderBinder(this, mForPerson))
        multiTypeAdapter.register(WorkItemBean::class.java,
                PersonalWorkIndexContentBinder(this::onServiceClick))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder item rendered by the header binder
        applyListDataAppend(listOf(Any()))
        invokeRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the app region differs from the one the current list was loaded for.
        if (mCityCode != RegionUtil.getAppRegionCode()) {
            invokeRefresh()
        }
    }

    override fun onRefreshData() {
        mCityCode = RegionUtil.getAppRegionCode()
        mDisposable?.dispose()
        // doOnSuccess runs before the subscriber, so the paging state and the refresh indicator
        // are updated before the list is replaced; it is skipped on error. With PAGE_SIZE 20, a
        // 20-item page reports that more may follow and a 13-item page reports none.
        mDisposable = mPresenter.getWorkList(mForPerson, mCityCode, nextPageNo, PAGE_SIZE)
                .doOnSuccess {
                    finishRefresh(it.size == PAGE_SIZE)
                    nextPageNo++
                }
                .subscribe({
                    // Replacing the list drops the header placeholder, so it is inserted again at
                    // position 0.
                    applyListDataChanged(it)
                    applyDataInserted(0, listOf(Any()))
                }, {
                    Tools.showToast(ExceptionResolver.msgFor(it))
                    // On failure the list is left as it is, and the refresh is finished as if more
                    // data remains.
                    finishRefresh(true)
                })
    }

    override fun onLoadMoreData() {
        mDisposable?.dispose()
        // Uses mCityCode from the last refresh, not the current app region.
        mDisposable = mPresenter.getWorkList(mForPerson, mCityCode, nextPageNo, PAGE_SIZE)
                .doOnSuccess {
                    mHasMore = it.size == PAGE_SIZE
                    nextPageNo++
                    finishLoadMore(mHasMore)
                }.subscribe({
                    applyListDataAppend(it)
                }, {
                    finishLoadMore(mHasMore)
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    override fun openSpots() {
        startActivity(
                WorkFilterByHotSpotActivity.intentFor(context!!))
    }

    override fun openDepartments() {
        // Departments and topics open the same filter screen, told apart by the last argument: 0
        // here, 1 in openTopics.
        startActivity(WorkFilterActivity.intentFor(
                context!!, mForPerson, 0))
    }

    override fun openTopics() {
        startActivity(WorkFilterActivity.intentFor(
                context!!, mForPerson, 1))
    }

    private fun onServiceClick(item: WorkItemBean) {
        // Opens the item's url in the H5 page, then logs a click event with the item's id, region,
        // name and department, plus the channel flag.
        OpenH5Util.openH5(
                context!!, item.url, "事项详情")
        DataAnalysisHelper.logEvent("_workClick", bundleOf(
                "_itemId" to item.workId,
                "_regionCode" to item.regionCode,
                "_forPerson" to mForPerson,
                "_itemName" to item.title,
                "_department" to item.department,
                "_entryName" to "0"
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending request, so no callback reaches the destroyed view.
        mDisposable?.dispose()
    }

    override fun isTrackPage(): Boolean = true

    override fun getExtParam(): MutableMap<String, String> = mutableMapOf()

    /**
     * The runtime class name is used, so each subclass reports its own page id.
     */
    override fun getPageSpmId(): String = javaClass.simpleName
}
