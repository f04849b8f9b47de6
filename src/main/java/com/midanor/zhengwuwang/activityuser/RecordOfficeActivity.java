/*
 * Shows a paged, pull-to-refresh list of office-service records. It works the same way as the
 * consultation list. initViews creates the controller and requests page 1 of 10. A pull down
 * resets the page counter to 1 and a pull up increments it before asking for the next 10. initData
 * receives an OfficeInfo, closes the open pull animation according to the flags, and rebuilds the
 * list on page 1 or appends on later pages. onDestroy unregisters the controller from EventBus.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.OfficeRecordAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.OfficeInfo;
import com.midanor.zhengwuwang.controller_user.OfficeRecordController;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 办事记录 */

public class RecordOfficeActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private PullableListView mOffice;
    private PullToRefreshLayoutNews pullToRefreshLayout;
    //数据实体类
    private List<OfficeInfo.DataBean> mData = new ArrayList<>();
    //适配器
    private OfficeRecordAdapter mOfficeRecordAdapter;
    /**
     * Static fields, shared across instances of this activity. They record which pull gesture is
     * waiting for data so that initData can finish the matching animation and clear the flag.
     */
    private static boolean mIsRefresh = false;
    private static boolean mIsLoadMore = false;
    private TextView tvTime;
    //页数
    private int position = 1;
    //控制层
    private OfficeRecordController mOfficeRecordController;
    @Override
    public int initLayout() {
        return R.layout.activity_system_message_list_common_use;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mOffice = (PullableListView) findViewById(R.id.lv_office);
        pullToRefreshLayout = (PullToRefreshLayoutNews) findViewById(R.id.pull_refresh_layout);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void initViews() {
        tvTitle.setText("办事记录");
        mOfficeRecordController=new OfficeRecordController(this);
        // The literal 1 matches the starting value of position, so the first page lands on the
        // replace path in initData. The adapter is then built over mData.
        mOfficeRecordController.officeRecord(1,10);
        mOfficeRecordAdapter=new OfficeRecordAdapter(this,mData);
        mOffice.setAdapter(mOfficeRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title string serves as the page name for both analytics agents, keeping this start
        // paired with the end call in onPause.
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
                // The counter is raised before the request: from page 3 shown, a pull up fetches
                // page 4 with 10 items.
                position++;
                mOfficeRecordController.officeRecord(position, 10);
            }

            /** 加载最顶部开始的数据。*/
            @Override
            public void onRefresh(PullToRefreshLayoutNews pullToRefreshLayout) {
                // Shows when the list was last refreshed, as HH:mm; at 09:30 the label becomes
                // 最后更新：09:30.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String time = simpleDateFormat.format(new Date());
                tvTime.setText("最后更新："+time);
                mIsRefresh = true;
                // Resetting to page 1 routes the response through the clear-and-replace branch of
                // initData.
                position = 1;
                mOfficeRecordController.officeRecord(position, 10);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    /**数据处理 */
    public void initData(OfficeInfo officeInfo) {
        if (mIsRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            mIsRefresh = false;
        }

        if (mIsLoadMore) {
            // Tells the layout whether more rows arrived; a null or empty page passes false.
            if (officeInfo.getData() != null && officeInfo.getData().size() != 0) {
                pullToRefreshLayout.loadmoreFinish(0, true);
            } else {
                pullToRefreshLayout.loadmoreFinish(0, false);
            }
            mIsLoadMore = false;
        }
        // On page 1 the old rows are dropped, and the adapter is handed the emptied list and
        // notified before any new rows are added. A null or empty first page therefore leaves the
        // view empty.
        if (1 == position) {
            mData.clear();
            mOfficeRecordAdapter.setmDataList(mData);
            mOfficeRecordAdapter.notifyDataSetChanged();
        }
        //数据判空并添加
        if (officeInfo.getData() != null && officeInfo.getData().size() != 0) {
            // Rows are added after the existing ones; 10 shown plus a 10-row page gives 20.
            for (int i = 0; i < officeInfo.getData().size(); i++) {
                mData.add(officeInfo.getData().get(i));
            }
            if (1 == position) {
                // Page 1 gets a new adapter set on the list view. Later pages reuse the current
                // adapter with the enlarged list.
                mOfficeRecordAdapter = new OfficeRecordAdapter(this, mData);
                mOffice.setAdapter(mOfficeRecordAdapter);
            } else {

                mOfficeRecordAdapter.setmDataList(mData);
                mOfficeRecordAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The controller's EventBus registration is released after the base teardown.
        super.onDestroy();
        //注销EventBus
        mOfficeRecordController.unregisterEventBus();
    }
}
