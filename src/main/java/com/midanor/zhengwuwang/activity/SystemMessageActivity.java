/*
 * Shows system messages in a pull-to-refresh list loaded ten items per page, starting from page 1.
 * initViews shows the net-error layout when offline and asks SystemMessageController for page 1.
 * Refresh and load-more move the page number and ask again. initMessageList takes a
 * SystemMessageInfo response, ends the spinners and either replaces or extends mData. The
 * net-error layout also serves as the empty view when page 1 has no items.
 */
package com.midanor.zhengwuwang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.adapter.MessageAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.controller.SystemMessageController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.utils.Tools;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_no_classification_message) PullableListView lvNoClassificationMessage;
    /**
     * Page number, not an offset: 1 for the first page, then 2, 3 and so on.
     */
    private int position = 1;
    private MessageAdapter mMessageAdapter;
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();
    /**
     * These flags are static, so every instance of this activity shares them, and they keep their
     * values after an instance is destroyed.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    private SystemMessageController mSystemMessageController;
    @BindView(com.midanor.dtbase.R.id.rl_back) RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title) TextView tvTitle;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private TextView tvTime;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_system_message;
    }

    @Override
    public void findViews() {
        layoutNetError = (LinearLayout)findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        tvNoContent = (TextView)findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
        ivNoContent = (ImageView)findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        pullToRefreshLayout = (PullToRefreshLayoutNews)findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime = (TextView)findViewById(com.midanor.dtnews.R.id.tv_time);
    }

    @Override
    public void initViews() {
        tvTitle.setText("系统提示");
        try {
            // This only toggles the error layout, and the request below is sent either way. A
            // SocketException from the check is printed and leaves the layout unchanged.
            if (!Tools.checkNetworkState(this)) {
                layoutNetError.setVisibility(View.VISIBLE);
            } else {
                layoutNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // The first request asks for page 1 with 10 items.
        mSystemMessageController = new SystemMessageController(this);
        mSystemMessageController.systemMessage(position,10);
    }

    @Override
    public void addListeners() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Stamps the refresh time in hours and minutes, such as 09:05, then restarts at
                // page 1.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                position = 1;
                mSystemMessageController.systemMessage(position,10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // Each load-more asks for the next page number. The number is rolled back when the
                // request fails, not when it returns nothing.
                position = position + 1;
                mSystemMessageController.systemMessage(position,10);
            }
        });
    }

    @OnClick(com.midanor.dtbase.R.id.rl_back)
    void setRlBack() {
        finish();
    }

    /**
     * Handles one response. The refresh spinner is stopped first, whatever arrived. With data
     * present, the load-more spinner is finished with true when the page has items and false when
     * it is empty.
     */
    public void initMessageList(SystemMessageInfo systemMessageInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (systemMessageInfo != null && systemMessageInfo.getData() != null) {
            if (mIsLoadMore) {
                if (systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() != 0 ) {
                    pullToRefreshLayout.loadmoreFinish(0,true);
                }else {
                    pullToRefreshLayout.loadmoreFinish(0,false);
                }
                mIsLoadMore = false;
            }

            // Page 1, whether a first load or a refresh, clears the gathered messages before the
            // new ones are added.
            if (1 == position) {
                mData.clear();
            }
            if (systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() != 0 ) {
                layoutNetError.setVisibility(View.GONE);
                mData.addAll(systemMessageInfo.getData().getData());
                // Page 1 replaces the adapter. Later pages reuse it, or build it when page 1
                // returned no items.
                if (1 == position || mMessageAdapter == null) {
                    mMessageAdapter = new MessageAdapter(this, mData);
                    lvNoClassificationMessage.setAdapter(mMessageAdapter);
                } else {
                    mMessageAdapter.setmDataList(mData);
                    mMessageAdapter.notifyDataSetChanged();
                }
            }else {
                // An empty page 1 reuses the net-error layout as an empty view with its own text
                // and icon and redraws any existing adapter. An empty later page changes nothing
                // on screen.
                if (1 == position) {
                    layoutNetError.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂无内容");
                    ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
                    if (mMessageAdapter != null) {
                        mMessageAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (mIsLoadMore) {
            // A null response or null data during load-more still ends the spinner and steps back
            // one page. A failed page 3 leaves position at 2, so the next load-more asks for page
            // 3 again. On a refresh or first load, nothing beyond the refresh spinner changes.
            pullToRefreshLayout.loadmoreFinish(0,true);
            mIsLoadMore = false;
            position = position - 1;
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSystemMessageController.unregisterEventBus();
    }
}
