/*
 * Shows the user's consultation records as a paged list with pull-to-refresh and load-more. Its
 * views are bound through @BindView fields, so findViews is left empty. initViews creates the
 * controller and requests page 1 of 10 rows; each reply arrives through the controller's callback
 * in initData, which ends the pending gesture, merges rows into mData and toggles the empty
 * notice. The position field is the page cursor that the refresh listener resets to 1, the
 * load-more listener increments and initData reads.
 */
package com.alibaba.zjzwfw.me.consult;

import com.midanor.zhengwuwang.bean.ConsultInfo;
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
 * @Description: 咨询记录
 */

public class ConsultRecordActivity extends BaseActivity {
    /**
     * Backing list shared with every adapter created here, so changes to it show once the adapter
     * is notified.
     */
    private List<ConsultInfo.DataBean> mData = new ArrayList<>();
    private ConsultationRecordController mConsultationRecordController;
    private ConsultRecordAdapter mConsultRecordAdapter;
    /**
     * One-based number of the most recently requested page.
     */
    private int position = 1;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.lv_complaint_record)
    PullableListView lvComplaint;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.tv_no_content)
    TextView mTvNoContent;
    @BindView(R.id.iv_no_content)
    ImageView mIvNoContent;
    /**
     * Set by the refresh and load-more listeners and cleared in initData after the matching finish
     * call; being static, they are held by the class, not by each activity instance.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void findViews() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("咨询记录");
        //获取数据
        mConsultationRecordController = new ConsultationRecordController(this);
        // Only sends the request; the rows reach the list later through initData.
        mConsultationRecordController.consultationRecord(position, 10);
        mConsultRecordAdapter = new ConsultRecordAdapter(this, mData);
        lvComplaint.setAdapter(mConsultRecordAdapter);
        try {
            // The ll_net_error layout serves both as this offline notice and as the empty-list
            // notice in initData.
            if (Tools.checkNetworkState(ConsultRecordActivity.this)) {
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
        return R.layout.activity_zw_user_consulation;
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
                // Back to page 1 so initData clears the list before adding, making a refresh
                // replace the rows.
                position = 1;
                mConsultationRecordController.consultationRecord(position, 10);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIsLoadMore = true;
                // If this page comes back empty, load-more is closed with no more data while the
                // cursor stays advanced.
                position++;
                mConsultationRecordController.consultationRecord(position, 10);
            }
        });
    }


    /**
     * Applies one page of results; mConsultInfo must not be null. Example: with 10 rows shown, a
     * load-more for page 2 returning 4 grows the list to 14 and finishes load-more normally; page
     * 3 returning nothing then ends load-more with no more data.
     */
    public void initData(ConsultInfo mConsultInfo) {
        //刷新完成
        if (mIsRefresh) {
            mSmartRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        //加载更多
        if (mIsLoadMore) {
            if ((mConsultInfo.getData() != null && mConsultInfo.getData().size() != 0)) {
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }
            mIsLoadMore = false;
        }
        // An empty first page still clears the rows shown before it.
        if (1 == position) {
            mData.clear();
            mConsultRecordAdapter.notifyDataSetChanged();
        }
        if (mConsultInfo.getData()!=null && mConsultInfo.getData().size() != 0) {
            for (int i = 0; i < mConsultInfo.getData().size(); i++) {
                mData.add(mConsultInfo.getData().get(i));
            }
            if (1 == position) {
                // Page 1 gets a new adapter over the same list; later pages only notify the
                // existing adapter.
                mConsultRecordAdapter = new ConsultRecordAdapter(ConsultRecordActivity.this, mData);
                lvComplaint.setAdapter(mConsultRecordAdapter);
            } else {
                mConsultRecordAdapter.setmDataList(mData);
                mConsultRecordAdapter.notifyDataSetChanged();
            }
        }
        // Tested after the merge, so the empty notice depends on all rows held, not only on this
        // page.
        if (mData.size() == 0) {
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("当前无咨询记录");
            mIvNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further replies from reaching initData once the activity is destroyed.
        mConsultationRecordController.unregisterEventBus();
    }

}
