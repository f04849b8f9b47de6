/*
 * Lists the sub-regions under an area with a guide count for each, and opens `GuideDetailActivity`
 * for a tapped row. `GuideDetailActivity` can in turn come back here for the next level down.
 * `getIntentData` reads the query, area name, city code and optional child code, and may extend
 * the city code. `setTitle` picks the heading by the kind of area name, then asks
 * `RelatedGuideController` for guides using the child code when there is one. The public
 * `setResult` fills the name list and statistics list that row taps read by the same index.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.midanor.zhengwuwang.adapter.AreaGuideAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.midanor.zhengwuwang.controller.RelatedGuideController;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RelatedGuideActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
    @BindView(R.id.rl_sub_head)
    RelativeLayout rlSubHead;
    private AreaGuideAdapter mAreaAdapter;
    private List<GuideInfo.DataBean.StatisticsBean> mList = new ArrayList<>();
    private List<String> mNameList = new ArrayList<>();
    private String search;
    private String areaName;
    private String cityCode;
    /**
     * Read from the `child` extra, which `GuideDetailActivity`'s footer sets. When it is non-null
     * it replaces `cityCode` as the region requested.
     */
    private String childCode;
    private RelatedGuideController mRelatedGuideController;

    @Override
    public int initLayout() {
        return R.layout.activity_related_guide;
    }

    @Override
    public void initViews() {
        // Launches from `GuideDetailActivity`'s footer carry no `search` extra, so the box is left
        // empty and enabled.
        if (null != search) {
            mEtSearch.setText(search);
            mEtSearch.setEnabled(false);
        }
        mRelatedGuideController = new RelatedGuideController(this);
        mAreaAdapter = new AreaGuideAdapter(this, mList);
        mLvSimple.setFooterDividersEnabled(false);
        mLvSimple.setAdapter(mAreaAdapter);
        setTitle();
    }

    private void setTitle() {
        if (areaName != null) {
            // District and county names are checked first, so a name containing both "县" and "镇"
            // gets the town-level-below heading. A name matching neither group keeps the layout's
            // default title.
            if (areaName.contains("区") || areaName.contains("县")) {
                mTvRelatedGuide.setText(areaName + "以下乡镇街道相关指南");
            } else if (areaName.contains("乡") || areaName.contains("镇") || areaName.contains("街道")) {
                mTvRelatedGuide.setText(areaName + "以下社区、村相关指南");
            }
        }
        // This is a null check, so an empty `child` extra is still passed as the child code.
        if (childCode == null) {
            mRelatedGuideController.getGuide(search, cityCode, cityCode);
        } else {
            mRelatedGuideController.getGuide(search, cityCode, childCode);
        }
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
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            search = bundle.getString("search");
            areaName = bundle.getString("areaName");
            cityCode = bundle.getString("cityCode");
            childCode = bundle.getString("child");
            // With a child code present, a city code ending in neither "00" nor "99" gets "999"
            // appended. For example, "330106" becomes "330106999", while "330100" is unchanged.
            if (!TextUtils.isEmpty(childCode)) {
                if (!"00".equals(cityCode.substring(cityCode.length() - 2, cityCode.length())) && !"99".equals(cityCode.substring(cityCode.length() - 2, cityCode.length())))
                    cityCode = cityCode + "999";
            }
        }
    }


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
     * Any missing payload part or a total of 0 shows the empty view and hides the sub-header.
     * Unlike the district variant, this sets no empty-state text or image.
     */
    public void setResult(GuideInfo guideInfo, PartitionInfo partitionInfo) {
        if (guideInfo == null || partitionInfo == null || guideInfo.getData() == null || partitionInfo.getData() == null || guideInfo.getData().getTotal() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            rlSubHead.setVisibility(View.GONE);
            return;
        } else {
            rlSubHead.setVisibility(View.VISIBLE);
        }
        // Each partition becomes one display name, kept in the same order as the statistics.
        for (PartitionInfo.DataBean dataBean : partitionInfo.getData()) {
            // Names containing "本级" lose their last two characters; for example, "西湖区本级" becomes
            // "西湖区".
            if (dataBean.getName().contains("本级")) {
                mNameList.add(dataBean.getName().substring(0, dataBean.getName().length() - 2));
            } else {
                mNameList.add(dataBean.getName());
            }
        }
        // `mNameList` is never cleared, so repeated results append to the names already shown.
        mAreaAdapter.setList(mNameList);
        // For example, a total of 5 shows "共5条".
        mTvRelatedNum.setText("共" + guideInfo.getData().getTotal() + "条");
        // The statistics list is refilled in place because the adapter was given this list
        // instance in `initViews`.
        mList.clear();
        mList.addAll(guideInfo.getData().getStatistics());
        mAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens a detail screen. The region code comes from the statistics entry at the
        // tapped position, and the name comes from the display list at that same position.
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putString("code", mList.get(position).getChildrenRegionCode());
        bundle.putString("name", mNameList.get(position));
        turnToActivityWithoutFinish(GuideDetailActivity.class, bundle);
    }
}
