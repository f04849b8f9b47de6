/*
 * Shows a paged list of system messages for one appid, with pull-to-refresh and load-more driving
 * SystemMessageDetailController. getIntentData reads appid, the screen title and a user-center
 * flag from either intent extras or a Uri. initViews sets the title, calls updateUnreadList for
 * appid and requests page 1. Each pull sets mIsRefresh or mIsLoadMore and moves position before
 * asking for a page of 10. initMessageDetailList takes the resulting page, uses those flags to end
 * the matching pull animation, and then replaces or extends mData depending on position.
 */
package com.midanor.zhengwuwang.activityuser;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.SystemMessageCommonUseAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.controller.SystemMessageDetailController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemExpressScheduleActivity extends BaseActivity {

    @BindView(R.id.lv_office)
    ListView lvExpressSchedule;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * These flags belong to this instance, so each screen keeps its own pull state.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    private SystemMessageDetailController mSystemMessageDetailController;
    /**
     * Holds every row loaded since the last page-1 result, and the adapter is given this same
     * list.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();
    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;
    /**
     * The 1-based page number of the latest request. initMessageDetailList compares it to 1 to
     * decide whether to rebuild the list or append to it.
     */
    private int position = 1;
    private String appid;
    private String activityName;
    /**
     * Passed unchanged into every page request. It is false for a Uri launch and whenever the
     * extra is missing.
     */
    private boolean isFromUserCenter;
    private TextView tvTime;

    @Override
    public int initLayout() {
        return  R.layout.activity_system_message_list_common_use;
    }

    @Override
    public void findViews() {
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(R.id.pull_refresh_layout);

        tvTime = (TextView) findViewById(R.id.tv_time);

    }

    @Override
    public void initViews() {


        // activityName stays null if the intent carried neither extras nor a Uri, and then the
        // title keeps its layout text. Every branch below ends up showing activityName itself.
        if (null!=activityName){
            if (activityName.equals("消息提醒")){
                tvTitle.setText("消息提醒");
            }else if (activityName.equals("快递记录")){
                tvTitle.setText("快递记录");
            }else {
                tvTitle.setText(activityName);
            }
        }

        mSystemMessageDetailController = new SystemMessageDetailController(this);
        mSystemMessageDetailController.updateUnreadList(appid);
        mSystemMessageDetailController.systemMessageDetailList(position, 10, appid,isFromUserCenter);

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

    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }


    @Override
    public void addListeners() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // 下拉刷新操作
                SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("HH:mm");
                String    date    =    sDateFormat.format(new    Date());
                tvTime.setText("最后更新："+date);
                mIsRefresh = true;
                position = 1;
                mSystemMessageDetailController.systemMessageDetailList(position, 10, appid,isFromUserCenter);
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews pullToRefreshLayout) {
                mIsLoadMore = true;
                // position moves forward before the request, for example from 2 to 3.
                // initMessageDetailList then sees a value other than 1 and appends instead of
                // rebuilding.
                position = position + 1;
                mSystemMessageDetailController.systemMessageDetailList(position, 10, appid,isFromUserCenter);
            }
        });
    }

    public void initMessageDetailList(SystemMessageInfo systemMessageInfo) {
        if (mIsRefresh) {
            // 千万别忘了告诉控件刷新完毕了哦！
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            // A null or empty page ends load-more with false, and a non-empty page ends it with
            // true.
            if (systemMessageInfo.getData().getData() != null && systemMessageInfo.getData().getData().size() != 0) {
                pullToRefreshLayout.loadmoreFinish(0, true);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, false);
            }
            mIsLoadMore = false;
        }
        // Page 1, whether from the first load or a refresh, drops the old rows before adding the
        // new ones. For example, after three pages of 10 rows, a refresh leaves only the fresh 10.
        if (1 == position) {
            mData.clear();
        }
        if (systemMessageInfo.getData().getData() != null) {
            for (int i = 0; i < systemMessageInfo.getData().getData().size(); i++) {
                mData.add(systemMessageInfo.getData().getData().get(i));
            }
            if (1 == position) {
                // Page 1 builds a new adapter over mData, while later pages hand the same list to
                // the existing adapter and notify it. Appending therefore needs an earlier page 1
                // that arrived with data, because only this branch creates
                // mSystemMessageCommonUseAdapter.
                mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(this, mData);
                lvExpressSchedule.setAdapter(mSystemMessageCommonUseAdapter);
            } else {
                mSystemMessageCommonUseAdapter.setmDataList(mData);
                mSystemMessageCommonUseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getIntentData() {
        // Extras take priority, and the Uri is read only when there are no extras at all. A Uri
        // launch takes appid from its serviceId query parameter and uses a fixed title.
        Bundle bundle = getIntent().getExtras();
        Uri uri = getIntent().getData();
        if (bundle != null) {
            appid = bundle.getString("appid");
            activityName = bundle.getString("activityName");
            isFromUserCenter = bundle.getBoolean("fromUserCenter", false);
        } else if (uri != null) {
            appid = uri.getQueryParameter("serviceId");
            activityName = "服务业务恢复通知";
            isFromUserCenter = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
