/*
 * Shows a paged list of system messages, requesting pages of 10 through SystemMessageController
 * and rendering each result in initMessageList. Pull-to-refresh resets the page counter to 1 and
 * load-more advances it, while mIsRefresh and mIsLoadMore record which gesture is pending so the
 * matching animation can be finished when data arrives. A local broadcast of ACTION_NEW_MESSAGE
 * triggers the same path as a refresh. The controller is built in initView and must exist before
 * onResume, onRefresh or onLoadMore run.
 */
package com.midanor.zjzwfw.feature.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.midanor.zhengwuwang.adapter.MessageAdapter
import com.midanor.zhengwuwang.base.BaseFragment
import com.midanor.zhengwuwang.bean.SystemMessageInfo
import com.midanor.zhengwuwang.controller.SystemMessageController
import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.net.SocketException

import kotlin.jvm.JvmStatic

class SystemMessageFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var layoutNetError: LinearLayout
    private lateinit var tvNoContent: TextView
    private lateinit var ivNoContent: ImageView
    private lateinit var pullToRefreshLayout: SmartRefreshLayout
    private lateinit var lvNoClassificationMessage: ListView
    /**
     * Set by the refresh and load-more gestures and cleared in initMessageList once the
     * corresponding animation is finished.
     */
    private var mIsRefresh: Boolean = false
    private var mIsLoadMore: Boolean = false
    private val mData = ArrayList<SystemMessageInfo.DataBeanX.DataBean>()
    /**
     * One-based page number. Page 1 is special: it clears mData, rebinds the adapter and is the
     * only page re-requested in onResume.
     */
    private var position = 1
    private lateinit var mSystemMessageController: SystemMessageController
    private lateinit var mMessageAdapter: MessageAdapter
    private var mDialog: LoadingDialogImp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView; context!! throws if the fragment is
        // not attached.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(mReceiver, IntentFilter(ACTION_NEW_MESSAGE))
    }

    override fun initLayout(): Int = R.layout.fragment_system_message

    override fun findViews() {
        layoutNetError = findViewById(R.id.ll_net_error) as LinearLayout
        tvNoContent = findViewById(R.id.tv_no_content) as TextView
        ivNoContent = findViewById(R.id.iv_no_content) as ImageView
        pullToRefreshLayout = findViewById(R.id.pull_refresh_layout) as SmartRefreshLayout
        lvNoClassificationMessage = findViewById(R.id.lv_no_classification_message) as ListView
    }

    override fun addListeners() {
        pullToRefreshLayout.setOnRefreshListener(this)
        pullToRefreshLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        mIsRefresh = true
        // Going back to page 1 makes initMessageList clear mData. Re-enabling load-more undoes an
        // earlier finishLoadMoreWithNoMoreData.
        position = 1
        LogUtil.d("刷新数据")
        pullToRefreshLayout.setEnableLoadMore(true)
        pullToRefreshLayout.setNoMoreData(false)
        mSystemMessageController.systemMessage(position, 10)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        mIsLoadMore = true
        // The counter advances before the request, so from page 2 this asks for page 3.
        position++
        LogUtil.d("加载更多数据")
        mSystemMessageController.systemMessage(position, 10)
    }

    override fun initView() {
        try {
            if (!Tools.checkNetworkState(context)) {
                layoutNetError.visibility = View.VISIBLE
            } else {
                layoutNetError.visibility = View.GONE
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        mSystemMessageController = SystemMessageController(this)
    }

    override fun onResume() {
        super.onResume()
        // Only the first page is re-requested on resume. After scrolling to page 3, returning to
        // the fragment sends no request and keeps the loaded list.
        if (position == 1) {
            mSystemMessageController.systemMessage(position, 10)
        }
    }

    /**
     * Handles one page of results. It stops any pending animation, clears the list on page 1,
     * shows the empty state for an empty first page, and otherwise appends the items to mData.
     */
    fun initMessageList(systemMessageInfo: SystemMessageInfo?) {
        if (mIsRefresh) {
            pullToRefreshLayout.finishRefresh()
            mIsRefresh = false
        }
        // A null response or null data only stops the pending animations. mData and the adapter
        // stay unchanged.
        if (systemMessageInfo == null || systemMessageInfo.data == null) {
            if (mIsLoadMore) {
                pullToRefreshLayout.finishLoadMore()
                mIsLoadMore = false
            }
            return
        }

        if (mIsLoadMore) {
            // An empty page during load-more marks the list as exhausted, and load-more stays off
            // until onRefresh re-enables it.
            if (systemMessageInfo.data.data == null || systemMessageInfo.data.data.size == 0) {
                pullToRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                pullToRefreshLayout.finishLoadMore()
            }
            mIsLoadMore = false
        }
        if (1 == position) {
            mData.clear()
        }
        // An empty first page reuses the error layout as an empty state. An empty later page
        // returns without touching the list.
        if (systemMessageInfo.data.data == null || systemMessageInfo.data.data.size == 0) {
            if (1 == position) {
                layoutNetError.visibility = View.VISIBLE
                tvNoContent.text = "暂无内容"
                ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content)
                if (::mMessageAdapter.isInitialized) {
                    mMessageAdapter.notifyDataSetChanged()
                }
            }
            return
        } else {
            layoutNetError.visibility = View.GONE
        }
        mData.addAll(systemMessageInfo.data.data)
        // On page 1, or a later page when page 1 had no data, a new adapter is bound to the
        // ListView. Later pages reuse that adapter.
        if (1 == position || !::mMessageAdapter.isInitialized) {
            mMessageAdapter = MessageAdapter(context, mData)
            lvNoClassificationMessage.adapter = mMessageAdapter
        } else {
            // The adapter receives the same mData list that has just grown, and is then told to
            // redraw.
            mMessageAdapter.setmDataList(mData)
            mMessageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Any ACTION_NEW_MESSAGE broadcast reloads from page 1 through onRefresh, passing no layout.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == ACTION_NEW_MESSAGE) {
                onRefresh(null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mDialog = LoadingDialogImp(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the controller's event subscription and the broadcast receiver that was
        // registered in onViewCreated.
        mSystemMessageController.unregisterEventBus()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mReceiver)
    }

    override fun isTrackPage(): Boolean {
        return true;
    }

    companion object {
        const val ACTION_NEW_MESSAGE = "action_new_message"

        @JvmStatic
        fun newInstance(): SystemMessageFragment {
            val fragment = SystemMessageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
