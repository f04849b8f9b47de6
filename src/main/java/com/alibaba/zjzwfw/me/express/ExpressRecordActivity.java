/*
 * Shows a paged list of system messages for one appid, fetched through
 * SystemMessageDetailController in pages of 10. getIntentData reads the appid, title and
 * user-center flag, and initViews uses them to mark the appid's messages via updateUnreadList and
 * request page 1. Pull-to-refresh resets position to 1 and load-more moves it forward.
 * initMessageDetailList and showErrorMsg are the two result entry points. Both end whichever
 * gesture mIsRefresh or mIsLoadMore marks as pending, and both rely on position to tell a first
 * page, which replaces the list, from a later page, which is appended.
 */
package com.alibaba.zjzwfw.me.express;

import com.midanor.zhengwuwang.bean.SystemMessageInfo;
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

import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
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
 * 快递记录
 */

public class ExpressRecordActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    /**
     * Accumulated rows for all pages loaded so far, and the list handed to the adapter; it is
     * cleared whenever a page-1 result arrives.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();
    /**
     * Created only when a page-1 result carries rows; later pages reuse it through setmDataList.
     */
    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;

    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_office)
    ListView lvExpressSchedule;
    @BindView(com.eldero.android.zhejiang.activity.R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_no_content)
    ImageView mIvNoContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_no_content)
    TextView mTvNoContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String appid;
    private String activityName;
    /**
     * One-based page number sent with every request. Refresh sets it to 1, load-more adds 1, and a
     * failed load-more subtracts 1 again.
     */
    private int position = 1;
    /**
     * These flags mark which gesture is waiting, so a response ends only that animation. Each
     * instance of this activity keeps its own flags.
     */
    private boolean mIsRefresh;
    private boolean mIsLoadMore;
    /**
     * Starts true and changes only on a load-more result; a null or empty page turns it false.
     */
    private boolean mHasMore = true;
    private boolean isFromUserCenter; // 标识是否从用户中心页面跳转而来

    private SystemMessageDetailController mSystemMessageDetailController;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_zw_system_message_list_common_use;
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        Uri data = getIntent().getData();
        // Extras take priority over the Uri. When both are null, appid and activityName stay null
        // and the flag stays false.
        if(bundle != null){
            appid = bundle.getString("appid");
            activityName = bundle.getString("activityName");
            isFromUserCenter = bundle.getBoolean("fromUserCenter", false);
        } else if (data != null) {
            // A deep link supplies the appid through its serviceId query parameter and always gets
            // a fixed title.
            appid = data.getQueryParameter("serviceId");
            activityName = "服务业务恢复通知";
            isFromUserCenter = false;
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        // A null name leaves the layout's own title text. Every branch shows the name as received.
        if(activityName != null){
            if(activityName.equals("消息提醒")){
                tvTitle.setText("消息提醒");
            }else if(activityName.equals("快递记录")){
                tvTitle.setText("快递记录");
            }else{
                tvTitle.setText(activityName);
            }
        }

        mSystemMessageDetailController = new SystemMessageDetailController(this);
        mSystemMessageDetailController.updateUnreadList(appid);
        mSystemMessageDetailController.systemMessageDetailList(position,10,appid,isFromUserCenter);

        // The page-1 request was already sent above; this check only decides whether the error
        // panel is shown. A SocketException leaves the panel unchanged.
        try{
            if(!Tools.checkNetworkState(this)) mLlNetError.setVisibility(View.VISIBLE);
            else mLlNetError.setVisibility(View.GONE);
        }catch (SocketException ex){
            ex.printStackTrace();
        }

        LogUtil.d("express_record_activity_new");
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack(){
        finish();
    }

    @Override
    public void addListeners() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout pRefreshLayout) {
                new SimpleDateFormat("HH:mm").format(new Date());
                mIsRefresh = true;
                position = 1;
                mSystemMessageDetailController.systemMessageDetailList(position,10,appid,isFromUserCenter);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                mIsLoadMore = true;
                // For example, after page 1 the next pull asks for page 2; if that request fails,
                // showErrorMsg sets the number back to 1.
                ++position;
                mSystemMessageDetailController.systemMessageDetailList(position,10,appid,isFromUserCenter);
            }
        });
    }

    /**
     * Ends whichever gesture is waiting, without touching data. A failed load-more steps the
     * page number back so the same page is requested again. The footer state reuses the last mHasMore.
     */
    public void showErrorMsg(){
        if(mIsRefresh){
            mSmartRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        if(mIsLoadMore){
            if(mHasMore)mSmartRefreshLayout.finishLoadMore();
            else mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mIsLoadMore = false;
            // For example, a failed request for page 3 sets position back to 2, so the next pull
            // asks for page 3 again.
            --position;
        }
    }

    /**
     * Merges one page of results into the list. It reads systemMessageInfo.getData() without a
     * null check, so the caller must pass a result whose outer data is present.
     */
    public void initMessageDetailList(SystemMessageInfo systemMessageInfo){
        if(mIsRefresh){
            mSmartRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        if(mIsLoadMore){
            // A null or empty page counts as the end of the list, and the footer then switches to
            // its no-more-data state.
            mHasMore = systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() != 0;
            if(mHasMore)mSmartRefreshLayout.finishLoadMore();
            else mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mIsLoadMore = false;
        }
        // Clearing before rows are added makes a refresh replace the list instead of appending to
        // it. Notifying here stops stale rows from showing when the new page 1 comes back empty.
        if(1 == position){
            mData.clear();
            if(mSystemMessageCommonUseAdapter != null)mSystemMessageCommonUseAdapter.notifyDataSetChanged();
        }
        if(systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() > 0){
            mData.addAll(systemMessageInfo.getData().getData());
            if(1 == position){
                mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(ExpressRecordActivity.this,mData);
                lvExpressSchedule.setAdapter(mSystemMessageCommonUseAdapter);
            }else {
                mSystemMessageCommonUseAdapter.setmDataList(mData);
                mSystemMessageCommonUseAdapter.notifyDataSetChanged();
            }
        }
        //无数据
        if(mData.size() == 0){
            mLlNetError.setVisibility(View.VISIBLE);
            mTvNoContent.setText("暂无内容");
            mIvNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
        }else mLlNetError.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
