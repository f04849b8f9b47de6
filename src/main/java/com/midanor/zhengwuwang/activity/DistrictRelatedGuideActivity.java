/*
 * Shows the sub-regions under one area that have guides matching a search term, with a guide count
 * for each, and opens a region's guide detail when a row is tapped. `getIntentData` fills
 * `search`, `areaName` and `cityCode` from the launching intent. `initViews` creates the
 * controller and adapter, then calls `setTitle`, which starts the request. The public `setResult`
 * receives the guide and partition payloads and fills two parallel lists: display names in
 * `mNameList` and statistics in `mList`. `onItemClick` reads both lists at the same position.
 * `onDestroy` unregisters the controller from its event bus.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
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
import com.ali.zw.biz.workservice.other.DistrictRelatedGuideController;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.adapter.AreaGuideAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关指南
 */
@Deprecated
public class DistrictRelatedGuideActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(com.ali.zw.jupiter.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_related_guide)
    TextView mTvRelatedGuide;
    @BindView(R.id.tv_related_num)
    TextView mTvRelatedNum;
    @BindView(R.id.lv_simple)
    ListView mLvSimple;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rl_sub_head)
    RelativeLayout rlSubHead;

    private AreaGuideAdapter mAreaAdapter;
    /**
     * Handed to the adapter at construction and refilled in place by `setResult`, so
     * `notifyDataSetChanged` can show the new rows.
     */
    private List<GuideInfo.DataBean.StatisticsBean> mList = new ArrayList<>();
    /**
     * Display names kept index-aligned with `mList`; `setResult` adds the placeholder "暂无此地区" for
     * null partitions. This list is never cleared, so a second `setResult` call appends after the
     * earlier names.
     */
    private List<String> mNameList = new ArrayList<>();
    private String search;
    private String areaName;
    private String cityCode;
    private DistrictRelatedGuideController mRelatedGuideController;

    @Override
    public int initLayout() {
        return R.layout.activity_related_guide;
    }

    @Override
    public void initViews() {
        // The box only displays the current term because it is disabled; a new search goes through
        // the cancel button instead.
        mEtSearch.setText(search);
        mEtSearch.setEnabled(false);
        mRelatedGuideController = new DistrictRelatedGuideController(this);
        mAreaAdapter = new AreaGuideAdapter(this, mList);
        mLvSimple.setFooterDividersEnabled(false);
        mLvSimple.setAdapter(mAreaAdapter);
        // `setTitle` also starts the fetch, so it must run after the controller is created above.
        setTitle();
    }

    private void setTitle() {
        if (areaName != null) {
            mTvRelatedGuide.setText(areaName + "以下乡镇街道相关指南");
        }
        // The same `cityCode` is passed for both region arguments, matching the no-child case in
        // `RelatedGuideActivity`.
        mRelatedGuideController.getGuide(search, cityCode, cityCode);
    }

    @Override
    public void addListeners() {
        mLvSimple.setOnItemClickListener(this);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void getIntentData() {
        // Without extras, all three fields stay null and the title is left unchanged.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            search = bundle.getString("search");
            areaName = bundle.getString("areaName");
            cityCode = bundle.getString("cityCode");
        }
    }

    /**
     * Back closes this screen; cancel opens `SearchActivity` and finishes this one.
     */
    @OnClick({com.ali.zw.router.R.id.tv_back, com.ali.zw.jupiter.R.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ali.zw.router.R.id.tv_back) {
            finish();
        } else if (id == com.ali.zw.jupiter.R.id.tv_cancel) {
            turnToActivityWithFinish(SearchActivity.class);
        }

    }

    @Override
    protected void onDestroy() {
        mRelatedGuideController.unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Returns without touching the views if either payload or the guide data is null. A total of 0
     * shows the empty view with the server-supplied text and image (loaded through Glide) and
     * hides the sub-header. Otherwise it fills the name list and statistics and shows the count.
     */
    public void setResult(GuideInfo guideInfo, PartitionInfo partitionInfo) {
        if (guideInfo == null || partitionInfo == null || guideInfo.getData() == null) {
            return;
        }
        if (guideInfo.getData().getTotal() == 0) {
            tvNoContent.setText(guideInfo.getData().getEmptyDescription());
            Glide.with(this).load(guideInfo.getData().getEmptyUrl()).into(ivNoContent);
            mLlEmpty.setVisibility(View.VISIBLE);
            rlSubHead.setVisibility(View.GONE);
            return;
        } else {
            rlSubHead.setVisibility(View.VISIBLE);
        }
        // Each partition becomes one display name; a null entry becomes the placeholder so later
        // indexes stay aligned with the statistics.
        for (PartitionInfo.DataBean dataBean : partitionInfo.getData()) {
            if (null == dataBean) {
                mNameList.add("暂无此地区");
                continue;
            }
            // Drops the last two characters when the name contains "本级"; for example, "西湖区本级"
            // becomes "西湖区".
            if (dataBean.getName().contains("本级")) {
                mNameList.add(dataBean.getName().substring(0, dataBean.getName().length() - 2));
            } else {
                mNameList.add(dataBean.getName());
            }
        }
        mAreaAdapter.setList(mNameList);
        // For example, a total of 12 shows "共12条".
        mTvRelatedNum.setText("共" + guideInfo.getData().getTotal() + "条");
        mList.clear();
        mList.addAll(guideInfo.getData().getStatistics());
        mAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Placeholder rows have no region to open, so the tap is ignored.
        if ("暂无此地区".equals(mNameList.get(position))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        // Takes the region code from the statistics entry at the same position as the tapped name,
        // which relies on the two lists lining up.
        bundle.putString("code", mList.get(position).getChildrenRegionCode());
        bundle.putString("name", mNameList.get(position));
        bundle.putString("parentCode",cityCode);
        turnToActivityWithoutFinish(DistrictGuideDetailActivity.class, bundle);
    }
}
