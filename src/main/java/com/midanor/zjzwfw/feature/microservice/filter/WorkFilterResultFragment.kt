/*
 * Shows the work items for one city, filtered either by department or by topic, and loads them
 * from WorkFilterPresenter in pages of 20. The companion factories put the filter into the
 * arguments, and onCreate reads them back. onViewCreated then sets the title and loads the first
 * page. Refresh and load-more both go through mDisposable. Rows are drawn by one of three binders,
 * chosen by item level, and folder rows expand or collapse their children in place. Clicking an
 * item opens its URL (looking the link up first when it is absent) and logs an analytics event.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.foundation.network.volley.VolleyListenerInterface
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.ktx.bundleOf
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.core.widget.SmartRefreshMultiTypeFragment
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.MultiTypeAdapter

class WorkFilterResultFragment : SmartRefreshMultiTypeFragment() {

    /**
     * These keys must equal the literal strings the companion factories write, because the
     * factories use the literals and not these constants.
     */
    private val ARG_FOR_PERSON = "forPerson"
    private val ARG_CITY_CODE = "cityCode"
    private val ARG_CITY_NAME = "cityName"

    private val ARG_DEPARTMENT_ID = "departmentId"
    private val ARG_DEPARTMENT = "department"

    private val ARG_TOPIC_ID = "topicId"
    private val ARG_TOPIC = "topic"

    /**
     * A page whose count (first element of the result pair) equals 20 is taken to mean more may
     * follow; a page of 13 is treated as the last.
     */
    private val PAGE_SIZE = 20

    private val mPresenter = WorkFilterPresenter(ChoreRepo.getInstance())
    private var mDisposable:Disposable? = null
    private var mLinkDisposable: Disposable? = null

    /**
     * Only onLoadMoreData updates this, and its error path reuses the last value, so a failed
     * load-more reports the previous state.
     */
    private var mHasMore = true
    private lateinit var tvNoContent: TextView

    private var mForPerson = false
    /**
     * Set in onCreate from the arguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCityCode: String
    private var mCityName: String? = null

    private var mDepartmentId: String? = null
    private var mDepartment: String? = null

    private var mTopicId: String? = null
    private var mTopic: String? = null

    /**
     * Created in onAttach, which runs before onViewCreated shows it and before any request
     * callback dismisses it.
     */
    private lateinit var mDialog: LoadingDialogImp

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        actionBarLayoutRes = R.layout.stub_actionbar_service_filter
    }

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(WorkBean::class.java)
                .to(MainWorkItemBinder { onWorkItemClick(it) },
                        SubWorkItemBinder( { item, position, doShow -> onWorkFolderClick(item,position, doShow) }
                        ) { onWorkItemClick(it)},
                        ChildOfSubWorkItemBinder { onWorkItemClick(it)}
                )
                .withLinker {
                    // The returned index selects a binder by its order in to(...): level 2 uses
                    // SubWorkItemBinder, level 3 ChildOfSubWorkItemBinder, any other level
                    // MainWorkItemBinder.
                    return@withLinker when(it.level) {
                        2 -> 1
                        3 -> 2
                        else -> 0
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_back).setOnClickListener {  activity?.onBackPressed()}
        // 标题
        if (mDepartment != null) {
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            titleView.text = mDepartment
            val subTitleView = view.findViewById<TextView>(R.id.tv_sub_title)
            subTitleView.visibility = View.GONE
        } else if (mTopic != null) {
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            titleView.text = mTopic
            val subTitleView = view.findViewById<TextView>(R.id.tv_sub_title)
            subTitleView.text = mCityName
        }

        tvNoContent = view.findViewById(R.id.tv_empty)
        tvNoContent.text =("暂无可在线办理的事项")
        // Both the success and the error callbacks of refreshData dismiss this dialog.
        mDialog.showDialog()

        refreshData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }

    private fun refreshData() {
        // Refresh and load-more share one disposable, so starting either of them cancels
        // whichever request is still in flight.
        mDisposable?.dispose()
        mDisposable = mPresenter.getWorkList(
                mForPerson, mCityCode, mTopicId, mDepartmentId, nextPageNo, PAGE_SIZE
        )
                .doOnSuccess {
                    // doOnSuccess runs before the subscribe callback, so the page counter has
                    // already advanced when the list is replaced.
                    finishRefresh(it.first == PAGE_SIZE)
                    nextPageNo++
                }
                .subscribe({
                    mDialog.dismissDialog()
                    applyListDataChanged(it.second)

                    // Emptiness is judged on this page alone, so an empty first page swaps the
                    // list for the empty-state text.
                    val hasData = it.second.isNotEmpty()
                    rvContent.visibility = if (hasData) View.VISIBLE else View.GONE
                    tvNoContent.visibility = if (hasData) View.GONE else View.VISIBLE
                }, {
                    mDialog.dismissDialog()
                    finishRefresh(true)
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    override fun onRefreshData() {
        refreshData()
    }

    /**
     * Same request as refreshData, except that results are appended rather than replacing the
     * list, and no loading dialog is shown.
     */
    override fun onLoadMoreData() {
        mDisposable?.dispose()
        mDisposable = mPresenter.getWorkList(
                mForPerson, mCityCode, mTopicId, mDepartmentId, nextPageNo, PAGE_SIZE
        )
                .doOnSuccess {
                    mHasMore = it.first == PAGE_SIZE
                    nextPageNo++
                    finishLoadMore(mHasMore)
                }
                .subscribe({
                    // mHasMore and finishLoadMore were already handled in doOnSuccess, so only the
                    // append is left here.
                    applyListDataAppend(it.second)
                }, {
                    finishLoadMore(mHasMore)
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    /**
     * Children sit directly after their folder row, hence position+1. Collapsing removes as many
     * rows as the folder currently lists, so the sublist must not change between expand and
     * collapse. A folder with no children does nothing.
     */
    private fun onWorkFolderClick(folder: WorkBean, position: Int, doShow:Boolean) {
        if (folder.getSubWork().isNotEmpty()) {
            if (doShow) {
                applyDataInserted(position+1, folder.getSubWork())
            } else {
                applyDataRemoved(position+1, folder.getSubWork().size)
            }
        }
    }

    /**
     * With no URL, the link is fetched before the page opens; otherwise it opens at once. In both
     * cases the event below is logged straight away, whatever the lookup's outcome.
     */
    private fun onWorkItemClick(item: WorkBean) {
        if (item.url == null) {
            mDialog.showDialog()
            // The link lookup has its own disposable, so a pending list refresh or load-more keeps
            // running.
            mLinkDisposable?.dispose()
            mLinkDisposable = mPresenter.getLinkUrl(item.workId, item.title)
                    .subscribe({
                        mDialog.dismissDialog()
                        OpenH5Util.openH5(context!!, it, "事项详情")
                    }, {
                        mDialog.dismissDialog()
                        Tools.showToast(ExceptionResolver.msgFor(it))
                    })
        } else {
            OpenH5Util.openH5(context!!, item.url!!, "事项详情")
        }
        // The entry name is "1" for a department filter and "2" for a topic filter (department
        // checked first), otherwise "0".
        DataAnalysisHelper.logEvent(
                "_workClick",
                bundleOf(
                        "_itemId" to item.workId,
                        "_regionCode" to item.regionCode,
                        "_forPerson" to mForPerson,
                        "_itemName" to item.title,
                        "_department" to item.department,
                        "_entryName" to if (mDepartmentId != null) "1" else if (mTopicId != null) "2" else "0"
                )
        )
    }

    /**
     * Disposing both requests here stops their callbacks from touching views and the dialog after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDisposable?.dispose()
        mLinkDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears a static listener on detach so it does not outlive this fragment.
        VolleyListenerInterface.mListener = null
    }

    companion object {

        @JvmStatic
        fun newInstanceForDepartment(cityCode: String, departmentId: String?, department: String?, forPerson: Boolean): WorkFilterResultFragment {
            val fragment = WorkFilterResultFragment()
            LogUtil.i("传值：" + cityCode)
            val bundle = Bundle()
            bundle.putString("cityCode", cityCode)
            bundle.putBoolean("forPerson", forPerson)
            bundle.putString("departmentId", departmentId)
            bundle.putString("department", department)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstanceForTopic(cityCode: String, cityName: String, topicId: String, topic: String, forPerson: Boolean): WorkFilterResultFragment {
            val fragment = WorkFilterResultFragment()
            val bundle = Bundle()
            bundle.putString("cityCode", cityCode)
            bundle.putString("cityName", cityName)
            bundle.putBoolean("forPerson", forPerson)
            bundle.putString("topicId", topicId)
            bundle.putString("topic", topic)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keys missing from the bundle leave the department and topic fields null, which is what the
     * title selection and analytics entry name test.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mForPerson = getBoolean(ARG_FOR_PERSON)
            mCityCode = getString(ARG_CITY_CODE)
            mCityName = getString(ARG_CITY_NAME)

            mDepartment = getString(ARG_DEPARTMENT)
            mDepartmentId = getString(ARG_DEPARTMENT_ID)

            mTopic = getString(ARG_TOPIC)
            mTopicId = getString(ARG_TOPIC_ID)
        }
    }
}
