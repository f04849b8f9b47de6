/*
 * Shows a pull-to-refresh list of today-concern items, fetched page by page through
 * CMStodayConcernDetailController. initView binds an adapter to the shared mDataNews list, asks
 * the controller for cached data, and requests page 0. The refresh and load-more listeners then
 * reset or advance the page counter and request again. cmStodayConcernDetail and
 * cmStodayConcernDetailFail take the outcome, close whichever spinner mIsRefresh or mIsLoadMore
 * marks as open, and either append the page or show an empty view. The page counter must be set
 * before each request, because the result handlers read it to choose between replacing and
 * appending.
 */
package com.alibaba.zjzwfw.messageCenter.todayFocus

import com.midanor.zhengwuwang.bean.CMStodayConcernInfo
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.base.BaseFragment
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.net.SocketException
import java.util.ArrayList

class TodayConcernFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener{

    /**
     * Backing list handed to the adapter; a page 0 result replaces its contents and later pages
     * are appended to it.
     */
    private val mDataNews: MutableList<CMStodayConcernInfo.DataBean> = ArrayList()
    /**
     * Page counter sent with each request, with a page size of 10: refresh sets it to 0, each
     * load-more adds one, and a failed load-more takes that one back.
     */
    private var position = 0
    private var mDialog: LoadingDialogImp? = null

    private lateinit var mCmStodayConcernDetailController : CMStodayConcernDetailController
    private lateinit var lvTodayConcern : ListView
    /**
     * Set when a refresh or load-more request is sent and cleared by the result handlers, so only
     * the spinner that was actually started gets finished.
     */
    private var mIsRefresh: Boolean = false
    private var mIsLoadMore: Boolean = false
    private lateinit var pullToRefreshLayout : SmartRefreshLayout
    private lateinit var layoutNetError : LinearLayout
    private lateinit var tvNoContent: TextView
    private lateinit var ivNoContent: ImageView

    private lateinit var mTodayConcernAdapter : TodayConcernDetailAdapter

    companion object {
        @JvmStatic
        fun newInstance(): TodayConcernFragment {
            val fragment = TodayConcernFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun initLayout(): Int {
        return R.layout.fragment_today_concern
    }

    override fun findViews() {
        lvTodayConcern = findViewById(R.id.lv_today_concern) as ListView
        layoutNetError = findViewById(R.id.ll_net_error) as LinearLayout
        tvNoContent = findViewById(R.id.tv_no_content) as TextView
        ivNoContent = findViewById(R.id.iv_no_content) as ImageView
        pullToRefreshLayout = findViewById(R.id.pull_refresh_layout) as SmartRefreshLayout
    }

    override fun initView() {
        try {
            // The same layout later doubles as the empty-content view when page 0 comes back with
            // no items.
            if (!Tools.checkNetworkState(context)) {
                layoutNetError.visibility = View.VISIBLE
            }else {
              layoutNetError.visibility  = View.GONE
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        // Bound before any data arrives, so the list starts empty and fills when the first result
        // comes in.
        mTodayConcernAdapter = TodayConcernDetailAdapter(context,mDataNews)
        lvTodayConcern.adapter = mTodayConcernAdapter
        mCmStodayConcernDetailController = CMStodayConcernDetailController(this)
        mCmStodayConcernDetailController.getCacheData()
        // The stored flag is read again on every request rather than kept in a field.
        mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"), position, 10)
    }

    override fun addListeners() {
        pullToRefreshLayout.setOnRefreshListener(this)
        pullToRefreshLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        mIsRefresh = true
        position = 0
        // Undoes the no-more-data state that an earlier empty load-more may have left, so paging
        // works again after a refresh.
        pullToRefreshLayout.setEnableLoadMore(true)
        pullToRefreshLayout.setNoMoreData(false)
        mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"), position, 10)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        mIsLoadMore = true
        // Advanced before the request so the result handler sees the page that was asked for; for
        // example, after page 0 the first load-more asks for page 1.
        position++
        mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"), position, 10)
    }

    fun cmStodayConcernDetail (cmStodayConcernInfo: CMStodayConcernInfo) {
        if(mIsRefresh) {
            pullToRefreshLayout.finishRefresh()
            mIsRefresh = false
        }
        if(mIsLoadMore) {
            // A missing or empty page ends paging, and the footer shows no more data until the
            // next refresh turns loading back on.
            if(cmStodayConcernInfo.data == null || cmStodayConcernInfo.data.size == 0) {
                pullToRefreshLayout.finishLoadMoreWithNoMoreData()
            }else {
                pullToRefreshLayout.finishLoadMore()
            }
            mIsLoadMore = false
        }
        // Clearing here rather than in onRefresh keeps the old items on screen until the new first
        // page arrives.
        if (position == 0) {
            mDataNews.clear()
        }
        if (cmStodayConcernInfo.data != null && cmStodayConcernInfo.data.size != 0) {
            layoutNetError.visibility = View.GONE
            val size = cmStodayConcernInfo.data.size
            for(i in 0..(size -1)) {
                mDataNews.add(cmStodayConcernInfo.data[i])
            }
            // On page 0 a new adapter is set over the rebuilt list; later pages only hand the same
            // list to the existing adapter and notify it.
            if(position == 0) {
                mTodayConcernAdapter = TodayConcernDetailAdapter(context,mDataNews)
                lvTodayConcern.adapter = mTodayConcernAdapter
            }else {
                mTodayConcernAdapter.setmDataList(mDataNews)
                mTodayConcernAdapter.notifyDataSetChanged()
            }

        } else if (position == 0) {
            layoutNetError.visibility = View.VISIBLE
            tvNoContent.text = "暂无内容"
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content)
        }
    }

    /**
     * A failed request: stops the waiting spinner, and a failed load-more asks for the same page
     * next time.
     */
    fun cmStodayConcernDetailFail() {
        if (mIsRefresh) {
            pullToRefreshLayout.finishRefresh()
            mIsRefresh = false
        }
        if (mIsLoadMore) {
            pullToRefreshLayout.finishLoadMore()
            mIsLoadMore = false
            position--
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on initView having run, since the controller field is lateinit and is only
        // assigned there.
        mCmStodayConcernDetailController.unregisterEventBus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }
}
