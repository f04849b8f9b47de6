/*
 * Shows one special area's booth list for the city code saved under "city_location", with a title
 * from the fragment arguments and no back button. initView relies on the views looked up in
 * findViews. It builds the subscribe, delete and page controllers and an adapter over the shared
 * mBoothListData, then asks for the page. initPageExhibition replaces the list contents and
 * refreshes the adapter, while subscribeSuccess and deleteSuccess only refresh it. Pull-to-refresh
 * and updateView repeat the same request, and onDestroy unregisters the event bus of all three
 * controllers.
 */
package com.midanor.hzzwfw.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.adapter.SpecialBoothsAdapter;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SelectPageExhibitionController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区页
 */
@Deprecated
public class SpecialDetailFragment extends BaseFragment {

    private ImageView ivNoContent;
    private TextView tvNoContent;
    private LinearLayout layoutNetError;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RecyclerView lvBooths;
    private String title;
    private String shareTitle;
    private SpecialBoothsAdapter mSpecialBoothsAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned; a new list here would leave the adapter showing stale rows.
     */
    private List<SelectPageExInfo.DataBeanX> mBoothListData = new ArrayList<>();
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private SelectPageExhibitionController mSelectPageExhibitionController;
    private SmartRefreshLayout mSrlSpecial;

    @Override
    public int initLayout() {
        return R.layout.fragment_special_details;
    }

    /**
     * The title goes under "activityName", the first key getIntentData checks, so it wins over any
     * "title" argument.
     */
    public static SpecialDetailFragment newInstance(@NonNull String title) {
        SpecialDetailFragment fragment = new SpecialDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityName", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findViews() {
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);

        // The back button and title bar ids come from the dtbase R class rather than this module's
        // R.
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);

        lvBooths = (RecyclerView) findViewById(R.id.lv_booths);
        mSrlSpecial = (SmartRefreshLayout) findViewById(R.id.srl_special);
    }

    @Override
    public void initView() {
        // This must run before setText below, because it fills title; with no arguments, or
        // neither key present, title stays null.
        getIntentData();

        rlBack.setVisibility(View.GONE);
        tvTitle.setText(title);

        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mSelectPageExhibitionController = new SelectPageExhibitionController(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lvBooths.setLayoutManager(linearLayoutManager);
        // The adapter gets the subscribe and delete controllers so its rows can start those
        // actions; results come back through subscribeSuccess and deleteSuccess.
        mSpecialBoothsAdapter = new SpecialBoothsAdapter(getContext(), mBoothListData, mSubscribeApplicationController,mDeleteApplicationController);
        lvBooths.setAdapter(mSpecialBoothsAdapter);

        // An unset city code is sent as an empty string.
        mSelectPageExhibitionController.getSingleSpecialPage(SharedPreferencesUtil.getString("city_location", ""));

        initSrl();
    }

    private void initSrl() {
        mSrlSpecial.setOnRefreshListener(refreshLayout -> {
            mSelectPageExhibitionController.getSingleSpecialPage(SharedPreferencesUtil.getString("city_location", ""));
            // The refresh spinner closes after a fixed 2000 ms whether or not the request has
            // answered, so a slow response may arrive after the spinner is gone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSrlSpecial.finishRefresh();
                }
            }, 2000);
        });
    }

    @Override
    public void updateView() {
        // The request is skipped while the fragment is not attached to an activity.
        if (isAdded()) {
            mSelectPageExhibitionController.getSingleSpecialPage(SharedPreferencesUtil.getString("city_location", ""));
        }
    }

    @Override
    public void addListeners() {

    }

    /**
     * "activityName" takes priority over "title"; either way the value becomes both title and
     * shareTitle and is saved under "banner_service_name" in shared preferences.
     */
    public void getIntentData() {
        Bundle intentData = getArguments();
        if (intentData != null) {
            if (intentData.getString("activityName") != null) {
                title = intentData.getString("activityName");
                shareTitle = title;
                SharedPreferencesUtil.putString("banner_service_name", title);
            } else if (intentData.getString("title") != null) {
                title = intentData.getString("title");
                shareTitle = intentData.getString("title");
                SharedPreferencesUtil.putString("banner_service_name", title);
            }
        }
    }

    public void initPageExhibition(SelectPageExInfo selectPageExInfo) {
        mBoothListData.clear();
        // A null or empty data list shows the error layout with the "no content" text and icon,
        // and the list stays empty because of the clear above.
        if (selectPageExInfo.getData() == null || selectPageExInfo.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            mBoothListData.addAll(selectPageExInfo.getData());
        }
        // The notify runs in both branches, so an empty result also removes rows from a previous
        // load.
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    public void subscribeSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These unregister calls use the controllers created in initView.
        mSelectPageExhibitionController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
    }
}
