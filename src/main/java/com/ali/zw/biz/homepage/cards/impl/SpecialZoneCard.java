/*
 * Builds the home-page featured-zone card from the service list that ServiceRepo returns for the
 * zone-entrance code and the current region. prepareData starts one RxJava request that runs on
 * the io scheduler and delivers its result on the main thread. A success stores the list, and both
 * success and error set the load flag and report the card ready. getView renders a non-empty list
 * through the holder and logs an exposure event, and onDestroy cancels a request that is still in
 * flight.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.ZWSpecialZoneCardHolder;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.framework.tools.RegionUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特色专区卡片
 */

public class SpecialZoneCard extends BaseCard {

    private Disposable mDisposable;
    /**
     * Services returned by the request; null until a success, and an error leaves the value
     * unchanged.
     */
    List<ExhibitionServiceBean> featuredAreaList;
    /**
     * Once true, fetchSpecialZoneData does nothing, so a loaded card is not fetched again.
     */
    boolean isFeaturedAreaOk = false;

    @Override
    public void prepareData() {
        fetchSpecialZoneData();
    }

    @Override
    public View getView() {
        View view = null;
        // Null or empty data gives a null view, so the card is hidden.
        if (featuredAreaList != null && featuredAreaList.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            contentLayout.setLayoutParams(params);
            ZWSpecialZoneCardHolder holder = new ZWSpecialZoneCardHolder(contentLayout);
            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(featuredAreaList);
            holder.setData(exhibitionBean);
            // 曝光打点
            trackExposureEvent(featuredAreaList);
            view = holder.itemView;
        }
        return view;
    }

    /**
     * Logs the service names joined by semicolons (names X and Y give X;Y) under the service-hall
     * card id with the featured-zone event name.
     */
    private void trackExposureEvent(List<ExhibitionServiceBean> featuredAreaList) {
        if (featuredAreaList != null) {
            StringBuilder itemTitles = new StringBuilder();
            for (int i = 0; i < featuredAreaList.size(); i++) {
                itemTitles.append(featuredAreaList.get(i).getServiceName());
                if (i != featuredAreaList.size() - 1) {
                    itemTitles.append(";");
                }
            }
            Map<String, String> properties = new HashMap<>();
            properties.put("cardId", "home_service_hall");
            properties.put("cardName", "\u670d\u52a1\u5927\u5385");
            properties.put("itemTitles", itemTitles.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_spec", properties);
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchSpecialZoneData() {
        if (isFeaturedAreaOk) {
            return;
        }
        // A request still pending from an earlier call is cancelled before a new one starts, so
        // only the latest result can arrive.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = ServiceRepo.getInstance()
                .getExhibitionByCode(RegionUtil.getAppRegionCode(), "ZONE_ENTRANCE", AccountHelper.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    featuredAreaList = item;
                    isFeaturedAreaOk = true;
                    checkCardDataReady();
                }, ignore -> {
                    // The error is ignored apart from marking the load done, so a failure hides
                    // the card instead of blocking the page.
                    isFeaturedAreaOk = true;
                    checkCardDataReady();
                });
    }

    /**
     * Sets the inherited ready flag and notifies the owner; this happens once for each completed
     * request.
     */
    private void checkCardDataReady() {
        if (isFeaturedAreaOk) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
