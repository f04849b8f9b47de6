/*
 * Builds the home-page service-hall card from a list of hot work categories loaded as an RxJava
 * stream through WorkFilterPresenter. prepareData starts the load. Either the success handler or
 * the error handler sets the load flag and reports the card ready, so a failed load does not block
 * the card. getView renders the list only when it is non-empty, makes a title click open the
 * service hall by URI, and sends an exposure event. onDestroy disposes a subscription that is
 * still active.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.ServiceMenuCardHolder;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

// 服务大厅分类卡片
public class ServiceMenuCard extends BaseCard {

    /**
     * Subscription to the category stream, kept so onDestroy can cancel it.
     */
    private Disposable mDisposable;
    private WorkFilterPresenter mPresenter;
    private List<WorkCategoryBean> mWorkCategoryList;

    /**
     * Set to true after either handler fires; it is the only condition checkCardDataReady tests.
     */
    private boolean isWorkCategoryOk = false;

    @Override
    public void prepareData() {
        fetchWorkCategory();
    }

    @Override
    public View getView() {
        View view = null;
        // After an error or an empty answer, the list is null or empty, so no view is returned.
        if (mWorkCategoryList != null && mWorkCategoryList.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            contentLayout.setLayoutParams(params);
            ServiceMenuCardHolder viewHolder = new ServiceMenuCardHolder(contentLayout);
            viewHolder.getOnItemClick().addObserver(new OnTitleClickObserver() {
                @Override
                public void onExhibitionTitleClick(@NotNull View view) {
                    // 跳转到服务大厅
                    Intent intent = new Intent();
                    // The title click sends an implicit ACTION_VIEW intent with the app's own
                    // scheme URI. An activity that handles that URI must be registered, or
                    // startActivity throws ActivityNotFoundException.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri resTypeUri = Uri.parse("zwfw://workGuide?userType=Market");
                    intent.setData(resTypeUri);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.setData(mWorkCategoryList);
            // 曝光打点
            trackExposureEvent(mWorkCategoryList);
            view = viewHolder.itemView;
        }
        return view;
    }

    /**
     * Joins the category names with semicolons (names A and B give A;B) and logs them with item
     * type CATE under the hot-categories event name.
     */
    private void trackExposureEvent(List<WorkCategoryBean> workCategoryList) {
        if (workCategoryList != null) {
            StringBuilder itemTitles = new StringBuilder();
            for (int i = 0; i < workCategoryList.size(); i++) {
                itemTitles.append(workCategoryList.get(i).getName());
                if (i != workCategoryList.size() - 1) {
                    itemTitles.append(";");
                }
            }
            Map<String, String> properties = new HashMap<>();
            properties.put("cardId", "home_service_hall");
            properties.put("cardName", "\u670d\u52a1\u5927\u5385");
            properties.put("itemTitles", itemTitles.toString());
            properties.put("itemType", "CATE");
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_hot", properties);
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void fetchWorkCategory() {
        mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
        // No schedulers are chosen here, so both handlers run on whatever thread getHotSpotList
        // delivers on.
        mDisposable = mPresenter.getHotSpotList().subscribe(workCategoryBeans -> {
            // 得到热门服务分类集合
            isWorkCategoryOk = true;
            mWorkCategoryList = workCategoryBeans;
            checkCardDataReady();
        }, throwable -> {
            // An error leaves the list unset, so the card becomes ready but getView returns null.
            isWorkCategoryOk = true;
            checkCardDataReady();
        });
    }

    private void checkCardDataReady() {
        if (isWorkCategoryOk) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
