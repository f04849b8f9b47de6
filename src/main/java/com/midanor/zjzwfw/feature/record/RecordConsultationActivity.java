/*
 * Shows a paged list of consultation records with pull-to-refresh and load-more. initViews asks
 * ConsultationRecordController for page 1 of ten items, and the pull listeners ask for page 1
 * again or for the next page. initData takes a reply: it closes the matching spinner, replaces or
 * extends mData, and shows an empty-state panel when the list holds nothing. position is the page
 * number shared by the listeners and initData, and the two flags record which gesture is waiting
 * for a reply.
 */
package com.midanor.zjzwfw.feature.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.me.consult.ConsultRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ConsultInfo;
import com.alibaba.zjzwfw.me.consult.ConsultationRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.utils.Tools;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordConsultationActivity extends BaseActivity {
    private ImageView mIvNoContent;
    private PullableListView lvComplaint;
    private List<ConsultInfo.DataBean> mData = new ArrayList<>();
    private ConsultRecordAdapter mConsultRecordAdapter;
    private TextView tvTitle;
    private RelativeLayout rlBack;
    /**
     * One-based page number; every request asks for ten items of this page.
     */
    private int position = 1;
    /**
     * Static, so these flags are shared by all instances of the activity rather than kept per
     * screen; a gesture sets one and initData clears it once the spinner is closed.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private TextView tvTime;
    private ConsultationRecordController mConsultationRecordController;
    private LinearLayout mLlNetError;
    private TextView mTvNoContent;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_complaint_record;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        lvComplaint = (PullableListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_complaint_record);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(com.midanor.dtnews.R.id.tv_time);
        mLlNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        mIvNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        mTvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
    }

    @Override
    public void initViews() {
        tvTitle.setText("咨询记录");
        mConsultationRecordController = new ConsultationRecordController(this);
        // Page 1 is requested before the adapter exists; the adapter then starts on the same mData
        // list that initData fills.
        mConsultationRecordController.consultationRecord(position, 10);
        mConsultRecordAdapter = new ConsultRecordAdapter(this, mData);
        lvComplaint.setAdapter(mConsultRecordAdapter);
        try {
            // Shows the error panel at once when no network is available; initData later reuses
            // this panel for the empty state.
            if (!Tools.checkNetworkState(this)) {
                mLlNetError.setVisibility(View.VISIBLE);
            } else {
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
                // The time shown is taken when the pull starts, not when the reply arrives.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                // Resetting to page 1 makes initData clear mData and install a fresh adapter
                // instead of appending.
                position = 1;
                mConsultationRecordController.consultationRecord(position, 10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // The page is advanced before the request; initData steps it back if the reply
                // is empty or failed.
                position++;
                mConsultationRecordController.consultationRecord(position, 10);
            }
        });
    }

    /**
     * Both spinners are closed before the list is touched. Example: a load-more moves position
     * from 2 to 3; an empty reply closes the spinner with false, then position drops back to 2, so
     * the next pull asks for page 3 again.
     */
    public void initData(ConsultInfo consultInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            if (consultInfo.getData() != null && consultInfo.getData().size() != 0) {
                pullToRefreshLayout.loadmoreFinish(0, true);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, false);
            }
            mIsLoadMore = false;
        }
        // On page 1 the old rows are dropped first, so a refresh replaces the list; if that reply
        // is empty the screen falls through to the empty state.
        if (position == 1) {
            mData.clear();
            mConsultRecordAdapter.notifyDataSetChanged();
        }
        if (consultInfo.getData() == null || consultInfo.getData().size() == 0) {
            if (position > 1) {
                position--;
            }
        } else {
            for (int i = 0; i < consultInfo.getData().size(); i++) {
                mData.add(consultInfo.getData().get(i));
            }
            // Page 1 binds a new adapter to mData; later pages hand the grown list to the current
            // adapter and notify it.
            if (1 == position) {
                mConsultRecordAdapter = new ConsultRecordAdapter(this, mData);
                lvComplaint.setAdapter(mConsultRecordAdapter);
            } else {
                mConsultRecordAdapter.setmDataList(mData);
                mConsultRecordAdapter.notifyDataSetChanged();
            }
        }
        // Tests the whole accumulated list, not only this reply, so an empty later page keeps
        // earlier rows on screen.
        if (mData.size() == 0) {
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("当前无咨询记录");
            mIvNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mConsultationRecordController.unregisterEventBus();
    }
}
