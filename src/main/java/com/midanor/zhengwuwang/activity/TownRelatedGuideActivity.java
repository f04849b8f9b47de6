/*
 * Lists the guide counts per sub-region under an area and lets the user open one region's guides.
 * The intent's action picks the mode: with no action, the query uses the parent and child codes;
 * with an action, it uses the city code for both. The controller answers through setResult, which
 * builds a parallel list of display names and stats rows that share the same positions.
 * onItemClick passes the search text, the row's region code and its display name to
 * TownGuideDetailActivity under the keys that activity reads.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.adapter.AreaGuideAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.midanor.zhengwuwang.controller.TownRelatedGuideController;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TownRelatedGuideActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView mTvBack;
    @BindView(com.ali.zw.jupiter.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_related_guide)
    TextView mTvRelatedGuide;
    @BindView(R.id.tv_related_num)
    TextView mTvRelatedNum;
    @BindView(R.id.rl_sub_head)
    RelativeLayout rlSubHead;
    @BindView(R.id.lv_simple)
    ListView mLvSimple;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    private String search, areaName, cityCode, action, parentCode;
    private String childCode;
    private TownRelatedGuideController mRelatedGuideController;
    private AreaGuideAdapter mAreaAdapter;
    /**
     * Stats rows from the response; each index matches the display name at the same index in
     * mNameList.
     */
    private List<GuideInfo.DataBean.StatisticsBean> mList = new ArrayList<>();
    /**
     * Display names for the rows, including a placeholder for null partition entries; onItemClick
     * indexes it together with mList.
     */
    private List<String> mNameList = new ArrayList<>();


    @Override
    public void initViews() {
        mEtSearch.setText(search);
        // The search box only shows the query and cannot be edited on this screen.
        mEtSearch.setEnabled(false);
        mRelatedGuideController = new TownRelatedGuideController(this);
        mAreaAdapter = new AreaGuideAdapter(this, mList);
        mLvSimple.setFooterDividersEnabled(false);
        mLvSimple.setAdapter(mAreaAdapter);
        // Runs after the controller is created, because setTitle starts the request.
        setTitle();
    }

    private void setTitle() {
        if (null != areaName) {
            mTvRelatedGuide.setText(areaName + "以下社区、村相关指南");
        }
        // With no action, the request uses parentCode and childCode. Otherwise cityCode fills both
        // parameters.
        if (TextUtils.isEmpty(action))
            mRelatedGuideController.getGuide(search, parentCode, childCode);
        else {
            mRelatedGuideController.getGuide(search, cityCode, cityCode);
        }
    }

    @Override
    public void addListeners() {
        mLvSimple.setOnItemClickListener(this);
    }

    @Override
    public void getIntentData() {
        action = getIntent().getAction();
        // The field is set only when the extra is non-empty; otherwise search stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search")))
            search = getIntent().getStringExtra("search");
        if (TextUtils.isEmpty(action)) {
            areaName = getIntent().getStringExtra("childName");
            childCode = getIntent().getStringExtra("child");
            parentCode = getIntent().getStringExtra("parentCode");
        } else {
            areaName = getIntent().getStringExtra("areaName");
            cityCode = getIntent().getStringExtra("cityCode");
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_related_guide;
    }

    @Override
    public void findViews() {

    }

    @OnClick({com.ali.zw.router.R.id.tv_back, com.ali.zw.jupiter.R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ali.zw.router.R.id.tv_back:
                finish();
                break;
            case com.ali.zw.jupiter.R.id.tv_cancel:
                turnToActivityWithFinish(SearchActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mRelatedGuideController.unregisterEventBus();
        super.onDestroy();
    }

    public void setResult(GuideInfo result, PartitionInfo partitionList) {
        // Returns early if any part of the response is missing, leaving the screen as it was.
        if (result == null || partitionList == null || result.getData() == null)
            return;
        // A total of zero shows the empty panel with the server's text and image and hides the
        // sub-header with the count.
        if (result.getData().getTotal() == 0) {
            tvNoContent.setText(result.getData().getEmptyDescription());
            Glide.with(this).load(result.getData().getEmptyUrl()).into(ivNoContent);
            mLlEmpty.setVisibility(View.VISIBLE);
            rlSubHead.setVisibility(View.GONE);
            return;
        }
        rlSubHead.setVisibility(View.VISIBLE);
        for (PartitionInfo.DataBean bean : partitionList.getData()) {
            if (bean == null) {
                // A null partition entry gets a placeholder name, which keeps positions lined up
                // with the stats list and which onItemClick refuses to open.
                mNameList.add("暂无此地区");
                continue;
            }
            // Any name containing the marker loses its last two characters, so a name that ends
            // with it, such as "西湖区本级", becomes "西湖区".
            if (bean.getName().contains("本级"))
                mNameList.add(bean.getName().substring(0, bean.getName().length() - 2));
            else
                mNameList.add(bean.getName());
        }
        // The adapter receives the name list by reference. The stats list below is refreshed in
        // place, and one notify updates both.
        mAreaAdapter.setList(mNameList);

        mTvRelatedNum.setText("共" + result.getData().getTotal() + "条");
        mList.clear();
        mList.addAll(result.getData().getStatistics());
        mAreaAdapter.notifyDataSetChanged();
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on placeholder rows are ignored because there is no region to open.
        if (mNameList.get(position) != null && "暂无此地区".equals(mNameList.get(position)))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        // Reads the region code from the stats row at the same position, which relies on mList
        // lining up with mNameList.
        bundle.putString("code", mList.get(position).getChildrenRegionCode());
        bundle.putString("name", mNameList.get(position));
        // Keeps this screen open, so going back from the detail view returns here.
        turnToActivityWithoutFinish(TownGuideDetailActivity.class, bundle);
    }
}
