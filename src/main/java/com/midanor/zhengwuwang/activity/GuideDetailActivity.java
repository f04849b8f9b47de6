/*
 * Lists the guide search hits for a single area and, for a town or street, adds a footer link to
 * the guides for the communities and villages below it. The `name`, `code` and `search` extras set
 * the area and the query. `initViews` shows the query, builds the list with the optional footer,
 * then creates `RelatedGuideController` and calls `searchGuide`. The public `setGuide` receives
 * the results and refills `mHitsBeanList` for the adapter. Tapping the footer opens
 * `RelatedGuideActivity` with this area's code as its child code.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.adapter.RelatedGuidesAdapter;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.RelatedGuideController;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GuideDetailActivity extends BaseActivity {


    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView mTvBack;
    @BindView(com.ali.zw.jupiter.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_related_guide)
    TextView mTvRelatedGuide;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv_complex)
    ListView mLvComplex;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private String areaName;
    private String cityCode;
    private String search;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mHitsBeanList = new ArrayList<>();
    private RelatedGuidesAdapter mGuidesAdapter;
    private RelatedGuideController mRelatedGuideController;
    /**
     * Stays null unless `setView` created the footer for a town or street name.
     */
    private TextView mTvCheckGuide;

    @Override
    public int initLayout() {
        return R.layout.activity_guide_detail;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        mEtSearch.setText(search);
        // `setView` runs first, so the footer is added before `setAdapter`, which older `ListView`
        // versions require.
        setView();
        mRelatedGuideController = new RelatedGuideController(this);
        // `cityCode` holds the area code taken from the `code` extra.
        mRelatedGuideController.searchGuide(search, cityCode);
    }

    private void setView() {
        // An empty or null area name leaves the title unchanged and adds no footer.
        if (!TextUtils.isEmpty(areaName)) {
            mTvRelatedGuide.setText(areaName + "相关指南");
            // Towns and streets get a footer linking to their communities and villages
            if (areaName.contains("乡") || areaName.contains("镇") || areaName.contains("街道")) {
                mTvCheckGuide = new TextView(GuideDetailActivity.this);
                mTvCheckGuide.setText("查看" + areaName + "以下的社区、村相关指南");
                mTvCheckGuide.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1a94ff));
                mTvCheckGuide.setTextSize(12);
                mTvCheckGuide.setGravity(Gravity.CENTER);
                // The row spans the list width and is 44dp tall, converted to pixels by
                // `Tools.dp2px`.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Tools.dp2px(44));
                mTvCheckGuide.setLayoutParams(layoutParams);
                mLvComplex.addFooterView(mTvCheckGuide);
            }
        }
        // The adapter holds `mHitsBeanList`, which `setGuide` refills in place.
        mGuidesAdapter = new RelatedGuidesAdapter(this, mHitsBeanList);
        mLvComplex.setAdapter(mGuidesAdapter);
    }

    @Override
    public void addListeners() {
        // Only has an effect if `initViews` has already run, because that is where `mTvCheckGuide`
        // is set.
        if (mTvCheckGuide == null) {
            return;
        }
        mTvCheckGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The area code travels under the key "child", which `RelatedGuideActivity` reads
                // as its child code; no `search` or `cityCode` extra is sent.
                bundle.putString("child", cityCode);
                bundle.putString("areaName", areaName);
                turnToActivityWithoutFinish(RelatedGuideActivity.class, bundle);
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // These keys match those put by `RelatedGuideActivity.onItemClick`.
            areaName = bundle.getString("name");
            cityCode = bundle.getString("code");
            search = bundle.getString("search");
        }
    }


    /**
     * Shows the empty view and keeps the current rows if the payload is null, has no results, or
     * its first result has no hits. Only the first result's hits are ever shown.
     */
    public void setGuide(SearchGuideInfo datas) {
        if (null == datas || null == datas.getData() || datas.getData().getResults().size() == 0 || (datas.getData().getResults().get(0).getHits().size() == 0)) {
            mLlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mHitsBeanList.clear();
        mHitsBeanList.addAll(datas.getData().getResults().get(0).getHits());
        mGuidesAdapter.notifyDataSetChanged();
    }

    /**
     * Back closes this screen; cancel opens `SearchActivity` and finishes this one.
     */
    @OnClick({com.ali.zw.router.R.id.tv_back, com.ali.zw.jupiter.R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.ali.zw.router.R.id.tv_back) {
            finish();
        } else if (id == com.ali.zw.jupiter.R.id.tv_cancel) {
            turnToActivityWithFinish(SearchActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the controller created in `initViews` from its event bus before the activity
        // is torn down.
        mRelatedGuideController.unregisterEventBus();
        super.onDestroy();
    }
}
