/*
 * Shows a titled list of work-category events and opens whichever one the user taps. The name and
 * event list travel through the fragment arguments: newInstance writes them, onCreate reads them
 * back, and onCreateView and initView hand them to the title view and the adapter. A tap on a row
 * calls openWorkOrServiceItem. For event type "1" it queries the service by id and opens it, and
 * for type "2" it opens the event's URL as a web page. Both paths log an analytics event.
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
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.MicroServiceUtil
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.ktx.bundleOf
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.feature.microservice.QueryServicePresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.midanor.zhengwuwang.utils.Tools

import io.reactivex.disposables.Disposable

class WorkListOfSpotFragment : Fragment() {

    private lateinit var mAdapter: WorkListOfSpotAdapter
    private lateinit var categoryName: String
    private lateinit var rvContent: RecyclerView
    /**
     * These events become the adapter's rows, read from the arguments in onCreate.
     */
    private lateinit var categories: List<WorkCategoryBean.Event>
    private val mQueryPresenter = QueryServicePresenter()
    /**
     * Holds only the latest service query. A new tap cancels the previous one, and onDestroyView
     * cancels whatever is still pending.
     */
    private var mQueryDisposable: Disposable? = null
    private var mDialog: LoadingDialogImp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance. Without arguments, the lateinit fields
        // stay unset and onCreateView throws UninitializedPropertyAccessException.
        arguments?.let {
            categories = it.getParcelableArrayList(ARG_CONTENT)
            categoryName = it.getString(ARG_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.eldero.android.zhejiang.activity.R.layout.fragment_hotspot_work_list, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = categoryName
        view.findViewById<View>(R.id.rl_back).setOnClickListener { activity?.onBackPressed() }
        rvContent = view.findViewById(R.id.rv_content)
        initView()
        return view
    }

    private fun initView() {
        // The method reference makes every row click go straight into openWorkOrServiceItem with
        // that row's event.
        mAdapter = WorkListOfSpotAdapter(this@WorkListOfSpotFragment::openWorkOrServiceItem)
        mAdapter.data = categories
        rvContent.addItemDecoration(
            GeneralDecoration.Builder()
                .paddingLeft(30)
                .build()
        )
        rvContent.adapter = mAdapter
    }

    private fun openWorkOrServiceItem(event: WorkCategoryBean.Event) {
        // 1 表示服务，2 表示用网页打开的办事
        if (event.eventType == "1") {
            mQueryDisposable?.dispose()
            // The eventId must be a decimal integer string for parseInt. For example, "105"
            // becomes the query id 105.
            mQueryDisposable = mQueryPresenter
                .query(Integer.parseInt(event.eventId))
                .subscribe({
                    MicroServiceUtil.openService(context!!, it)
                    DataAnalysisHelper.logEvent(
                        "_serviceOfHotSpotClick", bundleOf(
                            "_itemId" to event.eventId,
                            "_itemName" to it.serviceName,
                            "_regionName" to it.ownerCityName,
                            "_entryName" to "3"
                        )
                    )
                }, {
                    // On failure the user sees a toast, and no service is opened or logged.
                    Tools.showToast(ExceptionResolver.msgFor(it))
                }, {

                })
        } else if (event.eventType == "2") {
            // When workUrl is null, nothing is opened and no analytics event is logged.
            event.workUrl?.let {
                OpenH5Util.openH5(context!!, it, "热点导航")
                DataAnalysisHelper.logEvent(
                    "_workOfHotSpotClick", bundleOf(
                        "_itemId" to event.eventId,
                        "_itemName" to event.name,
                        "_entryName" to "3"
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late query result from reaching the success callback, which needs
        // a non-null context.
        mQueryDisposable?.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }

    companion object {
        private const val ARG_TITLE = "categoryName"
        private const val ARG_CONTENT = "content"

        @JvmStatic
        fun newInstance(name: String, workCategories: List<WorkCategoryBean.Event>) =
            WorkListOfSpotFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, name)
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(ARG_CONTENT, ArrayList(workCategories))
                }
            }
    }
}
