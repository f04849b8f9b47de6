/*
 * Shows the services of one exhibition booth. The booth code arrives in the intent under
 * TurnToConstant.DATA, and initViews hands it to BoothListController to fetch. The controller
 * calls back initBoothData, which fills the title and the adapter. The back text and the back
 * arrow both close the screen.
 */
package com.midanor.hzzwfw.booth;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.turn.TurnToConstant;
import com.midanor.zhengwuwang.base.BaseActivity;

public class BoothListActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvBack;
    private ImageView mIvBack;
    private RecyclerView mRvSubscribe;
    private BoothListAdapter mBoothListAdapter;
    private String mBoothCode;
    private BoothListController mBoothListController;

    /**
     * Building the launch intent here puts the id under the same key getIntentData reads.
     */
    public static Intent startIntentWithId(Context context, String id) {
        Intent intent = new Intent(context, BoothListActivity.class);
        intent.putExtra(TurnToConstant.DATA, id);
        return intent;
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.hz_activity_booth_list;
    }

    @Override
    public void findViews() {
        mTvTitle = findViewById(com.midanor.dtbase.R.id.tv_title);
        mTvBack = findViewById(com.midanor.dtbase.R.id.tv_back);
        mIvBack = findViewById(com.midanor.dtbase.R.id.iv_back);
        mRvSubscribe = findViewById(com.midanor.dtnews.R.id.rv_subscribe);
    }

    @Override
    public void initViews() {
        mRvSubscribe.setLayoutManager(new LinearLayoutManager(this));
        mBoothListAdapter = new BoothListAdapter();
        mRvSubscribe.setAdapter(mBoothListAdapter);

        // The controller keeps this activity so it can call initBoothData once data returns.
        mBoothListController = new BoothListController(this);
        // mBoothCode is set in getIntentData, so that must have run first; a missing code is sent
        // as an empty string rather than null.
        mBoothListController.fetchFixedExhibitionWithType(mBoothCode == null ? "" : mBoothCode);
    }

    @Override
    public void addListeners() {
        mTvBack.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void getIntentData() {
        mBoothCode = getIntent().getStringExtra(TurnToConstant.DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.midanor.dtbase.R.id.iv_back:
            case com.midanor.dtbase.R.id.tv_back:
                finish();
                break;
        }
    }

    public void initBoothData(ExhibitionWithTypeInfo exhibitionWithTypeInfo) {
        // Each level of the response is checked for null; if any is missing, the title and list
        // are left as they were.
        if (exhibitionWithTypeInfo != null && exhibitionWithTypeInfo.getData() != null && exhibitionWithTypeInfo.getData().getExhibitionInfo() != null) {
            mTvTitle.setText(exhibitionWithTypeInfo.getData().getExhibitionInfo().getName());
            // The adapter gets the service list and the exhibition name, which it passes along
            // when a row is tapped; notifyDataSetChanged then redraws all rows.
            mBoothListAdapter.setBoothList(exhibitionWithTypeInfo.getData().getServiceInfo());
            mBoothListAdapter.setBooth(exhibitionWithTypeInfo.getData().getExhibitionInfo().getName());
            mBoothListAdapter.notifyDataSetChanged();
        }
    }
}
