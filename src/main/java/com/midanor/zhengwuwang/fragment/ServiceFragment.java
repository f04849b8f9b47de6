/*
 * Builds a service-market screen from several lists (subscribed applications, "may like"
 * suggestions, recommendations and a paged list of tiled service groups) under a search bar that
 * shows a hot word. Each controller created in initView is handed this fragment, fetches its data
 * and calls back into the public init, load and set methods, which rebuild adapters and end any
 * active spinner through stopRefreshStatus. updateView, refreshAllData and the pull-to-refresh
 * listener start much the same fetch sequence. They differ in whether cached data is shown first
 * and whether a region change is required. Paging state in pageNo and mHasMore is shared between
 * the load-more listener and the two tiled-result callbacks.
 */
package com.midanor.zhengwuwang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.biz.search.controller.SearchHotWordsController;
import com.ali.zw.biz.workservice.adapter.ApplicationCommonAdapter;
import com.ali.zw.biz.workservice.adapter.ApplicationMayLikeAdapter;
import com.ali.zw.biz.workservice.adapter.ApplicationRecommendAdapter;
import com.ali.zw.biz.workservice.adapter.ApplicationTiledClassifyAdapter;
import com.ali.zw.biz.workservice.other.CommonApplicationController;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.MayLikeController;
import com.ali.zw.biz.workservice.other.ServiceMarketTraceCallback;
import com.ali.zw.biz.workservice.other.ServiceRecommendController;
import com.ali.zw.biz.workservice.other.ServiceTiledListController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.zhejiang.application.view.MyListView;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.hzzwfw.home.ServiceActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registers the page name for monitoring; the trace callback below reports application clicks
 * against this fragment.
 */
@TracePage(name = "Page_Old_Service_Market")
public class ServiceFragment extends BaseFragment {
    private static final String TAG = "_zj";
    private View back;
    private TextView tvSearch;
    private ImageView ivVoiceSearch;
    private View rlCommonApplicationLayout;
    private MyGridView gvCommonApplication;
    private MyGridView gvCommonApplicationMore;
    public MyGridView gvMayLikeApplication;
    private MyListView lvRecommendApplication;
    private RecyclerView rvTiledApplication;
    private SmartRefreshLayout pullToRefreshLayout;

    private CommonApplicationController commonController;
    private MayLikeController mMayLikeController;
    // 推荐应用
    private ServiceRecommendController mServiceRecommendController;
    private ServiceTiledListController mServiceTiledListController;
    private LinearLayoutManager mTiledServiceLayoutManager;
    private SearchHotWordsController mSearchHotWordsController;
    // 订阅应用
    private SubscribeApplicationController mSubscribeApplicationController;
    // 删除
    private DeleteApplicationController mDeleteApplicationController;
    private List<ExhibitionServiceBean> mDataCommon = new ArrayList<>();
    private List<ApplicationInfo.DataBean> mDataMayLike = new ArrayList<>();
    private List<ApplicationInfo.DataBean> mDataRecommend = new ArrayList<>();
    private ApplicationCommonAdapter mCommonAdapter;
    private ApplicationCommonAdapter mCommonMoreAdapter;
    private ApplicationMayLikeAdapter mMayLikeAdapter;
    /**
     * Null until initRecommendList first runs, so subscribeSuccess and deleteSuccess check it
     * before notifying.
     */
    @Nullable
    private ApplicationRecommendAdapter mRecommendAdapter;
    private ApplicationTiledClassifyAdapter mClassifyAdapter;
    /**
     * Page to request on the next load-more: reset to 1 on pull-to-refresh and moved to
     * currentPage + 1 whenever a tiled result reports further pages.
     */
    private int pageNo = 1;
    private boolean mHasMore;

    /**
     * Set only when the user starts a pull-to-refresh or load-more, so stopRefreshStatus finishes
     * spinners for user-started loads and leaves the layout alone for fetches started by
     * updateView.
     */
    private boolean mRefreshing;
    private TextView tvRefeshTime;
    private NestedScrollView mScrollView;
    /**
     * Read from the "newStyle" argument in initView; when true the search bar and recommendation
     * section are hidden and recommendation fetches are skipped.
     */
    private boolean mEnbleNewStyle = false;
    /**
     * Region code captured when the fragment is constructed; refreshAllData re-fetches only when
     * the current app region code differs from it.
     */
    private String mCityCode = RegionUtil.getAppRegionCode();

    @Override
    public int initLayout() {
        return R.layout.fragment_service_service;
    }

    @Override
    public void findViews() {
        back = findViewById(R.id.back);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivVoiceSearch = (ImageView) findViewById(R.id.iv_search_voice);
        rlCommonApplicationLayout = findViewById(R.id.rl_common_layout);
        gvCommonApplication = (MyGridView) findViewById(R.id.gv_common_application);
        gvCommonApplicationMore = (MyGridView) findViewById(R.id.gv_common_application_more);
        gvMayLikeApplication = (MyGridView) findViewById(R.id.gv_may_like_application);
        lvRecommendApplication = (MyListView) findViewById(R.id.lv_recommend_application);
        rvTiledApplication = (RecyclerView) findViewById(R.id.rv_tiled_application);
        pullToRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollview);
        tvRefeshTime = (TextView) findViewById(cn.com.norronix.zjmpay.R.id.tv_time);

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mEnbleNewStyle = getArguments().getBoolean("newStyle", false);
        }
        if (mEnbleNewStyle) {
            findViewById(com.alibaba.gov.android.search.R.id.rl_search).setVisibility(View.GONE);
            TextView tvMayLike = (TextView) findViewById(R.id.tv_may_like);
            findViewById(R.id.v_line).setVisibility(View.GONE);
            // The cast assumes the may-like title sits in a RelativeLayout; its margins are set in
            // place to 10dp left and 15dp top, converted to pixels by Tools.dp2px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMayLike.getLayoutParams();
            layoutParams.setMargins(Tools.dp2px(10), Tools.dp2px(15), 0, 0);
            findViewById(R.id.tv_recommend).setVisibility(View.GONE);
            findViewById(R.id.lv_recommend_application).setVisibility(View.GONE);
            findViewById(R.id.view_line_2).setVisibility(View.GONE);
        }



        // Each controller keeps this fragment so it can deliver results to the matching init or
        // load method below.
        commonController = new CommonApplicationController(this);
        mMayLikeController = new MayLikeController(this);
        mServiceRecommendController = new ServiceRecommendController(this);
        mServiceTiledListController = new ServiceTiledListController(this);
        mSearchHotWordsController = new SearchHotWordsController(this);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mClassifyAdapter = new ApplicationTiledClassifyAdapter(this);
        mTiledServiceLayoutManager = new LinearLayoutManager(getContext());
        rvTiledApplication.setLayoutManager(mTiledServiceLayoutManager);
        rvTiledApplication.setAdapter(mClassifyAdapter);
        // Turning off nested scrolling lets the list move with the enclosing NestedScrollView
        // rather than scroll on its own.
        rvTiledApplication.setNestedScrollingEnabled(false);

    }


    /**
     * The flag decides whether cached recommendations are shown before the network request:
     * updateView and refreshAllData pass true, pull-to-refresh passes false. The request asks for
     * 4 items for the stored city_location.
     */
    private void fetchRecommendServices(Boolean subscribeSuccess) {
        if (mEnbleNewStyle) {
            return;
        }
        if (subscribeSuccess) {
            mServiceRecommendController.getCacheData();
        }
        mServiceRecommendController.recommend(SharedPreferencesUtil.getString("city_location", ""), 4);
    }

    @Override
    public void updateView() {
        if (!isAdded()) {
            return;
        }
        String cityLocation = SharedPreferencesUtil.getString("city_location", "");
        // 以00或99结尾的区划码直接使用，其余追加999
        if (2 < cityLocation.length()) {
            if (cityLocation.substring(cityLocation.length() - 2).equals("00")) {
                mSearchHotWordsController.searchHotWords(cityLocation);
            } else {
                if (cityLocation.substring(cityLocation.length() - 2).equals("99")) {
                    mSearchHotWordsController.searchHotWords(cityLocation);
                } else {
                    mSearchHotWordsController.searchHotWords(cityLocation + "999");
                }
            }
        }
        commonController.fetchSubscribeService();
        // Cached may-like data is loaded before the network request so the grid can fill before
        // the fresh result arrives.
        mMayLikeController.getCacheData();
        mMayLikeController.mayLike(SharedPreferencesUtil.getString("city_location", ""));
        fetchRecommendServices(true);
        mServiceTiledListController.fetchTiledServiceOfPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mClassifyAdapter != null) {
            mClassifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAllData() {
        if (!isAdded()) {
            return;
        }
        String cityCode = RegionUtil.getAppRegionCode();
        if (mCityCode.equals(cityCode)) {
            return;
        }
        mCityCode = cityCode;
        if (2 < cityCode.length()) {
            if (cityCode.substring(cityCode.length() - 2).equals("00")) {
                mSearchHotWordsController.searchHotWords(cityCode);
            } else {
                if (cityCode.substring(cityCode.length() - 2).equals("99")) {
                    mSearchHotWordsController.searchHotWords(cityCode);
                } else {
                    mSearchHotWordsController.searchHotWords(cityCode + "999");
                }
            }
        }
        commonController.fetchSubscribeService();
        mMayLikeController.getCacheData();
        mMayLikeController.mayLike(SharedPreferencesUtil.getString("city_location", ""));
        fetchRecommendServices(true);

        //get应用列表
        mServiceTiledListController.fetchTiledServiceOfPage(1);
    }

    /**
     * Stores both flags in the argument bundle; initView reads "newStyle" to choose the compact
     * layout.
     */
    public static ServiceFragment newInstance(Boolean serviceFragment, Boolean newStyle) {
        ServiceFragment instance = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ServiceFragment", serviceFragment);
        bundle.putBoolean("newStyle", newStyle);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void addListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(SearchActivity.class);
            }
        });
        ivVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(SearchVoiceActivity.class);
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshing = true;
                // 以00或99结尾的区划码直接使用，其余追加999
                String cityCode = SharedPreferencesUtil.getString("city_location", "");
                if (!TextUtils.isEmpty(cityCode)) {
                    if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")) {
                        mSearchHotWordsController.searchHotWords(cityCode);
                    } else {
                        if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99")) {
                            mSearchHotWordsController.searchHotWords(cityCode);
                        } else {
                            mSearchHotWordsController.searchHotWords(cityCode + "999");
                        }
                    }
                }
                commonController.fetchSubscribeService();
                mMayLikeController.mayLike(SharedPreferencesUtil.getString("city_location", ""));
                fetchRecommendServices(false);
                // Paging restarts from the first page, so a later load-more continues from the
                // page this refresh reports.
                pageNo = 1;
                mServiceTiledListController.fetchTiledServiceOfPage(pageNo);
                // Asks the layout to end the refresh after a 3000 ms delay, so the spinner also
                // stops when no callback arrives.
                pullToRefreshLayout.finishRefresh(3000);
            }
        });
        pullToRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page stored in pageNo only while the last tiled result reported
                // more pages; otherwise the footer switches to its no-more-data state.
                if (mHasMore) {
                    mRefreshing = true;
                    mServiceTiledListController.fetchMoreTiledServiceOfPage(pageNo);
                } else {
                    pullToRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Ends both spinners because the caller does not know whether a refresh or a load-more started
     * the fetch; clearing mRefreshing makes later calls do nothing until the user starts another
     * load.
     */
    public void stopRefreshStatus() {
        if (mRefreshing) {
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            mRefreshing = false;
        }
    }


    /**
     * Each call clears and refills mDataCommon, reversing it so the last entry returned is shown
     * first.
     */
    public void initCommonList(SubscribeExhibitionInfo data) {
        stopRefreshStatus();
        mDataCommon.clear();
        List<ExhibitionServiceBean> commonData = data.getData();
        if (commonData != null) {
            mDataCommon.addAll(commonData);
            Collections.reverse(mDataCommon);
        }
        // The section shows only when there is at least one item, the user is logged in and the
        // host activity is a ServiceActivity; any other case hides it.
        if (mDataCommon.size() == 0 || (!AccountHelper.isLoggedIn()) || !(getActivity() instanceof ServiceActivity)) {
            rlCommonApplicationLayout.setVisibility(View.GONE);
        } else {
            rlCommonApplicationLayout.setVisibility(View.VISIBLE);
        }
        mCommonAdapter = new ApplicationCommonAdapter(getContext(), mDataCommon, mSubscribeApplicationController, mDeleteApplicationController);
        mCommonAdapter.setTraceCallback(trace);
        // The main grid shows at most 7 items and the overflow grid gets the rest. Example: 10
        // items give indices 0 to 6 in the first grid and 7 to 9 in the second; 7 or fewer hide
        // the second grid.
        mCommonAdapter.setMaxSize(7);
        mCommonAdapter.notifyDataSetChanged();
        gvCommonApplication.setAdapter(mCommonAdapter);
        List<ExhibitionServiceBean> tempData = new ArrayList<>();
        if (mDataCommon.size() > 7) {
            // subList returns a view backed by mDataCommon, so the overflow adapter reads the same
            // list rather than a copy.
            tempData = mDataCommon.subList(7, mDataCommon.size());
            gvCommonApplicationMore.setVisibility(View.VISIBLE);
        } else {
            gvCommonApplicationMore.setVisibility(View.GONE);
        }
        mCommonMoreAdapter = new ApplicationCommonAdapter(getContext(), tempData, mSubscribeApplicationController, mDeleteApplicationController);
        mCommonMoreAdapter.setTraceCallback(trace);
        gvCommonApplicationMore.setAdapter(mCommonMoreAdapter);
        mCommonMoreAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the may-like grid with a new adapter on each result; a null data list leaves the
     * grid empty.
     */
    public void initMayLikeList(ApplicationInfo data) {
        stopRefreshStatus();
        mDataMayLike.clear();
        if (data.getData() != null) {
            mDataMayLike.addAll(data.getData());
        }
        mMayLikeAdapter = new ApplicationMayLikeAdapter(activity, mDataMayLike, mSubscribeApplicationController, mDeleteApplicationController);
        mMayLikeAdapter.setTraceCallback(trace);
        mMayLikeAdapter.notifyDataSetChanged();
        gvMayLikeApplication.setAdapter(mMayLikeAdapter);
    }

    /**
     * Title, grid and divider are shown or hidden together so the section never appears partly.
     */
    private void hideOrShowMayLike(boolean hide) {
        if (hide) {
            findViewById(R.id.tv_may_like).setVisibility(View.GONE);
            findViewById(R.id.gv_may_like_application).setVisibility(View.GONE);
            findViewById(com.alibaba.gov.android.usercenter.R.id.view_line_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_may_like).setVisibility(View.VISIBLE);
            findViewById(R.id.gv_may_like_application).setVisibility(View.VISIBLE);
            findViewById(com.alibaba.gov.android.usercenter.R.id.view_line_1).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Mirrors initMayLikeList for the recommendation list and creates the adapter that
     * subscribeSuccess and deleteSuccess later notify.
     */
    public void initRecommendList(ApplicationInfo data) {
        stopRefreshStatus();
        mDataRecommend.clear();
        if (data.getData() != null) {
            mDataRecommend.addAll(data.getData());
        }
        mRecommendAdapter = new ApplicationRecommendAdapter(activity, mDataRecommend, mSubscribeApplicationController, mDeleteApplicationController);
        mRecommendAdapter.setTraceCallback(trace);
        mRecommendAdapter.notifyDataSetChanged();
        lvRecommendApplication.setAdapter(mRecommendAdapter);
    }

    public void initTiledService(TiledServiceInfo data) {
        stopRefreshStatus();
        // A first-page result replaces all rows, whereas loadMoreTiledService appends.
        mClassifyAdapter.setItems(data.getData());
        // More pages are assumed while the current page is below the total, so the last page
        // turns load-more off: page 2 of 3 keeps load-more on and sets pageNo to 3.
        mHasMore = data.getCurrentPage() < data.getTotalPage() ? true : false;
        // Both flags follow mHasMore, so the footer either accepts another pull or shows its
        // no-more-data state.
        pullToRefreshLayout.setEnableLoadMore(mHasMore);
        pullToRefreshLayout.setNoMoreData(!mHasMore);
        if (mHasMore) {
            pageNo = data.getCurrentPage() + 1;
        }
    }

    /**
     * Handles a load-more result by closing the footer itself rather than through
     * stopRefreshStatus. Example: page 3 of 3 sets mHasMore false, marks no more data and leaves
     * pageNo unchanged; the new rows are appended either way.
     */
    public void loadMoreTiledService(TiledServiceInfo data) {
        mHasMore = data.getCurrentPage() < data.getTotalPage() ? true : false;
        if (mHasMore) {
            pullToRefreshLayout.finishLoadMore();
            pageNo = data.getCurrentPage() + 1;
        } else {
            pullToRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mClassifyAdapter.addItems(data.getData());
    }


    /**
     * Only the first hot word is used; when it is missing or empty the search bar keeps its
     * previous text.
     */
    public void setHotWords2(SearchHotWordsInfo hotWords) {
        stopRefreshStatus();
        if (hotWords.getData() != null) {
            if (!TextUtils.isEmpty(hotWords.getData().getHotWordFirst())) {
                tvSearch.setText(hotWords.getData().getHotWordFirst());
            }
        }
    }

    /**
     * After a subscription, the may-like and recommendation rows are redrawn from their current
     * data, while the subscribed list and the first tiled page are fetched again.
     */
    public void subscribeSuccess() {
        Tools.showToast("订阅成功");
        if (mMayLikeAdapter != null) {
            mMayLikeAdapter.notifyDataSetChanged();
        }
        if (mRecommendAdapter != null) {
            mRecommendAdapter.notifyDataSetChanged();
        }
        if (gvCommonApplication != null) {
            commonController.fetchSubscribeService();
        }
        mServiceTiledListController.fetchTiledServiceOfPage(1);
    }

    /**
     * Same refresh sequence as subscribeSuccess, run after an unsubscribe.
     */
    public void deleteSuccess() {
        Tools.showToast("取消订阅成功");
        if (mMayLikeAdapter != null) {
            mMayLikeAdapter.notifyDataSetChanged();
        }
        if (mRecommendAdapter != null) {
            mRecommendAdapter.notifyDataSetChanged();
        }
        if (gvCommonApplication != null) {
            commonController.fetchSubscribeService();
        }
        mServiceTiledListController.fetchTiledServiceOfPage(1);
    }

    /**
     * Passed to every adapter, it reports application clicks under the event
     * "service_market_application", attributed to this fragment.
     */
    ServiceMarketTraceCallback trace = new ServiceMarketTraceCallback() {
        @Override
        public void traceClickApplicationEvent(Map<String, String> prop) {
            ZWMonitorUtils.traceClickEvent(ServiceFragment.this, "service_market_application", prop);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the controllers from the event bus; a single try block covers all six calls.
        try {
            mMayLikeController.unregisterEventBus();
            mServiceRecommendController.unregisterEventBus();
            mServiceTiledListController.unregisterEventBus();
            mSearchHotWordsController.unregisterEventBus();
            mSubscribeApplicationController.unregisterEventBus();
            mDeleteApplicationController.unregisterEventBus();
        } catch (Exception e) {
            // ignore de-register error case
        }

    }
}
