/*
 * Shows a paged list of system messages for one appid, under a title taken from the launching
 * intent. getIntentData reads appid, the title and a user-center flag from the extras, or the
 * serviceId query parameter of a launching URI; initViews then asks SystemMessageDetailController
 * to update the unread list for that appid and fetch page 1 of ten. Pull gestures request page 1
 * again or the next page. Results arrive in initMessageDetailList and failures in showErrorMsg,
 * and both close the pending spinner; position, the gesture flags and mHasMore are shared between
 * the listeners and these two callbacks.
 */
package com.midanor.zjzwfw.feature.record;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.adapter.SystemMessageCommonUseAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.controller.SystemMessageDetailController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.Tools;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemExpressScheduleActivity extends BaseActivity {

    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_office)
    ListView lvExpressSchedule;

    private ImageView mIvNoContent;

    private TextView tvTime;
    private TextView mTvNoContent;
    private LinearLayout mLlNetError;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;
    /**
     * Accumulates rows across pages; cleared only when a page-1 reply arrives.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();
    private String appid;
    private String activityName;
    private SystemMessageDetailController mSystemMessageDetailController;
    private int position = 1;
    /**
     * Each instance of this activity keeps its own flags.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    /**
     * Set from the last load-more reply; showErrorMsg passes it on unchanged, so a failure keeps
     * the previous has-more state.
     */
    private boolean mHasMore = true;
    /**
     * Read from the fromUserCenter extra, defaulting to false, and sent with every list request.
     */
    private boolean isFromUserCenter;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_system_message_list_common_use;
    }

    @Override
    public void findViews() {
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(com.midanor.dtnews.R.id.tv_time);
        mLlNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        mIvNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        mTvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
    }

    @Override
    public void initViews() {
        // Reads activityName, so getIntentData must already have run; a null title leaves the
        // header text as the layout set it.
        if (activityName != null) {
            if (activityName.equals("消息提醒")) {
                tvTitle.setText("消息提醒");
            } else if (activityName.equals("快递记录")) {
                tvTitle.setText("快递记录");
            } else {
                tvTitle.setText(activityName);
            }
        }
        mSystemMessageDetailController = new SystemMessageDetailController(this);
        // The unread update and the page-1 request go out together for the same appid.
        mSystemMessageDetailController.updateUnreadList( appid);
        mSystemMessageDetailController.systemMessageDetailList(position, 10, appid, isFromUserCenter);
        try {
            if (!Tools.checkNetworkState(this)) {
                mLlNetError.setVisibility(View.VISIBLE);
            } else {
                mLlNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @OnClick(com.midanor.dtbase.R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                position = 1;
                mSystemMessageDetailController.systemMessageDetailList(position, 10, appid, isFromUserCenter);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // Advanced before the request; showErrorMsg undoes this on failure, but an empty
                // reply leaves position on the new page.
                position++;
                mSystemMessageDetailController.systemMessageDetailList(position, 10, appid, isFromUserCenter);
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        Uri uri = getIntent().getData();
        // Extras take priority over the URI; with neither, appid and activityName stay null and
        // isFromUserCenter stays false.
        if (bundle != null) {
            appid = bundle.getString("appid");
            activityName = bundle.getString("activityName");
            isFromUserCenter = bundle.getBoolean("fromUserCenter", false);
        } else if (uri != null) {
            // A URI launch uses serviceId as the appid and a fixed notice title, and never sets
            // the user-center flag.
            appid = uri.getQueryParameter("serviceId");
            activityName = "服务业务恢复通知";
            isFromUserCenter = false;
        }
    }

    /**
     * Failure callback. It stops the pending spinners, and a failed load-more steps position back
     * so the same page is requested again.
     */
    public void showErrorMsg() {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            pullToRefreshLayout.loadmoreFinish(0, mHasMore);
            mIsLoadMore = false;
            position--;
        }
    }

    /**
     * Example: after a load-more to page 3 that returns nothing, mHasMore becomes false, the
     * spinner closes with false, nothing is appended, and earlier rows stay visible because mData
     * is still non-empty.
     */
    public void initMessageDetailList(SystemMessageInfo systemMessageInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            // Only a load-more reply updates mHasMore; refresh replies leave it as it was.
            mHasMore = systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() != 0;
            pullToRefreshLayout.loadmoreFinish(0, mHasMore);
            mIsLoadMore = false;
        }
        if (position == 1) {
            mData.clear();
            // The adapter does not exist before the first reply, hence the null check; it is
            // created below once rows arrive.
            if (mSystemMessageCommonUseAdapter != null) mSystemMessageCommonUseAdapter.notifyDataSetChanged();
        }
        if (systemMessageInfo.getData().getData() == null || systemMessageInfo.getData().getData().size() <= 0) {

        } else {
            mData.addAll(systemMessageInfo.getData().getData());
            // Page 1 binds a new adapter to mData; later pages give the grown list to the current
            // adapter and notify it.
            if (1 == position) {
                mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(this, mData);
                lvExpressSchedule.setAdapter(mSystemMessageCommonUseAdapter);
            } else {
                mSystemMessageCommonUseAdapter.setmDataList(mData);
                mSystemMessageCommonUseAdapter.notifyDataSetChanged();
            }
        }
        // The empty state reuses the network-error panel with its own text and image.
        if (mData.size() == 0) {
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("暂无内容");
            mIvNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
