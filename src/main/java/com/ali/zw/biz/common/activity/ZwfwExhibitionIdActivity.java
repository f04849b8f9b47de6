/*
 * Shows the apps of one exhibition stand in a grid. getIntentData takes the stand id from the
 * exhibitionid parameter of a VIEW intent URI. initViews creates the subscribe, delete and
 * exhibition controllers, then requests the stand's apps using the saved "city_location" value and
 * that id. initZwfuExhibition copies the returned entries into a shared list and installs a fresh
 * adapter that holds the subscribe and delete controllers. subscribeSuccess and deleteSuccess
 * redraw the grid, and onDestroy unregisters all three controllers from the event bus.
 */
package com.ali.zw.biz.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.common.ZwfwExhibitionController;
import com.ali.zw.biz.workservice.adapter.ApplicationMayLikeAdapter;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class ZwfwExhibitionIdActivity extends BaseActivity {
    private ZwfwExhibitionController mZwfwExhibitionController;
    //展台的应用列表
    private GridView gvZwfuExhibition;
    private ApplicationMayLikeAdapter mZwfwExhibitionAdapter;
    /**
     * The same list instance is handed to every adapter and is refilled in place each time results
     * arrive.
     */
    private List<ApplicationInfo.DataBean> mDataZwfwExhibition = new ArrayList<ApplicationInfo.DataBean>();
    //订阅和删除应用
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    //展台 id
    private String mExhibitionId;
    //标题
    private RelativeLayout rlBack;
    private TextView tvTitle;

    @Override
    public void findViews() {
        rlBack = (RelativeLayout)findViewById(com.ali.zw.router.R.id.rl_back);
        tvTitle = (TextView)findViewById(com.ali.zw.router.R.id.tv_title);
        // Views are looked up by hand, so each cast must match the view type in the layout.
        gvZwfuExhibition=(GridView)findViewById(com.eldero.android.zhejiang.activity.R.id.gv_zwfw_exhibition);
    }

    @Override
    public void initViews() {
        tvTitle.setText("展台详情");
        mSubscribeApplicationController=new SubscribeApplicationController(this);
        mDeleteApplicationController=new DeleteApplicationController(this);
        mZwfwExhibitionController=new ZwfwExhibitionController(this);
        // An unsaved city falls back to "", and mExhibitionId is null when the launch was not a
        // VIEW intent with that parameter.
        mZwfwExhibitionController.zwfwExhibition(SharedPreferencesUtil.getString("city_location",""),mExhibitionId);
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

    public void initZwfuExhibition(ApplicationInfo applicationInfo) {
        // Clearing first makes new results replace old ones: a response of 3 apps after one of 5
        // leaves 3, not 8.
        mDataZwfwExhibition.clear();
        // Null data counts as zero entries, which gives an empty grid.
        int size = applicationInfo.getData() == null ? 0 : applicationInfo.getData().size();
        for (int i = 0; i < size; i++) {
            mDataZwfwExhibition.add(applicationInfo.getData().get(i));
        }
        // A new adapter is built on every result instead of refreshing the old one.
        mZwfwExhibitionAdapter=new ApplicationMayLikeAdapter(this,mDataZwfwExhibition,mSubscribeApplicationController,mDeleteApplicationController);
        gvZwfuExhibition.setAdapter(mZwfwExhibitionAdapter);
    }

    public void subscribeSuccess(){
        // The adapter exists only once initZwfuExhibition has run, so this needs results to have
        // arrived first.
        mZwfwExhibitionAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess(){
        // This refreshes the grid the same way as a subscribe does.
        mZwfwExhibitionAdapter.notifyDataSetChanged();
    }
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action == null || !Intent.ACTION_VIEW.equals(action)) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            mExhibitionId = uri.getQueryParameter("exhibitionid");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three controllers come from initViews, which must have run before this point.
        mZwfwExhibitionController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
    }


    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_zwfw_exhibition_gridview;
    }
}
