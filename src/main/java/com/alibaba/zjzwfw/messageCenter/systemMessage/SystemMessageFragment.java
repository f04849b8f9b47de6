/*
 * Shows system messages in a paged list with pull-to-refresh and load-more, fetching pages of 10
 * through SystemMessageController and rendering each response in initMessageList. The request side
 * (onRefresh, onLoadMore, onResume and the new-message broadcast) shares the page counter
 * position, the mIsRefresh and mIsLoadmore flags and the accumulated mData list with
 * initMessageList. That method uses them to close the right spinner and to decide whether to
 * replace or extend the list. The controller is created in initView, so requests only work after
 * that has run.
 */
package com.alibaba.zjzwfw.messageCenter.systemMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zjzwfw.feature.LoadingDialogImp;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.SocketException;
import java.util.ArrayList;

public class SystemMessageFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Local broadcast action that makes the list reload from page 1.
     */
    public static final String ACTION_NEW_MESSAGE = "action_new_message";
    private ListView lvNoClassificationMessage;
    private SmartRefreshLayout pullRefreshLayout;
    private MessageAdapter messageAdapter;
    private LoadingDialogImp mLoadingDialogImp;
    private ImageView noContentImageView;
    private TextView noContentTextView;
    private LinearLayout mNetworkErrorLayout;
    private SystemMessageController mSystemMessageController;
    /**
     * All rows loaded so far across pages; the adapter is given this same list.
     */
    private ArrayList<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();
    /**
     * One-based number of the last requested page.
     */
    private int position = 1;
    private boolean mIsRefresh = false;
    private boolean mIsLoadmore = false;

    public static SystemMessageFragment newInstance() {

        return new SystemMessageFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on each view creation and unregistered in onDestroyView, so registrations
        // stay balanced when the view is recreated.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBraodcastReceiver,new IntentFilter(ACTION_NEW_MESSAGE));
    }

    private BroadcastReceiver mBraodcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getAction()!= null && intent.getAction().equals(ACTION_NEW_MESSAGE)) {
                // Passing null works because onRefresh never reads its argument. The call still
                // sets mIsRefresh, so the next response calls finishRefresh even without a pull
                // gesture.
                onRefresh(null);
            }
        }
    };

    @Override
    public void findViews() {
        mNetworkErrorLayout = (LinearLayout) this.findViewById(R.id.ll_net_error);
        noContentTextView = (TextView) this.findViewById(R.id.tv_no_content);
        noContentImageView = (ImageView) this.findViewById(R.id.iv_no_content);
        pullRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.pull_refresh_layout);
        lvNoClassificationMessage = (ListView) this.findViewById(R.id.lv_no_classification_message);
        mLoadingDialogImp = new LoadingDialogImp(getContext());
    }

    @Override
    public void initView() {
        try {
            // Shows the error layout when there is no network. If the check throws, the layout is
            // hidden instead.
            if (Tools.checkNetworkState(getContext())) {
                mNetworkErrorLayout.setVisibility(View.GONE);
            } else {
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
            }
        } catch (SocketException e) {
            mNetworkErrorLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Must exist before onResume, onRefresh or onLoadMore run, since each of them calls it.
        mSystemMessageController = new SystemMessageController(this);
    }

    @Override
    public void addListeners() {
        pullRefreshLayout.setOnRefreshListener(this);
        pullRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mIsRefresh = true;
        position = 1;
        pullRefreshLayout.setEnableLoadMore(true);
        // Clears a no-more-data state left by an earlier empty load-more page, so paging works
        // again.
        pullRefreshLayout.setNoMoreData(false);
        mSystemMessageController.systemMessage(position, 10);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mIsLoadmore = true;
        // The page is advanced before the request, so the response is handled with position
        // already at the new page, e.g. 2 after 1.
        position++;
        mSystemMessageController.systemMessage(position, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads while still on page 1, so returning to the screen after paging does not
        // discard the loaded pages.
        if(position == 1) {
            mSystemMessageController.systemMessage(position, 10);
        }
    }

    public void initMessageList(SystemMessageInfo messageInfo) {
        // The refresh spinner is closed before any null check, so it stops even when the response
        // is missing.
        if(mIsRefresh) {
            pullRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        if (messageInfo == null || messageInfo.getData() == null) {
            if(mIsLoadmore) {
                pullRefreshLayout.finishLoadMore();
                mIsLoadmore = false;
            }
            return ;
        }
        if(mIsLoadmore) {
            // An empty page during load-more marks the end of the data, which stops further
            // load-more until the next refresh.
            if(messageInfo.getData().getData() == null || messageInfo.getData().getData().size() == 0) {
                pullRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pullRefreshLayout.finishLoadMore();
            }
            mIsLoadmore = false;
        }
        // Page 1 replaces the list. For example, 10 rows on page 1 followed by 4 on page 2 leaves
        // 14 rows in mData, and a refresh starts again from empty.
        if(1 == position) {
            mData.clear();
        }
        if (messageInfo.getData().getData() == null || messageInfo.getData().getData().size() == 0) {
            if(1 == position) {
                // The network error layout doubles as the empty-state view here, with its text and
                // image switched to the no-content version.
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
                noContentTextView.setText("暂无内容");
                noContentImageView.setBackgroundResource(R.mipmap.ic_no_content);
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            mNetworkErrorLayout.setVisibility(View.GONE);
            mData.addAll(messageInfo.getData().getData());
            if (1 == position || messageAdapter == null) {
                // Page 1, or a later page when page 1 had no items, creates and sets a fresh
                // adapter. Later pages hand the same mData list back and redraw.
                messageAdapter = new MessageAdapter(getContext(),mData);
                lvNoClassificationMessage.setAdapter(messageAdapter);
            } else {
                messageAdapter.setmDataList(mData);
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the controller's event subscription along with the broadcast receiver when the
        // view goes away.
        mSystemMessageController.unregisterEventBus();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBraodcastReceiver);
    }
}
