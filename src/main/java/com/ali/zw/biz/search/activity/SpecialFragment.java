/*
 * Shows a list of special services under a search bar whose text becomes the stored city's first
 * hot word. Three controllers are created in initView. initSpecialList and setHotWords3 take the
 * loaded list and hot words, and both end the pull-to-refresh. Every load reads the city code from
 * the "city_location" preference. Loads run from initView (hot words only), updateView,
 * refreshAllData and pull-to-refresh. isLazyLoad, which is true whenever arguments exist, decides
 * whether initView and updateView load anything.
 */
package com.ali.zw.biz.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.zw.biz.search.adapter.ApplicationSpecialAdapter;
import com.ali.zw.biz.search.controller.BrowseVolumeController;
import com.ali.zw.biz.search.controller.SearchHotWordsController;
import com.ali.zw.biz.workservice.other.SpecialListController;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.application.view.MyListView;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.eldero.android.zhejiang.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {

    private MyListView lvSpecial;
    private TextView tvSearch;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent, ivVoiceSearch;
    private PtrClassicFrameLayout refreshLayout;
    private ScrollView mScrollview;

    private SearchHotWordsController mSearchHotWordsController;
    private SpecialListController mSpecialListController;
    private BrowseVolumeController mBrowseVolumeController;
    /**
     * Holds the item names in the same order as mDataSpecial. It is rebuilt with it in
     * initSpecialList.
     */
    private ArrayList<String> activityName = new ArrayList<>();

    private ApplicationSpecialAdapter mSpecialAdapter;

    private List<SpecialServiceListInfo.DataBean> mDataSpecial = new ArrayList<>();

    /**
     * Left empty: reloading goes through updateView, refreshAllData and the pull handler.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void findViews() {
        lvSpecial = (MyListView) findViewById(R.id.lv_special);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivVoiceSearch = (ImageView) findViewById(R.id.iv_search_voice);
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.store_house_ptr_frame);
        mScrollview = (ScrollView) findViewById(R.id.scrollview);

    }

    @Override
    public void initView() {

        // header
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // A resistance of 1.7 slows the pull. The header must be dragged to 1.2 times its height
        // to trigger. It stays visible while loading and starts the refresh on release, not during
        // the drag.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        mSearchHotWordsController = new SearchHotWordsController(this);
        mBrowseVolumeController = new BrowseVolumeController(this);
        mSpecialListController = new SpecialListController(this);

        // Every instance made by newInstance has arguments and skips this. Other instances fetch
        // hot words at once, but not the list.
        if (!isLazyLoad()) {
            fetchHotWords();
        }

    }

    private void fetchHotWords() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        // With no stored city, no hot word request is made.
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        // Codes ending in "00" or "99" are sent unchanged, and any other code gets "999" appended.
        // For example, "330100" is sent as is, while "330106" becomes "330106999".
        if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")) {
            mSearchHotWordsController.searchHotWords(cityCode);
        } else if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99")) {
            mSearchHotWordsController.searchHotWords(cityCode);
        } else {
            mSearchHotWordsController.searchHotWords(cityCode + "999");
        }
    }

    public static SpecialFragment newInstance(Boolean isChild) {
        SpecialFragment fragment = new SpecialFragment();

        Bundle args = new Bundle();
        // Arguments are set even when isChild is false, so isLazyLoad is true for every fragment
        // built here.
        args.putBoolean("ServiceFragment", isChild);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service_special;
    }

    private Boolean isLazyLoad() {
        // Checks only whether arguments exist, not the "ServiceFragment" value stored in them.
        return getArguments() != null;
    }

    @Override
    public void addListeners() {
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

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 100 ms, then reloads both the hot words and the special list for the
                // stored city.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchHotWords();
                        final String location = SharedPreferencesUtil.getString("city_location", "");
                        mSpecialListController.specialList(location);
                    }
                }, 100);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Passes mScrollview instead of the content view. The pull can then begin only
                // when that scroll view cannot scroll further up.
                return super.checkCanDoRefresh(frame, mScrollview, header);
            }
        });
    }

    @Override
    public void updateView() {
        // Requires an attached fragment and no arguments. refreshAllData below ignores arguments
        // and reloads any attached fragment.
        if (isAdded() && !isLazyLoad()) {
            fetchHotWords();
            final String location = SharedPreferencesUtil.getString("city_location", "");
            mSpecialListController.specialList(location);
        }
    }

    @Override
    public void refreshAllData() {
        if (isAdded()) {
            fetchHotWords();
            final String location = SharedPreferencesUtil.getString("city_location", "");
            mSpecialListController.specialList(location);
        }
    }

    public void initSpecialList(SpecialServiceListInfo specialServiceListInfo) {
        // Ends the refresh animation even when the response holds no items.
        refreshLayout.refreshComplete();
        // Both lists are emptied before being refilled, so repeated loads do not pile up
        // duplicates.
        mDataSpecial.clear();
        activityName.clear();
        // A null or empty list shows the empty state with "暂无内容" and its image. The empty adapter
        // set below then clears old rows.
        if (specialServiceListInfo.getData() == null || specialServiceListInfo.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < specialServiceListInfo.getData().size(); i++) {
                mDataSpecial.add(specialServiceListInfo.getData().get(i));
                activityName.add(specialServiceListInfo.getData().get(i).getName());
            }
        }
        // A new adapter is built on every load and replaces the previous one.
        mSpecialAdapter = new ApplicationSpecialAdapter(activity, mDataSpecial, mBrowseVolumeController);
        mSpecialAdapter.notifyDataSetChanged();
        lvSpecial.setAdapter(mSpecialAdapter);
    }

    public void setHotWords3(SearchHotWordsInfo searchHotWordsInfo) {
        refreshLayout.refreshComplete();
        // The search bar text changes only when a non-empty first hot word arrives. Otherwise the
        // previous text stays.
        if (searchHotWordsInfo.getData() != null && !TextUtils.isEmpty(searchHotWordsInfo.getData().getHotWordFirst())) {
            tvSearch.setText(searchHotWordsInfo.getData().getHotWordFirst());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the three controllers stops listening to the event bus once the fragment is
        // destroyed.
        mSpecialListController.unregisterEventBus();
        mSearchHotWordsController.unregisterEventBus();
        mBrowseVolumeController.unregisterEventBus();
    }
}
