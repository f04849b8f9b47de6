/*
 * Shows a city's announcements as a paged, pull-to-refresh list built on SmartRefreshFragment. The
 * city code comes in through the arguments set by newInstance. Refresh and load-more both request
 * page nextPageNo, advance it on success, and tell the refresh widget whether a full page suggests
 * more items. One Disposable holds the request in flight, so starting another request or
 * destroying the view cancels it. Tapping an item opens its URL as a web page and logs an
 * analytics event.
 */
package com.midanor.zjzwfw.feature.notification

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.ktx.bundleOf
import com.midanor.zjzwfw.core.widget.SmartRefreshFragment
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import com.ali.zw.biz.rxdatasource.module.message.MessageRepo

import icinfo.eztcertsdk.R

import io.reactivex.disposables.Disposable

class NotificationAnnouncementFragment : SmartRefreshFragment(), AnnouncementAdapter.OnItemClickListener {

    companion object {
        private const val ARG_CITY_CODE = "cityCode"

        @JvmStatic
        fun newInstance(cityCode: String): NotificationAnnouncementFragment =
            NotificationAnnouncementFragment().apply {
                arguments = Bundle().apply { putString(ARG_CITY_CODE, cityCode) }
            }

        private const val PAGE_SIZE = 10
    }

    private val mPresenter: AnnouncementPresenter = AnnouncementPresenter(MessageRepo.getInstance())
    private lateinit var mAdapter: AnnouncementAdapter
    private var mDisposable: Disposable? = null
    private var mHasMore = true
    private lateinit var mCityCode: String
    private lateinit var tvNoContent: TextView
    private lateinit var rlContent: RecyclerView
    private var mDialog: LoadingDialogImp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The fragment must be built through newInstance; otherwise mCityCode stays
            // uninitialized and the first request throws.
            mCityCode = getString(ARG_CITY_CODE)
        }
    }

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        // This is set after the super call so that it overrides whatever the base class chose.
        actionBarLayoutRes = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llRoot.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        tvNoContent = view.findViewById(com.midanor.dtbase.R.id.tv_empty)
        rlContent = view.findViewById(com.midanor.dtbase.R.id.rv_content)

        mAdapter = AnnouncementAdapter(this)
        rlContent.adapter = mAdapter

        // The first load starts only once the adapter and views exist, because its success handler
        // writes to rlContent and tvNoContent.
        refreshData()
    }

    private fun refreshData() {
        mDisposable?.dispose()
        mDisposable = mPresenter.getList(mCityCode, nextPageNo, PAGE_SIZE)
            .doOnSuccess {
                // A full page counts as a sign of more data: 10 items keeps load-more enabled,
                // while 7 marks the last page. doOnSuccess runs before the subscriber, so the
                // widget and the page counter are updated first.
                finishRefresh(it.size == PAGE_SIZE)
                nextPageNo++
            }.subscribe({
                // A refresh replaces the list instead of appending to it, and then switches
                // between the list and the empty-state text.
                mAdapter.data = it.toMutableList()
                mAdapter.notifyDataSetChanged()
                val contentIsEmpty = it.isEmpty()
                rlContent.visibility = if (contentIsEmpty) View.GONE else View.VISIBLE
                tvNoContent.visibility = if (contentIsEmpty) View.VISIBLE else View.GONE
            }, {
                finishRefresh(true)
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
    }

    override fun onRefreshData() {
        refreshData()
    }

    override fun onLoadMoreData() {
        // This also cancels a pending refresh, so only the latest request's result reaches the
        // adapter.
        mDisposable?.dispose()
        mDisposable = mPresenter.getList(mCityCode, nextPageNo, PAGE_SIZE)
            .doOnSuccess {
                // The flag is kept in a field so the error path can report the last known state to
                // the widget.
                mHasMore = it.size == PAGE_SIZE
                nextPageNo++
                finishLoadMore(mHasMore)
            }.subscribe({
                // With no list yet (the first refresh failed), this page becomes the list.
                mAdapter.data = (mAdapter.data ?: mutableListOf()).apply { addAll(it) }
                mAdapter.notifyDataSetChanged()
            }, {
                // On failure nextPageNo is not advanced, so the next load-more asks for the same
                // page again.
                finishLoadMore(mHasMore)
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
    }

    override fun onAnnounceClick(announce: AnnouncementBean) {
        // The `!!` relies on clicks arriving only while the fragment is attached.
        OpenH5Util.openH5(context!!, announce.url, "公告详情")
        DataAnalysisHelper.logEvent(
            "_infoClick",
            bundleOf(
                "_itemType" to "announce",
                "_itemName" to announce.title,
                "_itemContent" to announce.origin,
                "_booleanValue" to false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late result from touching views that no longer exist.
        mDisposable?.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }
}
