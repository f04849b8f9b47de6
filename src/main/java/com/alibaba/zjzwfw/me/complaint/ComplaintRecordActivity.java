/*
 * Shows the user's complaint records as a paged list with pull-to-refresh and load-more. initViews
 * creates the controller and asks for page 1 with 10 rows. Each reply comes back through the
 * controller's callback into initData, which ends the pending refresh or load-more gesture, merges
 * the rows into mData and switches between the list and the empty notice. The position field is
 * the shared page cursor: the refresh listener resets it to 1, the load-more listener increments
 * it, and initData reads it to decide whether to replace or append.
 */
package com.alibaba.zjzwfw.me.complaint;

import com.midanor.zhengwuwang.bean.ComplainInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 投诉记录
 */

public class ComplaintRecordActivity extends BaseActivity {
    private PullableListView lvComplaint;
    /**
     * Single backing list handed to every adapter created here, so clearing or appending to it
     * changes what the list shows once the adapter is notified.
     */
    private List<ComplainInfo.DataBean> mData = new ArrayList<>();
    private ComplaintRecordController mComplaintRecordController;
    private ComplaintRecordAdapter mComplaintRecordAdapter;
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private LinearLayout mLlNetError;
    /**
     * One-based number of the most recently requested page, always sent with a page size of 10.
     */
    private int position = 1;
    private TextView mTvNoContent;
    private ImageView mIvNoContent;
    /**
     * Kept per instance of this activity. These are set by the refresh and load-more listeners and
     * cleared in initData once the matching finish call has run.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        lvComplaint = (PullableListView) findViewById(R.id.lv_complaint_record);
        mLlNetError = findViewByIdWithAutoCast(R.id.ll_net_error);
        mIvNoContent = findViewByIdWithAutoCast(R.id.iv_no_content);
        mTvNoContent = findViewByIdWithAutoCast(R.id.tv_no_content);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("投诉记录");

        //获取数据
        mComplaintRecordController = new ComplaintRecordController(this);
        // Only sends the request; the rows reach the screen later through initData, using the
        // adapter built below.
        mComplaintRecordController.complaintRecord(position, 10);
        mComplaintRecordAdapter = new ComplaintRecordAdapter(this, mData);
        lvComplaint.setAdapter(mComplaintRecordAdapter);
        try {
            // The same layout serves as the offline notice here and as the empty-list notice in
            // initData, so it starts visible when there is no network.
            if (Tools.checkNetworkState(ComplaintRecordActivity.this)) {
                mLlNetError.setVisibility(View.GONE);
            } else {
                mLlNetError.setVisibility(View.VISIBLE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_zw_user_complaint_record;
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //更新数据的时间
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String updateTime = sdf.format(new Date());
                mIsRefresh = true;
                // Resetting to 1 makes initData clear mData before adding the reply, so a refresh
                // replaces the list instead of appending to it.
                position = 1;
                mComplaintRecordController.complaintRecord(position, 10);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIsLoadMore = true;
                // Advances before the request; if that page comes back empty, the cursor stays
                // advanced and load-more is closed with no more data.
                position++;
                mComplaintRecordController.complaintRecord(position, 10);
            }
        });
    }

    /**
     * Applies one page of results. Example: with 20 rows shown, a load-more for page 3 returning
     * 10 rows appends them for 30; a refresh returning 10 rows clears the 20 and leaves 10.
     * mComplainInfo must not be null, since getData is called on it without a check.
     */
    public void initData(ComplainInfo mComplainInfo) {
        //刷新完成
        if (mIsRefresh) {
            mSmartRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        //加载更多
        if (mIsLoadMore) {
            if ((mComplainInfo.getData() != null && mComplainInfo.getData().size() != 0)) {
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }
            mIsLoadMore = false;
        }
        // On page 1 the old rows are dropped and the adapter told at once, so an empty first page
        // still empties the list.
        if (1 == position) {
            mData.clear();
            mComplaintRecordAdapter.notifyDataSetChanged();
        }
        if (mComplainInfo.getData()!=null &&  mComplainInfo.getData().size() != 0) {
            for (int i = 0; i < mComplainInfo.getData().size(); i++) {
                mData.add(mComplainInfo.getData().get(i));
            }
            if (1 == position) {
                // Page 1 gets a fresh adapter over the same list; later pages only notify the
                // existing one.
                mComplaintRecordAdapter = new ComplaintRecordAdapter(ComplaintRecordActivity.this, mData);
                lvComplaint.setAdapter(mComplaintRecordAdapter);
            } else {
                mComplaintRecordAdapter.setmDataList(mData);
                mComplaintRecordAdapter.notifyDataSetChanged();
            }
        }

        // Checked after the merge, so the no-content text and image appear only when no rows at
        // all are held, not merely when this page was empty.
        if (mData.size() == 0) {
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("当前无投诉记录");
            mIvNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's callback from receiving further replies once the activity is
        // destroyed.
        mComplaintRecordController.unregisterEventBus();
    }

}
