/*
 * Shows the services of one exhibition booth as a list. The booth code comes in through the
 * intent, and initViews sets up the list and asks BoothListController to fetch. The controller
 * calls initBoothData back with the result, which sets the title and hands the services and booth
 * name to BoothListAdapter. Both the back text and the back icon close the screen.
 */
package com.ali.zw.biz.certificate.booth;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.zhengwuwang.base.BaseActivity;

public class BoothListActivity extends BaseActivity implements View.OnClickListener {

    private BoothListAdapter mBoothListAdapter;
    private BoothListController mBoothListController;

    private String mBoothCode;
    private TextView mTvTitle;
    private TextView mTvBack;
    private ImageView mIvBack;
    private RecyclerView mRvSubscribe;

    /**
     * Builds the intent that opens this screen; the booth id goes under the "Data" extra, which
     * getIntentData reads back into mBoothCode.
     */
    public static Intent startIntentWithId(Context context, String boothId) {
        Intent intent = new Intent(context, BoothListActivity.class);
        intent.putExtra("Data", boothId);
        return intent;
    }

    @Override
    public void findViews() {
        // The title and back view ids come from the router module's R, while the list id and
        // layout come from the activity module's R.
        mTvTitle = findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_title);
        mTvBack = findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_back);
        mIvBack = findViewByIdWithAutoCast(com.ali.zw.router.R.id.iv_back);
        mRvSubscribe = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.rv_subscribe);
    }

    @Override
    public void initViews() {
        mRvSubscribe.setLayoutManager(new LinearLayoutManager(this));
        mBoothListAdapter = new BoothListAdapter();
        mRvSubscribe.setAdapter(mBoothListAdapter);
        mBoothListController = new BoothListController(this);
        // mBoothCode is read here, so getIntentData must have run before initViews for the real
        // code to be sent; a null code is sent as "".
        mBoothListController.fetchFixedExhibitionWithType(mBoothCode == null ? "" : mBoothCode);
    }

    @Override
    public void addListeners() {
        mTvBack.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void getIntentData() {
        mBoothCode = getIntent().getStringExtra("Data");
    }

    /**
     * A null info, data or exhibition info leaves the screen as it was. The exhibition name is
     * both the title and the booth label each row passes on when tapped. notifyDataSetChanged is
     * needed because the adapter setters only swap fields.
     */
    public void initBoothData(ExhibitionWithTypeInfo exhibitionWithTypeInfo) {
        if (exhibitionWithTypeInfo != null &&
                exhibitionWithTypeInfo.getData() != null &&
                exhibitionWithTypeInfo.getData().getExhibitionInfo() != null) {
            mTvTitle.setText(exhibitionWithTypeInfo.getData().getExhibitionInfo().getName());
            mBoothListAdapter.setBoothList(exhibitionWithTypeInfo.getData().getServiceInfo());
            mBoothListAdapter.setBooth(exhibitionWithTypeInfo.getData().getExhibitionInfo().getName());
            mBoothListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ali.zw.router.R.id.iv_back || id == com.ali.zw.router.R.id.tv_back) {
            finish();
        }
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.hz_activity_booth_list;
    }

}
