/*
 * Shows a grid of application entries for an exhibition id taken from a deep-link intent.
 * getIntentData reads exhibitionid, and initViews creates three controllers and requests the
 * exhibition using the stored city location. initZwfuExhibition copies the returned entries into a
 * shared list and binds a fresh adapter that also receives the subscribe and delete controllers.
 * subscribeSuccess and deleteSuccess only redraw the grid, and onDestroy unregisters all three
 * controllers from the event bus.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.adapter.ApplicationMayLikeAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.controller.ZwfwExhibitionController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ZwfwExhibitionIdActivity extends BaseActivity {

    private String mExhibitionId;
    private RelativeLayout rlBack;
    private TextView tvTitle;

    private GridView gvZwfuExhibition;
    /**
     * The same list instance is cleared and refilled on each load and handed to every adapter
     * built from it.
     */
    private List<ApplicationInfo.DataBean> mDataZwfwExhibition = new ArrayList<>();
    private ApplicationMayLikeAdapter mZwfwExhibitionAdapter;

    private ZwfwExhibitionController mZwfwExhibitionController;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_zwfw_exhibition_gridview;
    }

    @Override
    public void findViews() {

        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        gvZwfuExhibition = (GridView) findViewById(com.eldero.android.zhejiang.activity.R.id.gv_zwfw_exhibition);
    }

    @Override
    public void initViews() {

        tvTitle.setText("展台详情");

        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mZwfwExhibitionController = new ZwfwExhibitionController(this);

        // The city code falls back to an empty string when nothing is stored. mExhibitionId is
        // passed as is and may be null if the intent lacked the parameter.
        mZwfwExhibitionController.zwfwExhibition(SharedPreferencesUtil.getString(
                "city_location", ""), mExhibitionId);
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

    public void initZwfuExhibition(ApplicationInfo zwfwExhibitionInfo) {

        mDataZwfwExhibition.clear();

        // A null data list counts as zero items, so the grid shows empty rather than throwing.
        int zwfwExhibitionNum = zwfwExhibitionInfo.getData() == null ? 0 : zwfwExhibitionInfo.getData().size();

        for (int i = 0; i < zwfwExhibitionNum; i++) {
            mDataZwfwExhibition.add(zwfwExhibitionInfo.getData().get(i));
        }

        // A new adapter is built on every load instead of refreshing the existing one.
        mZwfwExhibitionAdapter = new ApplicationMayLikeAdapter(this, mDataZwfwExhibition, mSubscribeApplicationController,
                mDeleteApplicationController);
        gvZwfuExhibition.setAdapter(mZwfwExhibitionAdapter);

    }

    /**
     * The adapter is null until initZwfuExhibition has run, so this and deleteSuccess throw
     * NullPointerException if called before the first load.
     */
    public void subscribeSuccess() {
        mZwfwExhibitionAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess() {
        mZwfwExhibitionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIntentData() {

        Intent intent = getIntent();
        String action = intent.getAction();

        if (action != null) {
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri url = intent.getData();
                if (url != null) {
                    // Without an ACTION_VIEW action and a data URI, mExhibitionId stays null.
                    mExhibitionId = url.getQueryParameter("exhibitionid");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three controllers are created in initViews, so these calls depend on initViews
        // having run.
        mZwfwExhibitionController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
    }

}
