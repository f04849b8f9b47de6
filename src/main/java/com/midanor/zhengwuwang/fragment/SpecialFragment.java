/*
 * Shows a list of special services for the city stored under city_location, with a search bar
 * whose hint is the first hot word for that city. Three controllers do the network work:
 * SearchHotWordsController answers through setHotWords3, SpecialListController answers through
 * initSpecialList, and BrowseVolumeController is handed to the list adapter. Data loads in
 * updateView unless the fragment has arguments, and again on pull-to-refresh or refreshAllData.
 * onDestroy drops the controllers' EventBus registrations.
 */
package com.midanor.zhengwuwang.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SearchVoiceActivity;
import com.midanor.zhengwuwang.adapter.ApplicationSpecialAdapter;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.midanor.zhengwuwang.controller.BrowseVolumeController;
import com.midanor.zhengwuwang.controller.SearchHotWordsController;
import com.midanor.zhengwuwang.controller.SpecialListController;
import com.eldero.android.zhejiang.application.view.MyListView;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {
    private ImageView ivVoiceSearch, ivNoContent;
    private TextView tvSearch, tvNoContent;
    private LinearLayout layoutNetError;
    private PtrClassicFrameLayout refreshLayout;
    private MyListView lvSpecial;
    private ApplicationSpecialAdapter mSpecialAdapter;
    private SearchHotWordsController mSearchHotWordsController;
    private BrowseVolumeController mBrowseVolumeController;
    private SpecialListController mSpecialListController;
    private ScrollView mScrollview;
    /**
     * Filled in step with mDataSpecial, one name per service, and cleared on every list reply.
     */
    private ArrayList<String> activityName = new ArrayList<>();
    /**
     * Backing list given to each new adapter; cleared and refilled in initSpecialList.
     */
    private List<SpecialServiceListInfo.DataBean> mDataSpecial = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_service_special;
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
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // A resistance of 1.7 makes the header move less than the finger, and it must be pulled to
        // 1.2 times its height before a release starts a refresh.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Durations are in milliseconds: 200 to snap back, and 1000 to close the header after
        // completion.
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // as soon as the threshold is reached, and the header stays visible while loading.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        mSearchHotWordsController = new SearchHotWordsController(this);
        mBrowseVolumeController = new BrowseVolumeController(this);
        mSpecialListController= new SpecialListController(this);

        // Instances with arguments leave loading to refreshAllData.
        if (!isLazyLoad()) {
            fetchHotWords();
        }
    }

    /**
     * Nothing is requested when no city code is stored.
     */
    private void fetchHotWords() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        if (!TextUtils.isEmpty(cityCode)) {
            // Codes ending in 00 or 99 are sent as they are, and any other code gets 999 appended.
            // For example, 330100 is sent unchanged while 330106 becomes 330106999.
            if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")) {
                mSearchHotWordsController.searchHotWords(cityCode);
            } else if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99")) {
                mSearchHotWordsController.searchHotWords(cityCode);
            } else {
                mSearchHotWordsController.searchHotWords(cityCode + "999");
            }
        }
    }

    /**
     * Every instance made here has arguments, so isLazyLoad returns true for it whatever Boolean
     * is passed.
     */
    public static SpecialFragment newInstance(Boolean isNewTemplate) {
        SpecialFragment mHomeFragmentTwo = new SpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ServiceFragment", isNewTemplate);
        mHomeFragmentTwo.setArguments(bundle);
        return mHomeFragmentTwo;
    }

    private Boolean isLazyLoad() {
        Bundle bundle = getArguments();
        return bundle != null;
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
                // Requests go out 100 ms after the refresh begins, and the city code is read again
                // so a changed location is used.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchHotWords();
                        mSpecialListController.specialList(SharedPreferencesUtil.getString("city_location", ""));
                    }
                }, 100);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tested against the scroll view instead of the content view passed in, so a pull
                // starts a refresh only when the scroll view cannot scroll further up.
                return super.checkCanDoRefresh(frame, mScrollview, header);
            }
        });
    }

    @Override
    public void updateView() {
        // isAdded keeps views and controllers from being used once the fragment is no longer
        // attached to its activity.
        if (isAdded()) {
            if(!isLazyLoad()) {
                fetchHotWords();
                mSpecialListController.specialList(SharedPreferencesUtil.getString("city_location", ""));
            }
        }
    }

    @Override
    public void refreshAllData() {
        if (isAdded()) {
            fetchHotWords();
            mSpecialListController.specialList(SharedPreferencesUtil.getString("city_location", ""));
        }
    }

    @Override
    public void refreshData() {
    }

    public void initSpecialList(SpecialServiceListInfo specialServiceListInfo) {
        // Both replies end the refresh, so the header closes as soon as either the list or the hot
        // words arrive.
        refreshLayout.refreshComplete();
        mDataSpecial.clear();
        activityName.clear();
        // A null or empty list shows the no-content panel with its text and icon instead of a
        // list.
        if (specialServiceListInfo.getData() == null || specialServiceListInfo.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for(int i =0;i<specialServiceListInfo.getData().size();i++){
                mDataSpecial.add(specialServiceListInfo.getData().get(i));
                activityName.add(specialServiceListInfo.getData().get(i).getName());
            }
        }
        // A new adapter is built and set on every reply rather than updating the old one.
        mSpecialAdapter = new ApplicationSpecialAdapter(activity, mDataSpecial,mBrowseVolumeController);
        mSpecialAdapter.notifyDataSetChanged();
        lvSpecial.setAdapter(mSpecialAdapter);
    }

    public void setHotWords3(SearchHotWordsInfo searchHotWordsInfo) {
        refreshLayout.refreshComplete();
        // The search hint keeps its previous text when the reply has no data or an empty first hot
        // word.
        if (searchHotWordsInfo.getData() != null) {
            if (!TextUtils.isEmpty(searchHotWordsInfo.getData().getHotWordFirst())) {
                tvSearch.setText(searchHotWordsInfo.getData().getHotWordFirst());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters all three controllers so they stop receiving callbacks for this destroyed
        // fragment.
        mSpecialListController.unregisterEventBus();
        mSearchHotWordsController.unregisterEventBus();
        mBrowseVolumeController.unregisterEventBus();
    }
}
