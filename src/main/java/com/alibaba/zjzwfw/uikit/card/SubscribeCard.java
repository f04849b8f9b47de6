/*
 * Builds the subscription card from the user's subscribed services, fetched through
 * RemoteSubscribeDataRepository with the access token and current region code. The callback
 * reverses the list, stores it, marks the load done on success or failure and signals readiness.
 * getView renders only for a logged-in user with a non-empty list. It registers the title and item
 * click handlers, binds the data, then rewrites the local table of subscribed ids from the same
 * list, so each view build also refreshes that table.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.uikit.BaseCard;
import com.midanor.dtbase.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.dtnews.R;
import com.midanor.dtview.holder.Style21ViewHolder;
import com.midanor.dtview.observer.OnHomeCSubscribeClickObserver;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.hzzwfw.subscribe.ManageSubscribeActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * “订阅”卡片，依赖数据：接口二~我的常用服务
 */
public class SubscribeCard extends BaseCard {

    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    @SuppressWarnings("FieldCanBeLocal")
    private String mCityId;
    /**
     * Public and set on success and failure alike; once true, fetchSubscribeService2 sends no
     * further request.
     */
    public boolean isSubscribeLoad;
    SubscribeExhibitionInfo mSubscribeExhibitionInfo2;

    @Override
    public void prepareData() {
        fetchSubscribeService2();
    }

    @Override
    public View getView() {
        View view = null;
        // Login is checked when the view is built, not when the data arrived, so a user who logged
        // out since the fetch gets no view.
        if(AccountHelper.isLoggedIn()){
            if(mSubscribeExhibitionInfo2 != null && mSubscribeExhibitionInfo2.getData() != null && mSubscribeExhibitionInfo2.getData().size() > 0){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item,null);
                contentLayout.setLayoutParams(params);

                Style21ViewHolder viewHolder = new Style21ViewHolder(contentLayout);
                // Both observers go on the same item-click source: title clicks log
                // card_subscribe_clickAll and open ManageSubscribeActivity, while item clicks go
                // to the second observer below.
                viewHolder.getOnItemClick().addObserver(new OnTitleClickObserver() {
                    @Override
                    public void onExhibitionTitleClick(@NotNull View contentlayout) {
                        Map<String,String> map = new HashMap<>();
                        ZWLogger.loggerEvent("card_subscribe_clickAll",map);
                        Intent intent = new Intent(mContext, ManageSubscribeActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                viewHolder.getOnItemClick().addObserver(new OnHomeCSubscribeClickObserver(){
                    @Override
                    public void onExhibitionItemClick(@NotNull Context context, @Nullable ExhibitionServiceBean subscribeServiceBean, @Nullable String featuredArea) {
                        Map<String,String> map = new HashMap<>();
                        // The log attributes are the featuredArea string under serviceName and the
                        // bean's url; the same bean and string are then passed to
                        // GotoUtil.applicationTurnTo.
                        map.put("serviceName",featuredArea);
                        map.put("url",subscribeServiceBean.getUrl());
                        ZWLogger.loggerEvent("card_subscribe_clickItem",map);
                        GotoUtil.applicationTurnTo(mContext, subscribeServiceBean, featuredArea);
                    }
                });
                viewHolder.setData(mSubscribeExhibitionInfo2);
                // Runs on every getView call, so the stored rows always follow the list last
                // rendered.
                saveSubscribeInfo2DB(mSubscribeExhibitionInfo2);
                Log.d("dev_user","header is:" + viewHolder.getExhibitionHeader());
                view = viewHolder.itemView;
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
    }

    //------------------------------------------ 数据库管理-------------------------------------------------------------------------------------------
    void saveSubscribeInfo2DB(SubscribeExhibitionInfo subscribeExhibitionInfo) {
        if (subscribeExhibitionInfo.getData() != null) {
            // Deletes every row whose id starts with the fixed prefix, whatever user id follows,
            // so after the loop the table holds only the rows for this list.
            BaseApplication.sDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.like("应用已订阅%")).buildDelete().executeDeleteWithoutDetachingEntities();
            for (int i = 0; i < subscribeExhibitionInfo.getData().size(); i++) {
                // Each row id is the prefix followed by the user id and the service id, e.g. user
                // u1 and service 42 give prefix + u1 + 42; the value is getSocked() turned into a
                // string, and insertOrReplace collapses duplicate service ids into one row.
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("应用已订阅" + AccountHelper.userId + subscribeExhibitionInfo.getData().get(i).getServiceId(), subscribeExhibitionInfo.getData().get(i).getSocked() + ""));
            }
        }
    }

    //----------------------------------------------------------- 数据请求 -------------------------------------------------------------------
    /**
     * 接口二：我的常用服务，来自用户已订阅服务
     */
    void fetchSubscribeService2() {
        if(!isSubscribeLoad) {
            if (mRemoteSubscribeDataRepository == null) {
                mRemoteSubscribeDataRepository = new RemoteSubscribeDataRepository();
            }

            mCityId = RegionUtil.getAppRegionCode();
            mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, mCityId, new IRequestCallback<SubscribeExhibitionInfo>() {
                @Override
                public void onFetchSuccess(SubscribeExhibitionInfo data) {
                    if (data.getData() != null) {
                        // Reversed in place, so the holder shows the services in the opposite
                        // order from the response: [A, B, C] becomes [C, B, A].
                        Collections.reverse(data.getData());
                    }

                    mSubscribeExhibitionInfo2 = data;
                    isSubscribeLoad = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isSubscribeLoad = true;
                    checkCardDataReady();
                }
            });
        }
    }


    /**
     * 判断卡片是否准备就绪
     */
    private void checkCardDataReady(){
        if(isSubscribeLoad){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
