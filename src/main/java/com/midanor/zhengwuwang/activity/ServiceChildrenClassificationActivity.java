/*
 * Shows the child services of one service category, titled with the category name passed in the
 * launching intent. The list is fetched for the city saved in shared preferences, so initViews
 * depends on getIntentData having already filled activityName and exId. The child data is kept in
 * one list that is filled in place and then redrawn through the adapter. The subscribe and delete
 * controllers are handed to the adapter, and the public success methods only redraw the list. The
 * three controllers are created in initViews and unregistered from their event bus in onDestroy.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.ServiceClassificationAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ServiceChildrenBoothInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.ServiceChildrenBoothController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ServiceChildrenClassificationActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ListView lvClassification;

    private ServiceClassificationAdapter mServiceClassificationAdapter;
    /**
     * The list object is never reassigned, only cleared and refilled, so the instance handed to
     * the adapter stays the one being updated.
     */
    private List<ServiceChildrenBoothInfo.DataBean> mDataClassification = new ArrayList<>();// 子服务数据存储
    private SubscribeApplicationController mSubscribeApplicationController;
    private ServiceChildrenBoothController mServiceChildrenBoothController;
    private DeleteApplicationController mDeleteApplicationController;
    private String activityName;
    private String exId;

    @Override
    public int initLayout() {
        return R.layout.activity_service_classification;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        lvClassification = (ListView) findViewById(R.id.lv_service_item);
    }

    @Override
    public void initViews() {
        // Both this title and the fetch below read fields set in getIntentData, and they stay null
        // when the intent carries no extras.
        tvTitle.setText(activityName);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mServiceChildrenBoothController = new ServiceChildrenBoothController(this);
        // Uses the saved "city_location", or an empty string when none is stored, together with
        // the category id from the intent.
        mServiceChildrenBoothController.serviceChildrenBooth(SharedPreferencesUtil.getString("city_location", ""), exId);
        mServiceClassificationAdapter = new ServiceClassificationAdapter(this, mDataClassification, activityName, mSubscribeApplicationController, mDeleteApplicationController);
        lvClassification.setAdapter(mServiceClassificationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed here and in onPause, so both analytics agents get matching
        // start and end calls.
        MobclickAgent.onPageStart("服务分类");
        DataStatisticAgent.pageStart("服务分类");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务分类");
        DataStatisticAgent.pageEnd("服务分类");
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityName = bundle.getString("classname");
            exId = bundle.getString("exId");
        }
    }

    public void initChildrenList(ServiceChildrenBoothInfo serviceChildrenBoothInfo) {
        // Clearing first means a response whose data is null leaves the list empty rather than
        // showing stale entries.
        mDataClassification.clear();
        if (serviceChildrenBoothInfo.getData() != null) {
            for (int i = 0; i < serviceChildrenBoothInfo.getData().size(); i++) {
                mDataClassification.add(serviceChildrenBoothInfo.getData().get(i));
            }
        }
        // The adapter must be notified after the in-place refill, or the ListView keeps drawing
        // the old rows.
        mServiceClassificationAdapter.notifyDataSetChanged();
    }

    /**
     * 订阅操作
     */
    public void subscribeSuccess() {
        // No local data changes here; the list is only redrawn after a subscription.
        mServiceClassificationAdapter.notifyDataSetChanged();
    }

    /**
     * 删除操作
     */
    public void deleteSuccess(){
        mServiceClassificationAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each controller's event bus registration is released so that no further events are
        // delivered to this destroyed activity.
        mServiceChildrenBoothController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
    }

}
