/*
 * Shows a paged, pull-to-refresh list of consultation records. initViews creates the controller
 * and asks it for page 1 with 10 items. Pulling down resets the page counter to 1, and pulling up
 * increments it; each pull requests another page of 10. initData takes a returned ConsultInfo,
 * closes whichever pull animation the two flags mark as open, and then either replaces the list
 * (page 1) or appends to it. The controller's EventBus registration is released in onDestroy.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.ConsultRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ConsultInfo;
import com.midanor.zhengwuwang.controller_user.ConsultationRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**咨询记录 */

public class RecordConsultationActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private PullableListView lvComplaint;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    //数据实体类
    private List<ConsultInfo.DataBean> mData = new ArrayList<>();
    //适配器
    private ConsultRecordAdapter mConsultRecordAdapter;
    /**
     * Static, so both flags are shared by every instance of this activity. Each is set by its pull
     * gesture and cleared in initData once that gesture's animation is closed.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    private TextView tvTime;
    //页数
    private int position = 1;
    //控制层
    private ConsultationRecordController mConsultationRecordController;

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
        tvTitle.setText("咨询记录");
        mConsultationRecordController = new ConsultationRecordController(this);
        // Page 1 is requested before the adapter exists. The adapter wraps mData, the same list
        // that initData later fills.
        mConsultationRecordController.consultationRecord(position, 10);
        mConsultRecordAdapter=new ConsultRecordAdapter(this,mData);
        lvComplaint.setAdapter(mConsultRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text doubles as the analytics page name, so this start and the end call in
        // onPause use the same key.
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
            // 加载更多数据。
            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {

                mIsLoadMore = true;
                // Moves to the next page: after the first load (position 1), one pull up asks for
                // page 2 and a second asks for page 3.
                position++;
                mConsultationRecordController.consultationRecord(position, 10);
            }

            /** 加载最顶部开始的数据。*/
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Stamps the refresh time as 24-hour hours and minutes; at 14:05 the label reads
                // 最后更新：14:05.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新："+time);

                mIsRefresh = true;
                // Returning to page 1 makes initData clear the list instead of appending to it.
                position = 1;
                mConsultationRecordController.consultationRecord(position, 10);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    /**数据处理 */
    public void initData(ConsultInfo consultInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if (mIsLoadMore) {
            // The boolean tells the layout whether this page brought any rows; a null or empty
            // page reports false.
            if (consultInfo.getData() != null && consultInfo.getData().size() != 0) {
                pullToRefreshLayout.loadmoreFinish(0, true);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, false);
            }
            mIsLoadMore = false;
        }
        // Page 1 (the first load or a refresh) replaces the list, so old rows are dropped and the
        // view emptied before new rows are added. A null or empty page 1 leaves the list empty.
        if (1 == position) {
            mData.clear();
            mConsultRecordAdapter.notifyDataSetChanged();
        }
        //数据判空并添加
        if (consultInfo.getData() != null && consultInfo.getData().size() != 0) {
            // Appends rows in the order received; with 10 rows shown and page 2 returning 10, the
            // list grows to 20.
            for (int i = 0; i < consultInfo.getData().size(); i++) {
                mData.add(consultInfo.getData().get(i));
            }
            if (1 == position) {
                // On page 1 a fresh adapter over mData is set on the list view. Later pages hand
                // the grown list to the existing adapter and notify it.
                mConsultRecordAdapter = new ConsultRecordAdapter(this, mData);
                lvComplaint.setAdapter(mConsultRecordAdapter);
            } else {

                mConsultRecordAdapter.setmDataList(mData);
                mConsultRecordAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        mConsultationRecordController.unregisterEventBus();
    }
}
