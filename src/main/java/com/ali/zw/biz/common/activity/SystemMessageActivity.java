/*
 * Shows system messages as a paged pull-to-refresh list. BaseActivity's hooks supply the layout,
 * find views, set the initial state and attach listeners. initViews shows the error panel when
 * offline and requests page 1 (page size 10) through SystemMessageController. Refresh resets to
 * page 1 and load-more advances the page before requesting. initMessageList takes each response:
 * it closes whichever indicator is pending, rolls back the page on a null response, clears data on
 * page 1, shows an empty state or appends items. Two static flags remember which gesture started
 * the pending request.
 */
package com.ali.zw.biz.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.alibaba.zjzwfw.messageCenter.systemMessage.MessageAdapter;
import com.alibaba.zjzwfw.messageCenter.systemMessage.SystemMessageController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.eldero.android.zhejiang.activity.R;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_no_classification_message)
    PullableListView lvNoClassificationMessage;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;

    private PullToRefreshLayoutNews pullToRefreshLayout;
    private TextView tvTime;
    /**
     * 1-based page number; load-more advances it before the request, so the response handler sees
     * the page it asked for.
     */
    private int position = 1;
    //请求回来后用到的变量
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;

    @Override
    public int initLayout() {
        return R.layout.activity_system_message;
    }

    @Override
    public void findViews() {
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(cn.com.norronix.zjmpay.R.id.tv_time);
    }

    @Override
    public void initViews() {
        tvTitle.setText("系统提示");
        try {
            // If the network check throws, the exception is only logged and the error panel keeps
            // its layout state.
            if (!Tools.checkNetworkState(this)) {
                layoutNetError.setVisibility(View.VISIBLE);
            } else {
                layoutNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Created here and released in onDestroy; both refresh and load-more reuse it.
        mSystemMessageController = new SystemMessageController(this);
        mSystemMessageController.systemMessage(position, 10);
    }

    @Override
    public void addListeners() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Stamps the refresh time as hour:minute, e.g. "最后更新：14:05".
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date date = new Date();
                String time = format.format(date);
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                // Refresh always restarts from page 1, so the response clears mData before adding
                // items.
                position = 1;
                mSystemMessageController.systemMessage(position, 10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // For example, from page 2 this requests page 3; a null response moves it back to
                // 2.
                position = position + 1;
                mSystemMessageController.systemMessage(position, 10);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    private MessageAdapter mMessageAdapter;
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();

    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    private SystemMessageController mSystemMessageController;

    public void initMessageList(SystemMessageInfo systemMessageInfo) {
        // Any pending refresh indicator is closed first, whatever the response holds.
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        // A null response or null payload ends the load-more gesture and undoes its page
        // increment, so the next load-more asks for the same page again.
        if (systemMessageInfo == null || systemMessageInfo.getData() == null) {
            if (mIsLoadMore) {
                pullToRefreshLayout.loadmoreFinish(0, true);
                mIsLoadMore = false;
                position = position - 1;
            }
            return;
        }
        if (mIsLoadMore) {
            // An empty page calls loadmoreFinish with false and a non-empty page with true; the
            // page number is not rolled back here.
            if (systemMessageInfo.getData().getData() == null || systemMessageInfo.getData().getData().size() == 0) {
                pullToRefreshLayout.loadmoreFinish(0, false);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, true);
            }
            mIsLoadMore = false;
        }

        // Page 1 replaces the list, while later pages append to it.
        if (1 == position) {
            mData.clear();
        }
        if (null == systemMessageInfo.getData().getData() || systemMessageInfo.getData().getData().size() == 0) {
            // An empty first page reuses the network-error panel as an empty state with "暂无内容" and
            // an empty-content image; an empty later page changes nothing visible.
            if (1 == position) {
                layoutNetError.setVisibility(View.VISIBLE);
                tvNoContent.setText("暂无内容");
                ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            layoutNetError.setVisibility(View.GONE);
            mData.addAll(systemMessageInfo.getData().getData());
            if (1 == position || mMessageAdapter == null) {
                // Page 1, or a later page when page 1 had no items, gets a new adapter. Later pages
                // pass the same list back and notify the existing adapter.
                mMessageAdapter = new MessageAdapter(SystemMessageActivity.this, mData);
                lvNoClassificationMessage.setAdapter(mMessageAdapter);
            } else {
                // The same mData list is passed back, so the adapter sees the appended items after
                // notification.
                mMessageAdapter.setmDataList(mData);
                mMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the controller created in initViews.
        mSystemMessageController.unregisterEventBus();
    }
}
