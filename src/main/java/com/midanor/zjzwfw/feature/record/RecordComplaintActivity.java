/*
 * Lists the user's complaint records behind a pull-to-refresh layout, requesting them in pages of
 * 10 starting at page 1. Refresh resets the page number to 1 and load-more advances it, and both
 * send a request through the controller. initData takes the result, ends whichever pull animation
 * is running, replaces or extends mData, and shows or hides the empty panel. The page number and
 * the two pull flags are the state that the listeners and initData share.
 */
package com.midanor.zjzwfw.feature.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.me.complaint.ComplaintRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ComplainInfo;
import com.alibaba.zjzwfw.me.complaint.ComplaintRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.utils.Tools;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordComplaintActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private PullableListView lvComplaint;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    /**
     * These flags belong to this instance of the activity, so each screen keeps its own pull state.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    private TextView tvTime;
    private ComplaintRecordController mComplaintRecordController;
    private ComplaintRecordAdapter mComplaintRecordAdapter;
    private List<ComplainInfo.DataBean> mData = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. initData treats 1 as a full reload and any
     * other value as an append.
     */
    private int position = 1;
    private LinearLayout mLlNetError;
    private ImageView mIvNoContent;
    private TextView mTvNoContent;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_complaint_record;
    }

    @Override
    public void findViews() {

        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        lvComplaint = (PullableListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_complaint_record);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime =(TextView) findViewById(com.midanor.dtnews.R.id.tv_time);
        mLlNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        mIvNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        mTvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
    }

    @Override
    public void initViews() {

        tvTitle.setText("投诉记录");
        mComplaintRecordController = new ComplaintRecordController(RecordComplaintActivity.this);
        // Requests page 1 with 10 records per page, the same size both pull listeners use.
        mComplaintRecordController.complaintRecord(position,10);
        mComplaintRecordAdapter = new ComplaintRecordAdapter(RecordComplaintActivity.this, mData);
        lvComplaint.setAdapter(mComplaintRecordAdapter);

        // Shows the shared panel when there is no network, without setting its text. If
        // checkNetworkState throws SocketException, the panel keeps the visibility it had.
        try {
            if(!Tools.checkNetworkState(RecordComplaintActivity.this)){
                mLlNetError.setVisibility(View.VISIBLE);
            }else{
                mLlNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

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
                // Puts the refresh time into tvTime in 24-hour HH:mm form, for example 14:05,
                // before page 1 is requested again.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                position = 1;
                mComplaintRecordController.complaintRecord(position,10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                // The page number goes up before the request, unless the previous load-more got no
                // response, and is not rolled back when the page comes back empty.
                if (!mIsLoadMore) {
                    position = position + 1;
                }
                mIsLoadMore = true;
                mComplaintRecordController.complaintRecord(position,10);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    public void initData(ComplainInfo complainInfo) {
        // Each flag ends only its own animation and is then cleared. A result that arrives with
        // neither flag set, such as the initial load, only updates the list.
        if(mIsRefresh){
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if(mIsLoadMore){
            // The second argument tells the layout whether this page brought any records.
            if(complainInfo.getData() == null || complainInfo.getData().size() ==0){
                pullToRefreshLayout.loadmoreFinish(0, false);
            }else{
                pullToRefreshLayout.loadmoreFinish(0,true);
            }
            mIsLoadMore = false;
        }

        // page 1 replaces the list, later pages append to it
        if(1 == position){
            mData.clear();
            mComplaintRecordAdapter.notifyDataSetChanged();
        }
        if(complainInfo.getData() != null && complainInfo.getData().size() !=0){
            for (int i = 0; i < complainInfo.getData().size(); i++) {
                mData.add(complainInfo.getData().get(i));
            }
            // A full reload installs a fresh adapter on mData, while later pages reuse the current
            // adapter with the grown list. For example, after pages 1 and 2 give 20 rows, a
            // load-more returning 4 records makes mData hold 24 and only notifies.
            if(1 == position){
                mComplaintRecordAdapter = new ComplaintRecordAdapter(RecordComplaintActivity.this,mData);
                lvComplaint.setAdapter(mComplaintRecordAdapter);
            }else{
                mComplaintRecordAdapter.setmDataList(mData);
                mComplaintRecordAdapter.notifyDataSetChanged();
            }
        }
        // The panel depends on the total number of rows held, not on this result, so an empty
        // later page keeps it hidden while earlier rows remain.
        if(mData.size() == 0){
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("当前无投诉记录");
            mIvNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        }else{
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mComplaintRecordController.unregisterEventBus();
    }
}
