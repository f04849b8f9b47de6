/*
 * Shows the user's office records as a pull-to-refresh list that is fetched through
 * OfficeRecordController ten at a time. initViews requests page 1. It also reads a config whose
 * name and url can reveal a right-hand button that opens a web page. Refresh and load-more
 * gestures set a static flag and request page 1 or the next page. initData takes each OfficeInfo
 * page, ends whichever gesture is pending, and either replaces or extends mData. It then shows the
 * no-content view when mData is empty.
 */
package com.midanor.zjzwfw.feature.record;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.controller_user.OfficeRecordController;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.adapter.OfficeRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.OfficeInfo;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class RecordOfficeActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ImageView mIvNoContent;
    private LinearLayout mLlNetError;
    private PullableListView mOffice;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private TextView tvTime;
    private TextView mTvNoContent;
    /**
     * Both flags are static, so all instances of this activity share them. A gesture sets one, and
     * initData clears it when that gesture's result arrives.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    private List<OfficeInfo.DataBean> mData = new ArrayList<>();
    private OfficeRecordController mOfficeRecordController;
    private OfficeRecordAdapter mOfficeRecordAdapter;
    /**
     * Holds the most recently requested page. It starts at 1, a refresh resets it to 1 and each
     * load-more adds one. initData reads it to choose between replacing and appending.
     */
    private int position = 1;
    private TextView tvRightBtn;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_system_message_list_common_use;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.alibaba.gov.log.R.id.tv_title);
        tvRightBtn = findViewByIdWithAutoCast(com.ali.zw.jupiter.R.id.tv_right);
        rlBack = findViewByIdWithAutoCast(com.alibaba.gov.log.R.id.rl_back);
        mOffice = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.lv_office);
        pullToRefreshLayout = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        tvTime = findViewByIdWithAutoCast(cn.com.norronix.zjmpay.R.id.tv_time);
        mLlNetError = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        mIvNoContent = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        mTvNoContent = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_no_content);

    }

    @Override
    public void getIntentData() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initViews() {
        tvTitle.setText("办事记录");
        mOfficeRecordController = new OfficeRecordController(this);
        // The first request uses the same page number and page size as the gestures, which matches
        // position's starting value of 1.
        mOfficeRecordController.officeRecord( 1, 10);



        // A missing name or url key makes getString throw. The error consumer below then logs it
        // and the button stays hidden. The button also stays hidden when name is an empty string.
        mOfficeRecordController.getConfig()
                .doOnSuccess(s -> {
                    JSONObject ob = new JSONObject(s);
                    String title = ob.getString("name");
                    String url = ob.getString("url");
                    if(!title.isEmpty()){
                        tvRightBtn.setText(title);
                        tvRightBtn.setOnClickListener(v->{
                            OpenH5Util.openH5(RecordOfficeActivity.this,url);
                        });
                        tvRightBtn.setVisibility(View.VISIBLE);
                    }
        }).subscribe(s->{},e->{
                    LogUtil.w("",e);

                });
        // The adapter is built over mData itself, so later changes to mData appear once the
        // adapter is notified.
        mOfficeRecordAdapter = new OfficeRecordAdapter(this, mData);
        mOffice.setAdapter(mOfficeRecordAdapter);
        // This only toggles ll_net_error. initData reuses the same container as the no-content
        // view.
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
                // Stamps the local time as hours and minutes. For example, a refresh at 14:05
                // shows 最后更新：14:05.
                SimpleDateFormat sDateFormat = new SimpleDateFormat(
                        "HH:mm");
                final String time = sDateFormat.format(new Date());
                tvTime.setText("最后更新：" + time);
                mIsRefresh = true;
                position = 1;
                mOfficeRecordController.officeRecord(position, 10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // The page number grows before the request. After the first page, the first
                // load-more asks for page 2 and the next one asks for page 3.
                position++;

                mOfficeRecordController.officeRecord(position, 10);
            }
        });
    }

    public void initData(OfficeInfo mOfficeInfo) {
        if (mIsRefresh) {//刷新
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {//加载更多
            // Passes false when the returned page is null or empty and true otherwise.
            if (mOfficeInfo.getData() == null || mOfficeInfo.getData().size() == 0) {
                pullToRefreshLayout.loadmoreFinish(0, false);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, true);
            }
            mIsLoadMore = false;
        }
        // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
        // appending to it. For example, 10 rows plus a refreshed page of 10 leaves 10 rows, not
        // 20.
        if (1 == position) {
            mData.clear();
            mOfficeRecordAdapter.notifyDataSetChanged();
        }
        if (mOfficeInfo.getData() != null && mOfficeInfo.getData().size() != 0) {
            for (int i = 0; i < mOfficeInfo.getData().size(); i++) {
                mData.add(mOfficeInfo.getData().get(i));
            }
            // Page 1 rebuilds the adapter and reattaches it. Later pages pass the same grown list
            // to the existing adapter and notify it, which keeps the rows already shown.
            if (1 == position) {
                mOfficeRecordAdapter = new OfficeRecordAdapter(this, mData);
                mOffice.setAdapter(mOfficeRecordAdapter);
            } else {
                mOfficeRecordAdapter.setmDataList(mData);
                mOfficeRecordAdapter.notifyDataSetChanged();
            }
        }
        // The no-content state reuses the ll_net_error container with its own text and image. It
        // appears only when no rows are held at all, not when a later page merely comes back
        // empty.
        if(mData.size()==0){
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("当前无办事记录");
            mIvNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
        }else {
            mLlNetError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mOfficeRecordController is only assigned in initViews, so this call relies on initViews
        // having run before the activity is destroyed.
        mOfficeRecordController.unregisterEventBus();
    }
}
