/*
 * Shows a titled page of booths in a vertical list. The title and page id come from intent extras,
 * and a controller is asked to fetch the page's exhibition data for the stored city and token.
 * setPageExhibition then fills the shared list and refreshes the adapter.
 */
package com.midanor.dtsubject.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.annotation.Router;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.common.GlobalConstant;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtsubject.R;
import com.midanor.dtsubject.adapter.SpecialBoothsAdapter;
import com.midanor.dtsubject.controller.SelectPageExhibitionController;

import java.util.ArrayList;
import java.util.List;

@Router("SpecialDetailsActivity")
public class SpecialDetailsActivity extends BaseActivity {


    private ImageView mIvBack;
    private TextView mTvBack;
    private TextView mTvTitle;

    private RecyclerView lvBooths;
    /**
     * This list object goes to the adapter and is only changed in place, never reassigned, so the
     * adapter and activity see the same data.
     */
    private List<SelectPageExInfo.DataBeanX> mBoothListData = new ArrayList<>();
    private SpecialBoothsAdapter mSpecialBoothsAdapter;
    private SelectPageExhibitionController mSelectPageExhibitionController;
    private String mTitle;
    private String mPageId;

    @Override
    protected int initLayout() {
        return R.layout.dtsubject_activity_special_details;
    }

    @Override
    protected void findView() {
        mIvBack = (ImageView) findViewById(R.id.iv_left);
        mTvBack = (TextView)findViewById(R.id.tv_rightOfLeft);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        lvBooths = (RecyclerView)findViewById(R.id.lv_booths);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because both the title and the fetch below depend on the fields it sets.
        getIntentData();

        mTvTitle.setText(mTitle == null ? "" : mTitle);

        mSelectPageExhibitionController = new SelectPageExhibitionController(this);
        // With no page id, no request is made and the list stays empty. The city code falls back
        // to the global default and the token falls back to an empty string.
        if (!TextUtils.isEmpty(mPageId))
            mSelectPageExhibitionController.fetchPageExhibition(mPageId,
                    SharedPreferencesUtil.getString("city_location", GlobalConstant.DEFAULT_CITY_CODE),
                    SharedPreferencesUtil.getString("access_token", ""));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvBooths.setLayoutManager(linearLayoutManager);
        mSpecialBoothsAdapter = new SpecialBoothsAdapter(this, mBoothListData);
        lvBooths.setAdapter(mSpecialBoothsAdapter);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Both fields are read only when a title is present, so a page id without an activityName
        // extra is ignored and no fetch happens.
        if (bundle != null && bundle.getString("activityName") != null) {
            mTitle = bundle.getString("activityName");
            mPageId = bundle.getString("pageId");
        }
    }

    @Override
    protected void initListener() {


        mIvBack.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           SpecialDetailsActivity.this.finish();
                                       }
                                   });



    }

    /**
     * Replaces the contents rather than appending. A null or empty response clears the list, which
     * then redraws as empty.
     */
    public void setPageExhibition(SelectPageExInfo selectPageExInfo) {
        mBoothListData.clear();
        if (selectPageExInfo.getData() != null && selectPageExInfo.getData().size() != 0) {
            mBoothListData.addAll(selectPageExInfo.getData());
        }
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }


}
