/*
 * Shows the user's complaint records as a pull-to-refresh list loaded ten at a time. position
 * holds the 1-based page number. initViews asks for page 1, pull-down resets to page 1, and
 * load-more asks for the next page. initData handles every reply: it first closes whichever
 * refresh or load-more indicator is open, then either replaces the list (page 1) or appends to it
 * (later pages). When a later page comes back empty, the page number is stepped back so the next
 * load-more asks for that page again.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.ComplaintRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ComplainInfo;
import com.midanor.zhengwuwang.controller_user.ComplaintRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 投诉记录
 */

public class RecordComplaintActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private PullableListView lvComplaint;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    /**
     * Belongs to this instance of the screen only; it is reset only inside initData.
     */
    private boolean mIsRefresh = false;
    /**
     * Set by onLoadMore and cleared in initData once loadmoreFinish has been called for the reply.
     */
    private boolean mIsLoadMore = false;
    private TextView tvTime;

    private ComplaintRecordController mComplaintRecordController;//投诉记录
    private ComplaintRecordAdapter mComplaintRecordAdapter;//投诉记录adapter

    private List<ComplainInfo.DataBean> mData = new ArrayList<>();//投诉数据

    /**
     * 1-based page number sent with each request, always with a page size of 10. Page 1 replaces
     * mData; higher pages append to it.
     */
    private int position = 1;//分页页码

    @Override
    public int initLayout() {
        return R.layout.activity_user_complaint_record;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        lvComplaint = (PullableListView) findViewById(R.id.lv_complaint_record);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(R.id.tv_time);

    }

    @Override
    public void initViews() {
        tvTitle.setText("投诉记录");

        //初始化controller
        mComplaintRecordController = new ComplaintRecordController(this);

        // The request goes out before the adapter is attached; the adapter is set on the list
        // right after, over the still-empty mData.
        mComplaintRecordController.complaintRecord(position, 10);

        mComplaintRecordAdapter = new ComplaintRecordAdapter(this, mData);
        lvComplaint.setAdapter(mComplaintRecordAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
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
                // Records the local hour and minute of the pull in 24-hour form, for example
                // "最后更新：14:05", before the reload starts.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);

                mIsRefresh = true;
                // Restarting at page 1 makes initData clear mData and rebuild the adapter when the
                // reply arrives.
                position = 1;
                mComplaintRecordController.complaintRecord(position, 10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // The page number goes up before the reply arrives; an empty reply rolls it back,
                // so the next load-more asks for the same page again.
                position = position + 1;
                mComplaintRecordController.complaintRecord(position, 10);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    //初始化投诉数据
    public void initData(ComplainInfo complainInfo) {

        // The indicators are closed before any list work, so they close even when the reply is
        // empty and the method returns early.
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            if (null == complainInfo.getData() || 0 == complainInfo.getData().size()) {
                pullToRefreshLayout.loadmoreFinish(0, false);//本页无数据
            } else {
                pullToRefreshLayout.loadmoreFinish(0, true);//本页有数据
            }
            mIsLoadMore = false;
        }

        // Page 1 always starts from an empty list. Example: after two loads mData holds 20 items;
        // a refresh clears them and the reply's 10 items become the whole list.
        if (1 == position) {
            mData.clear();
        }

        if (null == complainInfo.getData() || 0 == complainInfo.getData().size()) {
            // An empty page 1 shows the cleared list; an empty later page rolls the page number back.
            if (1 == position) {
                mComplaintRecordAdapter.setmDataList(mData);
                mComplaintRecordAdapter.notifyDataSetChanged();
            } else {
                // Example: with position at 2 and 20 items shown, load-more asks for page 3; an
                // empty reply moves position back to 2 and leaves the 20 items unchanged.
                position = position - 1;
            }
            return;
        } else {
            for (int i = 0; i < complainInfo.getData().size(); i++) {
                mData.add(complainInfo.getData().get(i));
            }
            if (1 == position) {
                // A non-empty page 1 gets a new adapter set on the list, while later pages update
                // the existing adapter's list and notify it.
                mComplaintRecordAdapter = new ComplaintRecordAdapter(this, mData);
                lvComplaint.setAdapter(mComplaintRecordAdapter);
            } else {
                mComplaintRecordAdapter.setmDataList(mData);
                mComplaintRecordAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the single controller created in initViews.
        mComplaintRecordController.unregisterEventBus();
    }
}
