/*
 * Shows the today-concern news list with pull-to-refresh and load-more paging. initViews shows
 * cached items through the controller and then asks for page 0 with 10 items. A refresh resets
 * position to 0, and a load-more increments it before each request. The controller answers with
 * cmStodayConcernDetail or cmStodayConcernDetailFail. These use the mIsRefresh and mIsLoadMore
 * flags to pick which pull indicator to finish, and position to decide whether to replace the list
 * or append to it.
 */
package com.alibaba.zjzwfw.messageCenter.todayFocus;

import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodayConcernActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private PullableListView lvTodayConcern;
    private com.midanor.zhengwuwang.adapter.TodayConcernDetailAdapter mTodayConcernAdapter;
    private CMStodayConcernDetailController mCmStodayConcernDetailController;
    /**
     * Backing list shared with the adapter; it is cleared on page 0 and appended on later pages,
     * so it grows by up to 10 items per page.
     */
    private List<CMStodayConcernInfo.DataBean> mDataNews = new ArrayList<>();
    /**
     * Static, so these flags are shared by every instance of this activity; each is set just
     * before a request and cleared by whichever callback answers it.
     */
    private static boolean mIsRefresh;
    private static boolean mIsLoadMore;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    /**
     * Page index sent as startpage: 0 means the first page and replaces the list, and anything
     * above 0 appends to it.
     */
    private int position = 0;

    /**
     * This layout also serves as the empty-content panel: cmStodayConcernDetail rewrites its text
     * and image when page 0 comes back empty.
     */
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private TextView tvTime;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_today_concern;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        lvTodayConcern = (PullableListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_today_concern);
        layoutNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(cn.com.norronix.zjmpay.R.id.tv_time);
    }

    @Override
    public void initViews() {
        tvTitle.setText("今日关注");
        try {
            // checkNetworkState can throw SocketException; in that case the panel keeps the
            // visibility the layout gave it.
            if (!Tools.checkNetworkState(TodayConcernActivity.this)) {
                layoutNetError.setVisibility(View.VISIBLE);
            }else{
                layoutNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        mTodayConcernAdapter = new com.midanor.zhengwuwang.adapter.TodayConcernDetailAdapter(this, mDataNews);
        lvTodayConcern.setAdapter(mTodayConcernAdapter);
        mCmStodayConcernDetailController = new CMStodayConcernDetailController(this);
        // Cached data is shown before the request goes out. Both arrive while position is 0, so
        // the network reply later clears the cached rows and replaces them.
        mCmStodayConcernDetailController.getCacheData();
        // The "isvwebis" preference supplies the webid, with "1" used when it is unset.
        mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis", "1"),
                position, 10);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String time = simpleDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                // Back to the first page; the reply at position 0 clears the list and builds a new
                // adapter.
                position = 0;
                mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis",
                        "1"), position, 10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // Example: after page 0, two pulls send startpage 1 and then 2. If the second
                // request fails, cmStodayConcernDetailFail drops position back to 1, so the next
                // pull asks for page 2 again.
                position = position + 1;
                mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis",
                        "1"), position, 10);
            }
        });
    }

    public void cmStodayConcernDetail(CMStodayConcernInfo cmStodayConcernInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            // The second argument to loadmoreFinish tells the layout whether this page brought any
            // items.
            if (cmStodayConcernInfo.getData() == null || cmStodayConcernInfo.getData().size() == 0) {
                pullToRefreshLayout.loadmoreFinish(0, false);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, true);
            }
            mIsLoadMore = false;
        }
        // This runs for page 0 whether the data came from the cache, the first request or a
        // refresh, so each of these replaces the list rather than adding to it.
        if (position == 0) {
            mDataNews.clear();
        }
        if (cmStodayConcernInfo.getData() == null || cmStodayConcernInfo.getData().size() == 0){
            // An empty later page leaves the rows already shown; only an empty first page brings
            // up the no-content panel.
            if (position == 0){
                layoutNetError.setVisibility(View.VISIBLE);
                tvNoContent.setText("暂无内容");
                ivNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
            }
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < cmStodayConcernInfo.getData().size(); i++) {
                mDataNews.add(cmStodayConcernInfo.getData().get(i));
            }
            if (position == 0) {
                // On page 0 a fresh adapter is set on the list. Later pages reuse the existing
                // adapter, hand it the same list and redraw.
                mTodayConcernAdapter = new com.midanor.zhengwuwang.adapter.TodayConcernDetailAdapter(TodayConcernActivity.this, mDataNews);
                lvTodayConcern.setAdapter(mTodayConcernAdapter);
            } else {
                mTodayConcernAdapter.setmDataList(mDataNews);
                mTodayConcernAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed request: stops the waiting spinner, and a failed load-more asks for the same page
     * next time.
     */
    public void cmStodayConcernDetailFail() {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(1);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            pullToRefreshLayout.loadmoreFinish(1, true);
            mIsLoadMore = false;
            position--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's callback from getting messages after the activity is gone; this
        // relies on initViews having created the controller.
        mCmStodayConcernDetailController.unregisterEventBus();
    }
}
