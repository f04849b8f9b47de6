/*
 * Shows a two-column grid of work topics for one area, for either persons or legal entities, and
 * hands the tapped topic plus the current area to the host activity. onCreate reads the area code
 * and display name from the arguments built by newInstance, falling back to the app's region.
 * onCreateView wires the views, then initView loads topics through WorkFilterPresenter. Choosing
 * another area through SelectAreaActivity replaces both values and reloads. mDisposable holds the
 * one outstanding load; it is disposed before each new load and when the view is destroyed.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.mobile.monitor.track.TrackPageConfig
import com.ali.zw.biz.workservice.activity.SearchWorkActivity
import com.midanor.zhengwuwang.activity.SelectAreaActivity
import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.framework.tools.RegionUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

class TopicFragment : Fragment(), WorkFilterTopicAdapter.OnItemClickListener, TrackPageConfig {

    private val mPresenter = WorkFilterPresenter(ChoreRepo.getInstance())
    private var mForPerson = false
    private lateinit var mAreaCode: String
    private lateinit var mCityName: String
    private lateinit var mTopicAdapter: WorkFilterTopicAdapter
    /**
     * Holds the current topic subscription so it can be cancelled when a reload starts or the view
     * goes away.
     */
    var mDisposable: Disposable? = null
    private lateinit var mDialog: LoadingDialogImp
    private var mListener: OnTopicListener? = null
    private lateinit var tvDistinct: TextView
    private lateinit var rvContent: RecyclerView
    private lateinit var tvEmpty: TextView

    companion object {

        private const val ARG_FOR_PERSON = "for person"
        private const val ARG_CITY_NAME = "city name"
        private const val ARG_CITY_CODE = "city code"
        private const val REQUEST_CODE_SELECT_AREA = 110


        @JvmStatic
        fun newInstance(forPerson: Boolean, cityName: String? = null, cityCode: String? = null): TopicFragment {
            return TopicFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putBoolean(ARG_FOR_PERSON, forPerson)
                    cityName?.run {
                        bundle.putString(ARG_CITY_NAME, this)
                    }
                    cityCode?.run {
                        bundle.putString(ARG_CITY_CODE, this)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        // The host activity must implement OnTopicListener, otherwise attaching fails with a
        // RuntimeException.
        if (context !is OnTopicListener) {
            throw RuntimeException("$context must implement OnTopicListener")
        }
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mForPerson = it.getBoolean(ARG_FOR_PERSON)
            // A trailing "本级" is stripped so only the place name is shown, e.g. "X本级" becomes "X";
            // the same trimming is applied to names picked in onActivityResult.
            mCityName = it.getString(ARG_CITY_NAME) ?: RegionUtil.getAppRegionCounty().removeSuffix("本级")
            mAreaCode = it.getString(ARG_CITY_CODE) ?: RegionUtil.getAppRegionCode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frgament_service_filter, container, false).also {
            tvDistinct = it.findViewById<TextView>(R.id.tv_distinct).apply {
                setOnClickListener {
                    // The chosen area comes back through onActivityResult under
                    // REQUEST_CODE_SELECT_AREA.
                    startActivityForResult(SelectAreaActivity.intentFor(context, 0), REQUEST_CODE_SELECT_AREA)
                }
            }
            rvContent = it.findViewById(R.id.rv_content)
            tvEmpty = it.findViewById(R.id.tv_empty)
            tvEmpty.text = "暂无可在线办理的事项"
            it.findViewById<View>(R.id.include_search).setOnClickListener {
                startActivity(SearchWorkActivity.newIntent(activity!!, mAreaCode, mCityName))
            }
            it.findViewById<View>(R.id.tv_back).setOnClickListener {
                activity?.onBackPressed()
            }
            // mForPerson, read in onCreate, picks the title and is also passed to every topic
            // request.
            it.findViewById<TextView>(R.id.tv_title).text = if (mForPerson) "个人办事" else "法人办事"
            it.findViewById<TextView>(R.id.tv_sub_title).text = "主题导航"
            // Runs last because initView uses tvDistinct and rvContent, which are assigned just
            // above.
            initView()
        }
    }

    private fun initView() {
        tvDistinct.visibility = View.VISIBLE
        tvDistinct.text = mCityName
        mTopicAdapter = WorkFilterTopicAdapter(this)
        rvContent.adapter = mTopicAdapter
        rvContent.layoutManager = GridLayoutManager(context, 2)
        refreshTopicData(mAreaCode)
    }

    /**
     * Sends the area current at tap time, so after an area change the listener gets the new code
     * and name.
     */
    override fun onTopicClick(topic: TopicBean) {
        mListener?.onTopicSelect(mAreaCode, mCityName, topic)
    }

    private fun refreshTopicData(areaCode: String) {
        // Cancelling the earlier request keeps a late response for a previous area from
        // overwriting the newer list.
        mDisposable?.dispose()
        mDisposable = mPresenter.getTopicList(areaCode, mForPerson)
            .subscribe({
                mTopicAdapter.data = it
                mTopicAdapter.notifyDataSetChanged()
                // An empty list shows the empty-state text and hides the grid; a non-empty list
                // does the opposite.
                tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                rvContent.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }, {
                // On error only a toast is shown; the adapter keeps whatever data it already had.
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SELECT_AREA -> {
                // A cancelled pick or a result without data leaves the area, label and list
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mAreaCode = data.getStringExtra("code")
                    // The trimmed name is both stored and shown in tvDistinct before the list
                    // reloads for the new code.
                    mCityName = data.getStringExtra("name").removeSuffix("本级")
                        .also {
                            tvDistinct.text = it
                        }
                    refreshTopicData(mAreaCode)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a pending result from updating views that no longer exist.
        mDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference means topic taps after detach are ignored.
        mListener = null
    }

    override fun isTrackPage(): Boolean {
        return true
    }

    /**
     * Extra tracking values mark this page as the topic filter and record whether it lists person
     * services.
     */
    override fun getExtParam(): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            it["filter type"] = "主题"
            it["for person"] = mForPerson.toString()
        }
    }

    override fun getPageSpmId(): String {
        // The tracking page id is the class's simple name.
        return javaClass.simpleName
    }

    /**
     * Implemented by the host activity to receive the selected topic together with the area it
     * belongs to.
     */
    interface OnTopicListener {

        fun onTopicSelect(cityCode: String, cityName: String, topic: TopicBean)
    }
}
