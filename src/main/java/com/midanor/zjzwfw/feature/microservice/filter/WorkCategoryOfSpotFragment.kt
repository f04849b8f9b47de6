/*
 * Shows the items of one hotspot category, using a spot id and name read from the fragment
 * arguments. The id drives a WorkFilterPresenter request whose subEventDirs fill the adapter, and
 * the name becomes the page title. Tapping an item either looks up a service by numeric id and
 * opens it, or opens the item's web link; both paths log an analytics event. "Show more" taps are
 * handed to the attaching context, which must implement OnClickListener. Both subscriptions are
 * kept in fields, so a new request disposes the previous one and both end when the view is
 * destroyed.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.midanor.dtbase.R
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.MicroServiceUtil
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.ktx.bundleOf
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.feature.microservice.QueryServicePresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean.Event
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo

import io.reactivex.disposables.Disposable

/**
 * 热点分类二级页面
 */
class WorkCategoryOfSpotFragment : Fragment() {

    private lateinit var rvContent: RecyclerView
    private lateinit var tvEmpty: TextView
    private lateinit var mAdapter: WorkCategoryOfSpotAdapter
    private lateinit var mDialog: LoadingDialogImp

    /**
     * Set only from the arguments in onCreate, so the fragment must be built through newInstance
     * or the first read in onViewCreated or refreshData throws.
     */
    private lateinit var spotId: String
    private lateinit var spotName: String

    /**
     * Category load subscription; it is disposed before each reload and in onDestroyView.
     */
    private var mDisposable: Disposable? = null
    /**
     * Service lookup subscription, kept separately so a new tap cancels only an earlier lookup.
     */
    private var mQueryDisposable: Disposable? = null
    private val mQueryPresenter = QueryServicePresenter()

    private lateinit var mPresenter: WorkFilterPresenter

    private var mListener: OnClickListener? = null


    companion object {

        private const val ARG_ID = "id"
        private const val ARG_NAME = "name"

        @JvmStatic
        fun newInstance(id: String, name: String): WorkCategoryOfSpotFragment {
            // Id and name go into the arguments Bundle, which the framework restores when it
            // recreates the fragment, so onCreate can read them back.
            val fragment = WorkCategoryOfSpotFragment()
            val args = Bundle()
            args.putString(ARG_ID, id)
            args.putString(ARG_NAME, name)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnClickListener {
        fun onShowMore(name: String, workCategories: List<Event>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        // Throwing here makes a wrong host fail when attached rather than on the first "show more"
        // tap; mListener then stays set until onDetach.
        if (context is OnClickListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            spotId = it.getString(ARG_ID)
            spotName = it.getString(ARG_NAME)
        }

        mPresenter = WorkFilterPresenter(ChoreRepo.getInstance())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.eldero.android.zhejiang.activity.R.layout.fragment_hotspot_work_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = spotName

        val rlBack = view.findViewById<View>(R.id.rl_back)
        rlBack.setOnClickListener {
            activity?.onBackPressed()
        }

        rvContent = view.findViewById(R.id.rv_content)
        tvEmpty = view.findViewById(R.id.tv_empty)

        initView()
    }

    private fun initView() {
        // The first callback routes item taps to openWorkOrService, and the second forwards a
        // section's name and events to the host; the safe call makes that a no-op after detach.
        mAdapter = WorkCategoryOfSpotAdapter(
                { openWorkOrService(it) },
                { name, workCategories -> mListener?.onShowMore(name, workCategories) }
        )
        rvContent.adapter = mAdapter

        // Must run after mAdapter is assigned, because the success handler writes mAdapter.data.
        refreshData()
    }

    // 从事项列表点击
    private fun openWorkOrService(event: Event) {

        // Type "1" resolves a service, and type "2" with a non-null workUrl opens a link; any
        // other type, or "2" without a URL, does nothing. eventId must be a non-null numeric
        // string, or the toInt call throws.
        if (event.eventType == "1") {
            // Disposing the pending lookup means that after rapid taps only the latest item's
            // service is opened.
            mQueryDisposable?.dispose()
            mQueryDisposable = mQueryPresenter.query(event.eventId!!.toInt())
                    .subscribe({ service ->
                        MicroServiceUtil.openService(context!!, service)

                        DataAnalysisHelper.logEvent("_serviceOfHotSpotClick", bundleOf(
                                "_itemId" to event.eventId,
                                "_itemName" to service.serviceName,
                                "_regionName" to service.ownerCityName,
                                "_entryName" to "2"
                        ))
                    }, {
                        // Failures become a toast text via ExceptionResolver; the completion
                        // callback is empty.
                        Tools.showToast(ExceptionResolver.msgFor(it))
                    }, {})

        } else if (event.eventType == "2" && event.workUrl != null) {
            // 链接按钮
            OpenH5Util.openH5(context!!, event.workUrl!!, "热点导航")

            DataAnalysisHelper.logEvent("_workOfHotSpotClick", bundleOf(
                    "_itemId" to event.eventId,
                    "_itemName" to event.name,
                    "_entryName" to "2"
            ))
        }
    }

    private fun refreshData() {
        mDisposable?.dispose()
        mDisposable = mPresenter.getWorkCategories(spotId)
                .subscribe({
                    val subEventDirs = it.subEventDirs
                    // A null or empty list hides the RecyclerView and shows the empty text
                    // instead.
                    if (subEventDirs == null || subEventDirs.isEmpty()) {
                        rvContent.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                    } else {
                        rvContent.visibility = View.VISIBLE
                        tvEmpty.visibility = View.GONE

                        mAdapter.data = subEventDirs
                        // 当只有一个元素时，展开全部
                        if (subEventDirs.size == 1) {
                            mAdapter.maxVisibleCount = -1
                        }
                        // Reached only when the list is non-empty; with two or more entries
                        // maxVisibleCount keeps whatever value the adapter already holds.
                        mAdapter.notifyDataSetChanged()
                    }
                }, {
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops late results from touching rvContent and tvEmpty after the view is
        // gone.
        mDisposable?.dispose()
        mQueryDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so "show more" taps arriving after detach are dropped.
        mListener = null
    }
}
