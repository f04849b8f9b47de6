/*
 * Shows the guides for one child region: the search text and region name/code come from the intent
 * extras "search", "name" and "code", and the controller is asked to run the search. The
 * controller reports back through setGuide, which either fills the list through the shared adapter
 * or shows an empty-state panel with the server's description and image. The back button closes
 * the screen, and cancel opens the search screen and finishes this one. The controller's event-bus
 * registration is released in onDestroy.
 */
package com.midanor.zhengwuwang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.adapter.RelatedGuidesAdapter;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.TownGuideDetailController;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TownGuideDetailActivity extends BaseActivity {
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
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    private String search, childName, childCode;
    private TownGuideDetailController mRelatedGuideController;
    private RelatedGuidesAdapter mGuidesAdapter;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mHitsBeanList = new ArrayList<>();

    @Override
    public void initViews() {
        mEtSearch.setText(search);
        // The region name read from the "name" extra is placed before the fixed label text.
        mTvRelatedGuide.setText(childName + "相关指南");
        mRelatedGuideController = new TownGuideDetailController(this);
        // The request starts before the adapter exists, so setGuide relies on the adapter being
        // set up later in this method before the result arrives.
        mRelatedGuideController.searchGuide(search, childCode);
        // The adapter holds this same list instance, so setGuide changes it in place and only
        // needs to notify.
        mGuidesAdapter = new RelatedGuidesAdapter(this, mHitsBeanList);
        mLvComplex.setAdapter(mGuidesAdapter);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void findViews() {

    }

    @Override
    public void getIntentData() {
        childName = getIntent().getStringExtra("name");
        childCode = getIntent().getStringExtra("code");
        search = getIntent().getStringExtra("search");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_guide_detail;
    }

    /**
     * Returns early on a null response or null data, leaving the current list unchanged.
     */
    public void setGuide(SearchGuideInfo searchGuideInfo) {
        if (null == searchGuideInfo || searchGuideInfo.getData() == null)
            return;
        // Only the hits of the first result are used. The empty panel is shown if there are no
        // results or if that first result has no hits.
        if (searchGuideInfo.getData().getResults().size() == 0 || searchGuideInfo.getData().getResults().get(0).getHits().size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            tvNoContent.setText(searchGuideInfo.getData().getEmptyDescription());
            Glide.with(this).load(searchGuideInfo.getData().getEmptyUrl()).into(ivNoContent);

            return;
        }
        // Replaces the old hits instead of appending, so a repeated search does not duplicate
        // rows.
        mHitsBeanList.clear();
        mHitsBeanList.addAll(searchGuideInfo.getData().getResults().get(0).getHits());
        mGuidesAdapter.notifyDataSetChanged();
    }

    @OnClick({com.ali.zw.router.R.id.tv_back, com.ali.zw.jupiter.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ali.zw.router.R.id.tv_back:
                finish();
                break;
            case com.ali.zw.jupiter.R.id.tv_cancel:
                // Opens the search screen and closes this one, unlike back, which only closes this
                // one.
                turnToActivityWithFinish(SearchActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so the controller stops delivering results to
        // this activity.
        mRelatedGuideController.unregisterEventBus();
        super.onDestroy();
    }
}
