/*
 * Shows the guides related to one district. getIntentData reads the district name, code, search
 * text and parent code. initViews fills the search box, builds the list with a footer link and
 * asks DistrictGuideDetailController to search. setGuide then shows the returned hits, or an empty
 * state. The footer link opens TownRelatedGuideActivity for the same district, and the back and
 * cancel views reach onViewClicked through Butter Knife.
 */
package com.midanor.zhengwuwang.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.adapter.RelatedGuidesAdapter;
import com.ali.zw.biz.workservice.other.DistrictGuideDetailController;
import com.ali.zw.framework.tools.Tools;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DistrictGuideDetailActivity extends BaseActivity {
    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView mTvBack;
    @BindView(com.ali.zw.jupiter.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_related_guide)
    TextView mTvRelatedGuide;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_search)
    EditText mEtSearch;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_complex)
    ListView mLvComplex;
    private RelatedGuidesAdapter mGuidesAdapter;
    private String childName;
    private String childCode;
    private String search;
    private TextView mTvCheckGuide;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mHitsBeanList = new ArrayList<>();
    private DistrictGuideDetailController mRelatedGuideController;
    private String parentCode;
    @BindView(com.eldero.android.zhejiang.activity.R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_no_content)
    TextView tvNoContent;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_guide_detail;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        // search, childName and childCode must already have been read by getIntentData at this
        // point.
        mEtSearch.setText(search);
        setView();
        mRelatedGuideController = new DistrictGuideDetailController(this);
        mRelatedGuideController.searchGuide(search, childCode);
    }

    /**
     * Builds the footer link in code. It is added before setAdapter, which older ListView versions
     * require. mTvCheckGuide must exist before addListeners attaches its click handler.
     */
    private void setView() {
        mTvRelatedGuide.setText(childName + "相关指南");

        mTvCheckGuide = new TextView(this);
        mTvCheckGuide.setText("查看" + childName + "以下的社区、村相关指南");
        mTvCheckGuide.setTextColor(getResources().getColor(com.mpaas.R.color.blue_1a94ff));
        mTvCheckGuide.setTextSize(12);
        mTvCheckGuide.setGravity(Gravity.CENTER);
        // AbsListView.LayoutParams is used because the footer becomes a ListView child; 44 dp is
        // converted to pixels for its height.
        AbsListView.LayoutParams mLayoutParams = new AbsListView.
                LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Tools.dp2px(44));
        mTvCheckGuide.setLayoutParams(mLayoutParams);
        mLvComplex.addFooterView(mTvCheckGuide);

        mGuidesAdapter = new RelatedGuidesAdapter(this, mHitsBeanList);
        mLvComplex.setAdapter(mGuidesAdapter);
    }

    @Override
    public void addListeners() {
        mTvCheckGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the district and the original search text on, keeping this screen in the
                // back stack.
                bundle.putString("child", childCode);
                bundle.putString("childName", childName);
                bundle.putString("search", search);
                bundle.putString("parentCode", parentCode);
                turnToActivityWithoutFinish(TownRelatedGuideActivity.class, bundle);
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            childName = mBundle.getString("name");
            childCode = mBundle.getString("code");
            search = mBundle.getString("search");
            parentCode = mBundle.getString("parentCode");
        }
    }

    /**
     * Returns quietly when the result, its data or its results list is missing. When the first
     * result group has hits, they replace mHitsBeanList in place so the adapter sees them, and the
     * footer is removed when the search range reports a town value of 0. An empty results list or
     * an empty first group falls through to the empty view, whose text and image come from the
     * same response.
     */
    public void setGuide(SearchGuideInfo result) {
        if (result == null || result.getData() == null || result.getData().getResults() == null) {
            return;
        }

        if (result.getData().getResults().size() != 0 && result.getData().getResults().get(0).getHits().size() != 0) {
            if (result.getData().getSearchRange() != null && result.getData().getSearchRange().getTown() == 0
                    && mTvCheckGuide != null) {
                mLvComplex.removeFooterView(mTvCheckGuide);
            }
            mHitsBeanList.clear();
            mHitsBeanList.addAll(result.getData().getResults().get(0).getHits());
            mGuidesAdapter.notifyDataSetChanged();
            return;
        }
        mLlEmpty.setVisibility(View.VISIBLE);
        tvNoContent.setText(result.getData().getEmptyDescription());
        Glide.with(this).load(result.getData().getEmptyUrl()).into(ivNoContent);
    }

    @OnClick({com.ali.zw.router.R.id.tv_back, com.ali.zw.jupiter.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ali.zw.router.R.id.tv_back:
                finish();
                break;
            case com.ali.zw.jupiter.R.id.tv_cancel:
                // Cancel returns to SearchActivity and closes this screen, unlike the footer link,
                // which keeps it.
                turnToActivityWithFinish(SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The controller is unregistered before super.onDestroy runs.
        mRelatedGuideController.unregisterEventBus();
        super.onDestroy();
    }
}
