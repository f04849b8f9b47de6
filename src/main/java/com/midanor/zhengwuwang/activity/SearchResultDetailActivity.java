/*
 * Shows one category of search hits for a keyword as a paged list with pull-to-refresh and
 * load-more. getIntentData reads the keyword, type, city code, city position and scope from the
 * extras that intentFor packs. initViews picks the title and background by type, adjusts the city
 * code and asks for the first page. search turns the type into a category code and asks
 * SearchController for ten hits from the current offset, and getSearchResultList takes a
 * SearchInfo response, ends the spinner that started the request, and either rebuilds the list at
 * offset 0 or appends to it. The listeners change the offset in position and the flags mIsRefresh
 * and mIsLoadMore, and the response handler reads them.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.adapter.RelatedGuidesAdapter;
import com.midanor.zhengwuwang.adapter.RelatedQuestionAdapter;
import com.midanor.zhengwuwang.adapter.RelatedServicesAdapter;
import com.midanor.zhengwuwang.adapter.RelatedTopicAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SearchController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDetailActivity extends BaseActivity {
    private ListView lvSearchResult;
    private String mClassname;
    private String mType;
    private String mCityCode;
    /**
     * The four lists hold the hits gathered so far, one per type. getSearchResultList fills only
     * the list that matches mType, with "work" and "guide" sharing mDataGuide, and a response at
     * offset 0 empties all four.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataService = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataGuide = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataQuestion = new ArrayList<>();
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataTopic = new ArrayList<>();
    private RelativeLayout rlBack;
    /**
     * Offset of the current page counted in hits, not a page number: 0, then 10, 20 and so on,
     * matching the page size of 10 that search sends.
     */
    private int position = 0;
    /**
     * These flags belong to each instance of this activity and track whether its refresh or
     * load-more spinner is running.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    private TextView tvNoMore;
    /**
     * Read from the "position" extra. It is a city index, not the list offset, and only the value
     * 5 keeps the city code exactly as given.
     */
    private int cityPosition;
    private TextView tvTitle;
    private TextView tvTime;
    private RelatedServicesAdapter mRelatedServicesAdapter;
    private RelatedQuestionAdapter mRelatedQuestionAdapter;
    private RelatedTopicAdapter mRelatedTopicAdapter;
    private RelatedGuidesAdapter mRelatedGuideAdapter;
    private SmartRefreshLayout pullToRefreshLayout;
    private DeleteApplicationController mDeleteApplicationController;
    private SubscribeApplicationController mSubscribeApplicationController;
    private SearchController mSearchController;
    private View wrapLayout;

    /**
     * Scope from the intent. It is only sent along with the analytics events.
     */
    private String mScope;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_search_result_list;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        tvTime = (TextView) findViewById(com.midanor.dtnews.R.id.tv_time);
        tvNoMore = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.loadstate_tv);
        lvSearchResult = (ListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_search_result);
        pullToRefreshLayout = (SmartRefreshLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.pull_refresh_layout);
        wrapLayout = findViewById(com.eldero.android.zhejiang.activity.R.id.activity_search_result_list_wrap);
    }

    @Override
    public void initViews() {
        mSearchController = new SearchController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        // A null or empty type leaves the title and background as the layout sets them, and an
        // unknown type hits default and does the same.
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                case "service":
                    tvTitle.setText("办事服务");
                    wrapLayout.setBackgroundResource(icinfo.eztcertsdk.R.color.white);
                    break;
                case "work":
                    tvTitle.setText("搜索结果");
                    wrapLayout.setBackgroundResource(com.eldero.android.zhejiang.activity.R.color.grey_f6f7f9);
                    break;
                case "guide":
                    tvTitle.setText("相关指南");
                    wrapLayout.setBackgroundResource(com.eldero.android.zhejiang.activity.R.color.grey_f6f7f9);
                    break;
                case "question":
                    tvTitle.setText("相关新闻");
                    wrapLayout.setBackgroundResource(com.eldero.android.zhejiang.activity.R.color.grey_f6f7f9);
                    break;
                case "topic":
                    tvTitle.setText("相关专题");
                    wrapLayout.setBackgroundResource(com.eldero.android.zhejiang.activity.R.color.grey_f6f7f9);
                    break;
                default:
                    break;
            }
        }

        // Unless cityPosition is 5, a code whose last two characters are neither "00" nor "99"
        // gets "999" appended. For example, "123456" becomes "123456999", while "123400" and
        // "123499" stay as they are. This runs once per activity, so refresh and load-more reuse
        // the changed code.
        if (cityPosition != 5
                && !mCityCode.substring(mCityCode.length() - 2).equals("00") && !mCityCode.substring(mCityCode.length() - 2).equals("99")) {
            mCityCode = mCityCode + "999";
        }
        // The first request always starts at offset 0.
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
        // Refresh restarts at offset 0. getSearchResultList then clears the lists and builds a new
        // adapter instead of appending.
        pullToRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            mIsRefresh = true;
            position = 0;
            search(position);
        });
        pullToRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIsLoadMore = true;
                // Moves the offset one page forward before asking, so 10 becomes 20.
                // getSearchResultList steps it back if the response carries no data.
                position = position + 10;
                search(position);
            }
        });
    }

    /**
     * Handles one SearchInfo response for the current mType and offset. It first ends whichever
     * spinner started the request, then, only when getData is non-null, fills the list for that
     * type from the first entry of getResults.
     */
    public void getSearchResultList(SearchInfo searchApplicationInfo) {
        if (mIsRefresh) {
            // Both spinners are stopped even when the response is null.
            pullToRefreshLayout.finishRefresh();
            mIsRefresh = false;
        }
        if (mIsLoadMore) {
            pullToRefreshLayout.finishLoadMore();
            mIsLoadMore = false;
            // A load-more without data steps the offset back so the same page is asked for again.
            if (searchApplicationInfo == null || searchApplicationInfo.getData() == null) {
                position = position - 10;
            }
        }
        if (searchApplicationInfo != null) {
            if (searchApplicationInfo.getData() != null) {
                // Offset 0 means a first load or a refresh, so all four lists are emptied before
                // the new hits are added.
                if (position == 0) {
                    mDataService.clear();
                    mDataGuide.clear();
                    mDataQuestion.clear();
                    mDataTopic.clear();
                }

                switch (mType) {
                    case "service":
                        // Only the hits of the first results entry are used. At offset 0 a new
                        // adapter with a click listener is set on the ListView, and later pages
                        // hand the grown list to the existing adapter and redraw it.
                        mDataService.addAll(searchApplicationInfo.getData().getResults().get(0).getHits());
                        if (position == 0) {
                            mRelatedServicesAdapter = new RelatedServicesAdapter(this, mDataService,
                                    mSubscribeApplicationController, mDeleteApplicationController);
                            mRelatedServicesAdapter.setListener(item -> {
                                // Each tap on a service row logs an analytics event with the
                                // item's id, name and owner city plus scope and keyword. The
                                // bundle-filling lambda returns null as its result.
                                DataAnalysisManager.logCustomEvent("_serviceOfSearchClick", bundle -> {
                                    bundle.putInt("_itemId", item.getServiceId());
                                    bundle.putString("_itemName", item.getServiceName());
                                    bundle.putString("_entryName", item.getOwnerCityName());
                                    bundle.putString("scope", mScope);
                                    bundle.putString("keyword", mClassname);
                                    return null;
                                });
                            });
                            lvSearchResult.setAdapter(mRelatedServicesAdapter);
                        } else {
                            mRelatedServicesAdapter.setmDataList(mDataService);
                            mRelatedServicesAdapter.notifyDataSetChanged();
                        }
                        break;
                    // The "work" and "guide" types share the guide list, adapter and click event.
                    case "work":
                    case "guide":
                        mDataGuide.addAll(searchApplicationInfo.getData().getResults().get(0).getHits());
                        if (position == 0) {
                            mRelatedGuideAdapter = new RelatedGuidesAdapter(this, mDataGuide);
                            mRelatedGuideAdapter.setListener(item -> {
                                DataAnalysisManager.logCustomEvent("_workOfSearchClick", bundle -> {
                                    bundle.putString("_itemName", item.getTitle());
                                    bundle.putString("_department", item.getDepartment());
                                    bundle.putString("_itemType", "click");
                                    bundle.putString("_entryName", "相关指南");
                                    bundle.putString("keyword", mClassname);
                                    bundle.putString("scope", mScope);
                                    bundle.putString("serviceCategory", item.getQlCategory());
                                    // "1".equals gives false for null or any other value, so only
                                    // an exact "1" logs true.
                                    bundle.putBoolean("_booleanValue", "1".equals(item.getIsAppWebApply()));
                                    bundle.putString("_itemId", item.getQlInnerCode());
                                    bundle.putString("queryId", item.getQid());
                                    return null;
                                });
                            });
                            lvSearchResult.setAdapter(mRelatedGuideAdapter);
                        } else {
                            mRelatedGuideAdapter.setmDataList(mDataGuide);
                            mRelatedGuideAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "question":
                        // News hits use the question adapter. Its click event logs title, source,
                        // scope and keyword.
                        mDataQuestion.addAll(searchApplicationInfo.getData().getResults().get(0).getHits());
                        if (position == 0) {
                            mRelatedQuestionAdapter = new RelatedQuestionAdapter(this, mDataQuestion);
                            mRelatedQuestionAdapter.setListener(item -> {
                                DataAnalysisManager.logCustomEvent("_newsOfSearchClick", bundle -> {
                                    bundle.putString("_itemName", item.getTitle());
                                    bundle.putString("_entryName", item.getSource());
                                    bundle.putString("scope", mScope);
                                    bundle.putString("keyword", mClassname);
                                    return null;
                                });
                            });
                            lvSearchResult.setAdapter(mRelatedQuestionAdapter);
                        } else {
                            mRelatedQuestionAdapter.setmDataList(mDataQuestion);
                            mRelatedQuestionAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "topic":
                        mDataTopic.addAll(searchApplicationInfo.getData().getResults().get(0).getHits());
                        // The topic adapter gets no click listener, so taps on topic rows log no
                        // event here.
                        if (position == 0) {
                            mRelatedTopicAdapter = new RelatedTopicAdapter(this, mDataTopic);
                            lvSearchResult.setAdapter(mRelatedTopicAdapter);
                        } else {
                            mRelatedTopicAdapter.setmDataList(mDataTopic);
                            mRelatedTopicAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps the type to a category code: "01" for service, "02" for work and guide, "03" for
     * question and "04" for topic. It then requests 10 hits from the given offset with the keyword
     * and city code. Any other type sends nothing.
     */
    private void search(int position) {
        switch (mType) {
            case "service":
                mSearchController.searchMore(mClassname, mCityCode, "01", position, 10);
                break;
            case "work":
            case "guide":
                mSearchController.searchMore(mClassname, mCityCode, "02", position, 10);
                break;
            case "question":
                mSearchController.searchMore(mClassname, mCityCode, "03", position, 10);
                break;
            case "topic":
                mSearchController.searchMore(mClassname, mCityCode, "04", position, 10);
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks only redraw the service adapter, so they rely on a first "service" page
     * having built it.
     */
    public void subscribeSuccess() {
        mRelatedServicesAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess() {
        mRelatedServicesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the launch intent. The keys written here are the ones getIntentData reads, and the
     * position argument becomes cityPosition, not the list offset.
     */
    public static Intent intentFor(
            Context context, String keyword, String type, String cityCode, int position, String scope) {
        Intent intent = new Intent(context, SearchResultDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", keyword);
        bundle.putString("type", type);
        bundle.putString("cityCode", cityCode);
        bundle.putInt("position", position);
        bundle.putString("scope", scope);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Copies the extras into the fields that initViews and search read. With no extras, every
     * field keeps its default.
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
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
        // Unregisters the search controller from its event bus once the activity is destroyed.
        mSearchController.unregisterEventBus();
    }
}
