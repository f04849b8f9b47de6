/*
 * Shows a paged list of today's-concern items, backed by one shared list, mDataNews, that a
 * TodayConcernDetailAdapter displays. initViews shows or hides the network-error layout, then asks
 * CMStodayConcernDetailController for cached data and for page 0. Pull-to-refresh resets the page
 * index to 0, and load-more advances it by one. Each gesture sets a flag that
 * cmStodayConcernDetail and cmStodayConcernDetailFail read to finish the matching animation.
 * onDestroy releases the controller's event-bus registration.
 */
package com.midanor.zhengwuwang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.adapter.TodayConcernDetailAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.midanor.zhengwuwang.controller.CMStodayConcernDetailController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.eldero.android.zhejiang.activity.R;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodayConcernActivity extends BaseActivity{
    private TextView tvTitle;
    private TextView tvTime;
    private RelativeLayout rlBack;
    private PullableListView lvTodayConcern;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private TodayConcernDetailAdapter mTodayConcernAdapter;
    private CMStodayConcernDetailController mCmStodayConcernDetailController;
    private List<CMStodayConcernInfo.DataBean> mDataNews=new ArrayList<>();
    /**
     * Static, so these flags are shared across instances; a gesture handler sets one, and a result
     * or failure handler clears it after finishing that gesture's animation once.
     */
    private static boolean mIsRefresh=false;
    private static boolean mIsLoadMore=false;
    /**
     * Page index, not an item offset: 0 is the first page, which clears and rebuilds the list, and
     * each load-more adds one.
     */
    private int position=0;

    @Override
    public int initLayout() {
        return R.layout.activity_today_concern;
    }

    @Override
    public void findViews() {
        tvTitle= (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack= (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        lvTodayConcern= (PullableListView) findViewById(R.id.lv_today_concern);
        layoutNetError= (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent= (TextView) findViewById(R.id.tv_no_content);
        ivNoContent= (ImageView) findViewById(R.id.iv_no_content);
        pullToRefreshLayout= (PullToRefreshLayoutNews) findViewById(R.id.pull_refresh_layout);
        tvTime= (TextView) findViewById(com.midanor.dtnews.R.id.tv_time);

    }

    @Override
    public void initViews() {
        tvTitle.setText("今日关注");
        // Only the error layout's visibility depends on this check; a SocketException is printed
        // and leaves the layout as it was.
        try {
            if(!Tools.checkNetworkState(this)){
                layoutNetError.setVisibility(View.VISIBLE);
            }else{
                layoutNetError.setVisibility(View.GONE);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // The adapter is attached before any data arrives, so the list has an adapter even if
        // every request fails.
        mTodayConcernAdapter=new TodayConcernDetailAdapter(this,mDataNews);
        lvTodayConcern.setAdapter(mTodayConcernAdapter);
        mCmStodayConcernDetailController=new CMStodayConcernDetailController(this);
        // The cache is requested before page 0, which uses the stored "isvwebis" value, defaulting
        // to "1".
        mCmStodayConcernDetailController.getCacheData();
        mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"),position,10);

    }
    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Shows the clock time of the gesture, e.g. a refresh at 14:05 shows "最后更新：14:05".
                SimpleDateFormat sDateFormat= new SimpleDateFormat("HH:mm");
                String date = sDateFormat.format(new Date());
                tvTime.setText("最后更新："+date);
                mIsRefresh=true;
                // Resetting to 0 makes the result handler clear the list and replace it instead of
                // appending.
                position=0;
                mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"),position,10);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore=true;
                // Incremented before the request; if it fails, cmStodayConcernDetailFail
                // decrements it again so the next load-more asks for the same page.
                ++position;
                mCmStodayConcernDetailController.todayConcernDetail(SharedPreferencesUtil.getString("isvwebis","1"),position,10);

            }
        });
    }

    @Override
    public void getIntentData() {
    }

    public void cmStodayConcernDetail(CMStodayConcernInfo cmStodayConcernInfo){
        // 0 here on a result versus 1 in the failure handler tells the layout which outcome to
        // show.
        if(mIsRefresh){
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh=false;
        }
        if(mIsLoadMore) {
            // The boolean tells the layout whether this page brought new rows.
            if(cmStodayConcernInfo.getData()!=null&&cmStodayConcernInfo.getData().size()!=0){
                pullToRefreshLayout.loadmoreFinish(0,true);//显示刷新数据，则为true
            }else{
                pullToRefreshLayout.loadmoreFinish(0,false);//没有刷新数据，则为false
            }
            mIsLoadMore=false;
        }
        // The clear runs even when the page is empty, so a refresh that returns nothing leaves an
        // empty list.
        if(position==0){
            mDataNews.clear();
        }
        // An empty first page reuses the error layout as a "暂无内容" empty state; an empty later page
        // changes nothing and keeps the rows already shown.
        if(cmStodayConcernInfo.getData()==null||cmStodayConcernInfo.getData().size()==0){
            if(position==0){
                layoutNetError.setVisibility(View.VISIBLE);
                tvNoContent.setText("暂无内容");
                ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
            }
        }else{
            layoutNetError.setVisibility(View.GONE);
            for(int i=0;i<cmStodayConcernInfo.getData().size();i++){
                mDataNews.add(cmStodayConcernInfo.getData().get(i));
            }
            // Page 0 gets a fresh adapter, while later pages notify the existing one: page 0 with
            // 10 items shows 10, and page 1 with 10 more makes mDataNews 20 before the notify.
            if(position==0){
                mTodayConcernAdapter=new TodayConcernDetailAdapter(this,mDataNews);
                lvTodayConcern.setAdapter(mTodayConcernAdapter);
            }else{
                mTodayConcernAdapter.setmDataList(mDataNews);
                mTodayConcernAdapter.notifyDataSetChanged();
            }
        }
    }

    public void cmStodayConcernDetailFail(){
        if(mIsRefresh){
            pullToRefreshLayout.refreshFinish(1);
            mIsRefresh=false;
        }
        if(mIsLoadMore){
            pullToRefreshLayout.loadmoreFinish(1,true);//失败后可再次加载同一页
            mIsLoadMore=false;
            // Undoes the pre-increment, e.g. a failed request for page 2 sets position back to 1,
            // so the retry asks for page 2 again.
            --position;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCmStodayConcernDetailController.unregisterEventBus();
    }
}
