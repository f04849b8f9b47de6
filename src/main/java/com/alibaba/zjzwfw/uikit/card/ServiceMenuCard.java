/*
 * Builds the service-category navigation card from the hot-spot category list that
 * WorkFilterPresenter returns as an Rx stream. prepareData subscribes, the success handler wraps
 * the list in a WorkCategoryWrapper and the error handler leaves it null. Both handlers mark the
 * load done and signal readiness, so a failure yields a card with no view. onDestroy disposes the
 * subscription, and getView binds the wrapper and wires the title click to a deep link.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.uikit.BaseCard;
import com.alibaba.zjzwfw.view.holder.ServiceMenuCardHolder;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 服务导航卡片：各类服务分类
 */
public class ServiceMenuCard extends BaseCard {
    /**
     * Set on success and error alike and never cleared, so once any result has arrived
     * checkCardDataReady always reports ready.
     */
    private boolean isWorkCategoryOk = false;

    private WorkCategoryWrapper mWorkCategoryWrapper;
    private WorkFilterPresenter mPresenter;
    private Disposable mDisposable;

    @Override
    public void prepareData() {
        fetchWorkCategory();
    }

    @Override
    public View getView() {
        View view = null;

        if(mWorkCategoryWrapper != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block,null);
            contentLayout.setLayoutParams(params);
            ServiceMenuCardHolder viewHolder = new ServiceMenuCardHolder(contentLayout);
            // Title clicks log card_service_clickAll with an empty attribute map, then fire a VIEW
            // intent for the app's workGuide deep link from the inherited context.
            viewHolder.getOnItemClick().addObserver(new OnTitleClickObserver() {
                @Override
                public void onExhibitionTitleClick(@NotNull View contentlayout) {
                    Map<String,String> map = new HashMap<>();
                    ZWLogger.loggerEvent("card_service_clickAll",map);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("zwfw://workGuide?userType=Market");
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.setData(mWorkCategoryWrapper);
            view = viewHolder.itemView;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * 服务分类索引数据请求
     */
    private void fetchWorkCategory(){
        mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
        // The disposable is kept so onDestroy can cancel a request still in flight; no scheduler
        // is set here, so the handlers run on whatever thread the presenter's stream delivers on.
        mDisposable = mPresenter.getHotSpotList().subscribe(
                workCategoryBeans -> {
                    isWorkCategoryOk = true;
                    mWorkCategoryWrapper = new WorkCategoryWrapper(workCategoryBeans);
                    checkCardDataReady();
                },throwable -> {
                isWorkCategoryOk = true;
                checkCardDataReady();
        }
        );
    }

    /**
     * 判断卡片数据是否就绪
     */
    private void checkCardDataReady(){
        if(isWorkCategoryOk){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
