/*
 * Shows a paged list of search hits for one category, chosen by the type extra: service, work,
 * guide, question or topic. getIntentData reads the extras. initViews sets the title and
 * background, adjusts the city code, and requests the first page through
 * SearchController.searchMore. Results arrive through the public getSearchResultList, which fills
 * the matching list and adapter. Pull-to-refresh resets the offset to 0 and load-more advances it
 * by 10; mIsRefresh and mIsLoadMore tell getSearchResultList which indicator to stop.
 * subscribeSuccess and deleteSuccess only redraw the service adapter.
 */
package com.ali.zw.biz.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.search.adapter.RelatedGuidesAdapter;
import com.ali.zw.biz.search.adapter.RelatedQuestionAdapter;
import com.ali.zw.biz.search.adapter.RelatedServicesAdapter;
import com.ali.zw.biz.search.adapter.RelatedTopicAdapter;
import com.ali.zw.biz.search.controller.SearchController;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDetailActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvNoMore;
    private ListView lvSearchResult;
    private SearchController mSearchController;
    private RelatedServicesAdapter mRelatedServicesAdapter;
    private RelatedGuidesAdapter mRelatedGuideAdapter;
    private RelatedQuestionAdapter mRelatedQuestionAdapter;
    private RelatedTopicAdapter mRelatedTopicAdapter;
    /**
     * One hit list per category. Only the list matching mType is filled, and all four are cleared
     * when a page at offset 0 arrives.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataService = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataGuide = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataQuestion = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataTopic = new ArrayList<>();
    private SmartRefreshLayout pullToRefreshLayout;
    /**
     * Set by the refresh and load-more listeners and cleared in getSearchResultList once the
     * matching indicator is finished.
     */
    private boolean mIsRefresh, mIsLoadMore;
    /**
     * Hit offset of the last requested page. Pages are 10 hits wide, so the third page asks from
     * offset 20.
     */
    private int position = 0;
    private String mCityCode;
    private String mType;
    private String mClassname;
    /**
     * The position extra. initViews compares it with 5 to decide whether the city code is
     * extended.
     */
    private int cityPosition;
    private String mScope;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    private View wrapLayout;

    @Override
    public void findViews() {
        rlBack = findViewById(com.ali.zw.router.R.id.rl_back);
        tvTitle = findViewById(com.ali.zw.router.R.id.tv_title);
        tvTime = findViewById(cn.com.norronix.zjmpay.R.id.tv_time);
        tvNoMore = findViewById(R.id.loadstate_tv);
        lvSearchResult = findViewById(R.id.lv_search_result);
        pullToRefreshLayout = findViewById(R.id.pull_refresh_layout);
        wrapLayout=findViewById(R.id.activity_search_result_list_wrap);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_result_list;
    }

    @Override
    public void initViews() {
        mSearchController = new SearchController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        // mType comes from getIntentData, which must already have run. An unmatched type keeps the
        // layout's title and background, and search then sends no request.
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                case "service":
                    tvTitle.setText("办事服务");
                    wrapLayout.setBackgroundResource(com.ali.zw.router.R.color.white);
                    break;
                case "work":
                    tvTitle.setText("搜索结果");
                    wrapLayout.setBackgroundResource(com.mpaas.R.color.grey_f6f7f9);
                    break;
                case "guide":
                    tvTitle.setText("相关指南");
                    wrapLayout.setBackgroundResource(com.mpaas.R.color.grey_f6f7f9);
                    break;
                case "question":
                    tvTitle.setText("相关新闻");
                    wrapLayout.setBackgroundResource(com.mpaas.R.color.grey_f6f7f9);
                    break;
                case "topic":
                    tvTitle.setText("相关专题");
                    wrapLayout.setBackgroundResource(com.mpaas.R.color.grey_f6f7f9);
                    break;
                default:
                    break;
            }
        }
        // Unless cityPosition is 5, a city code that does not end in 00 or 99 gets 999 appended:
        // for example, 330106 becomes 330106999, while 330100 stays as it is. The code must be
        // non-null and at least two characters long for this check.
        if (cityPosition != 5 && !mCityCode.substring(mCityCode.length() - 2).equals("00")
                && !mCityCode.substring(mCityCode.length() - 2).equals("99")) {
            mCityCode = mCityCode + "999";
        }
        // The first page is requested at offset 0 as soon as the views are ready.
        search(position);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mIsRefresh = true;
            // A refresh restarts at offset 0, which also makes getSearchResultList clear the lists
            // and rebuild the adapter.
            position = 0;
            search(position);
        });
        pullToRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIsLoadMore = true;
                // Load-more moves the offset forward one page before asking. getSearchResultList
                // steps it back if nothing came.
                position += 10;
                search(position);
            }
        });
    }

    public void getSearchResultList(SearchInfo response) {
        // The refresh and load-more indicators both stop before the null check.
        if (mIsRefresh) {
            pullToRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            pullToRefreshLayout.finishLoadMore();
            mIsLoadMore = false;
            // A load-more without data steps the offset back so the same page is asked for again.
            if (response == null || response.getData() == null) {
                position -= 10;
            }
        }
        // A refresh or load-more with no data leaves the current list as shown.
        if(response==null||response.getData()==null){
            return;
        }
        // Offset 0 means a first load or a refresh, so every list is emptied before new hits are
        // added. Later pages append.
        if (position == 0) {
            mDataService.clear();
            mDataGuide.clear();
            mDataQuestion.clear();
            mDataTopic.clear();
        }
        // Only the first result group's hits are used for every type.
        switch (mType) {
            case "service":
                mDataService.addAll(response.getData().getResults().get(0).getHits());
                // On the first page a new adapter is created with its click tracking and set on
                // the list. Later pages pass the same grown list back and notify the adapter.
                if(position == 0){
                    mRelatedServicesAdapter = new RelatedServicesAdapter(this, mDataService,mSubscribeApplicationController,mDeleteApplicationController);
                    mRelatedServicesAdapter.setListener(bean -> {
                        // Each service tap logs _serviceOfSearchClick with the service id, service
                        // name and owner city name.
                        DataAnalysisManager.logCustomEvent("_serviceOfSearchClick",bundle -> {
                            bundle.putInt("_itemId",bean.getServiceId());
                            bundle.putString("_itemName",bean.getServiceName());
                            bundle.putString("_entryName",bean.getOwnerCityName());
                            return null;
                        });
                    });
                    lvSearchResult.setAdapter(mRelatedServicesAdapter);
                }else{
                    mRelatedServicesAdapter.setmDataList(mDataService);
                    mRelatedServicesAdapter.notifyDataSetChanged();
                }
                break;
            // work and guide share the guide list and adapter. Taps log the title, the department,
            // whether isAppWebApply equals "1", and the inner code.
            case "work":
            case "guide":
                mDataGuide.addAll(response.getData().getResults().get(0).getHits());
                if(position == 0){
                    mRelatedGuideAdapter = new RelatedGuidesAdapter(this, mDataGuide);
                    mRelatedGuideAdapter.setListener(bean -> {
                        DataAnalysisManager.logCustomEvent("_workOfSearchClick",bundle -> {
                            bundle.putString("_itemName",bean.getTitle());
                            bundle.putString("_department",bean.getDepartment());
                            //点击item时,直接赋值为 click
                            bundle.putString("_itemType","click");
                            bundle.putString("_entryName","相关指南");
                            bundle.putBoolean("_booleanValue","1".equals(bean.getIsAppWebApply()));
                            bundle.putString("_itemId",bean.getQlInnerCode());
                            return null;
                        });
                    });
                    lvSearchResult.setAdapter(mRelatedGuideAdapter);
                }else{
                    mRelatedGuideAdapter.setmDataList(mDataGuide);
                    mRelatedGuideAdapter.notifyDataSetChanged();
                }
                break;
            case "question":
                mDataQuestion.addAll(response.getData().getResults().get(0).getHits());
                if(position == 0){
                    mRelatedQuestionAdapter = new RelatedQuestionAdapter(this, mDataQuestion);
                    mRelatedQuestionAdapter.setListener(bean -> {
                        // News taps log the title, with the hit's source as the entry name.
                        DataAnalysisManager.logCustomEvent("_newsOfSearchClick",bundle -> {
                            bundle.putString("_itemName",bean.getTitle());
                            bundle.putString("_entryName",bean.getSource());
                            return null;
                        });
                    });
                    lvSearchResult.setAdapter(mRelatedQuestionAdapter);
                }else{
                    mRelatedQuestionAdapter.setmDataList(mDataQuestion);
                    mRelatedQuestionAdapter.notifyDataSetChanged();
                }
                break;
            case "topic":
                // Topic hits get no click tracking.
                mDataTopic.addAll(response.getData().getResults().get(0).getHits());
                if(position == 0){
                    mRelatedTopicAdapter = new RelatedTopicAdapter(this, mDataTopic);
                    lvSearchResult.setAdapter(mRelatedTopicAdapter);
                }else{
                    mRelatedTopicAdapter.setmDataList(mDataTopic);
                    mRelatedTopicAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    private void search(int pos) {
        // Maps the type to the category code passed to searchMore: service 01, guide and work 02,
        // question 03, topic 04. Every request asks for 10 hits starting at pos.
        switch (mType) {
            case "service":
                mSearchController.searchMore(mClassname, mCityCode, "01", pos, 10);
                break;
            case "guide":
            case "work":
                mSearchController.searchMore(mClassname, mCityCode, "02", pos, 10);
                break;
            case "question":
                mSearchController.searchMore(mClassname, mCityCode, "03", pos, 10);
                break;
            case "topic":
                mSearchController.searchMore(mClassname, mCityCode, "04", pos, 10);
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks only redraw the service adapter, so they expect a service list to have been
     * built already.
     */
    public void subscribeSuccess() {
        mRelatedServicesAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess() {
        mRelatedServicesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the launch intent. The bundle keys written here are the ones getIntentData reads, and
     * position arrives there as cityPosition.
     */
    public static Intent intentFor(Context context, String classname, String type, String cityCode, int position, String scope) {
        Intent intent = new Intent(context, SearchResultDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        bundle.putString("type", type);
        bundle.putString("cityCode", cityCode);
        bundle.putInt("position", position);
        bundle.putString("scope", scope);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default, leaving mType and mCityCode null.
        if (bundle != null) {
            mClassname = bundle.getString("classname");
            mType = bundle.getString("type");
            mCityCode = bundle.getString("cityCode");
            cityPosition = bundle.getInt("position");
            mScope = bundle.getString("scope");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller's event bus registration is released when the activity is destroyed.
        mSearchController.unregisterEventBus();
    }
}
