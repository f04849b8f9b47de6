/*
 * Shows the user's payment records in a list that pages in 10 at a time, with pull-to-refresh and
 * load-more. initViews creates the PayRecordController and asks for page 1. The refresh gesture
 * resets position to 1, and load-more advances it before asking for the next page. initPayData
 * takes each returned page. It uses the mIsRefresh and mIsLoadMore flags to end the matching
 * gesture, clears mData for page 1, then appends and redraws. onDestroy unregisters the controller
 * from its event bus.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.controller_user.PayRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.adapter.PayRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.PayRecordInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class RecordPayActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ImageView ivTitleRight;
    private PullableListView lvPayRecord;
    private PayRecordAdapter mPayRecordAdapter;
    /**
     * Accumulates every loaded page in order and is shown by mPayRecordAdapter.
     */
    private List<PayRecordInfo.DataBean> mData = new ArrayList<>();
    private TextView tvTime;
    private PayRecordController mPayRecordController;
    /**
     * Static, so one flag is shared by all instances and outlives any single activity; set by
     * onRefresh and cleared by initPayData.
     */
    private static boolean mIsRefresh;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    /**
     * Static like mIsRefresh; set by onLoadMore and cleared once initPayData has ended the
     * load-more gesture.
     */
    private static boolean mIsLoadMore;
    /**
     * Page number of the latest request, starting at 1, and the signal in initPayData for whether
     * to replace or append.
     */
    private int position = 1;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_pay_record;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        ivTitleRight = (ImageView) findViewById(com.alibaba.gov.android.search.R.id.iv_right);
        lvPayRecord = (PullableListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_pay_record);
        tvTime = (TextView) findViewById(cn.com.norronix.zjmpay.R.id.tv_time);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
    }

    @Override
    public void initViews() {
        tvTitle.setText("支付记录");
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_choose_blue);

        // Created here rather than in findViews, so onDestroy requires initViews to have run.
        mPayRecordController = new PayRecordController(RecordPayActivity.this);
        //网络请求
        mPayRecordController.payRecord(1, 10);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //下拉刷新
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Formats the current clock time as hours and minutes, for example 14:05, for the
                // last-updated label.
                String time = new SimpleDateFormat("HH:mm").format(new Date());
                tvTime.setText("最后更新："+time);
                mIsRefresh =true;
                // Resetting to 1 makes initPayData clear mData instead of appending.
                position = 1;
                mPayRecordController.payRecord(position,10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // Advanced before the request, so from page 1 the next call asks for page 2 with
                // 10 items.
                position++;
                mPayRecordController.payRecord(position,10);
            }

        });

    }

    /**
     * Handles one page of results: ends any pending refresh or load-more gesture, then replaces
     * the list on page 1 or extends it on later pages.
     */
    public void initPayData(PayRecordInfo payRecordInfo) {
        if(mIsRefresh){
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if(mIsLoadMore){
            // The second argument is false when the page is null or empty and true when it has
            // items.
            if(payRecordInfo.getData()==null||(payRecordInfo.getData()!=null&&payRecordInfo.getData().size()==0)){
                pullToRefreshLayout.loadmoreFinish(0,false);
            }else {
                pullToRefreshLayout.loadmoreFinish(0,true);
            }
            mIsLoadMore=false;
        }

        // On page 1 the old rows are cleared and the adapter notified, so the list empties even if
        // the new page has no data.
        if(1==position){
            mData.clear();
            if (mPayRecordAdapter != null) {
                mPayRecordAdapter.notifyDataSetChanged();
            }
        }
        // A null or empty page leaves mData as it is.
        if(payRecordInfo.getData()==null||(payRecordInfo.getData()!=null&&payRecordInfo.getData().size()==0)){

        }else {
            for (int i = 0; i < payRecordInfo.getData().size(); i++) {
                mData.add(payRecordInfo.getData().get(i));
            }
            // On page 1, or before any adapter exists, a new adapter is built and set; for
            // example, a refresh goes here, while load-more at page 2 with an adapter goes to the
            // else branch.
            if (1 == position || mPayRecordAdapter == null) {
                mPayRecordAdapter = new PayRecordAdapter(this, mData);
                lvPayRecord.setAdapter(mPayRecordAdapter);
            } else {
                mPayRecordAdapter.setmDataList(mData);
                mPayRecordAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and assumes initViews created the controller.
        mPayRecordController.unregisterEventBus();
    }
}
