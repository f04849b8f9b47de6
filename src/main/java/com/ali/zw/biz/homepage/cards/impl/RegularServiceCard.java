/*
 * Builds the home-page card of frequently used services by combining two remote lists: the user's
 * subscribed services and a fixed recommended set fetched by code. prepareData starts both
 * requests. Each callback, on success or failure, sets its own load flag and calls
 * checkCardDataReady, so the merge runs only when both flags are set, that is, after whichever
 * answer arrives last. The merge puts subscribed entries first, drops repeated service ids, keeps
 * at most seven real entries and appends one empty bean. getView then renders the merged list
 * through the holder and reports an exposure event.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.homepage.cards.BaseCard;
import com.ali.zw.biz.homepage.holder.RegularServiceCardHolder;
import com.ali.zw.framework.tools.RegionUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用服务卡片
 */

public class RegularServiceCard extends BaseCard {

    /**
     * Set by either subscription callback, success or failure; while it is true,
     * fetchSubscribeService2 returns at once without requesting again.
     */
    public boolean isSubscribeLoad;
    /**
     * Plays the same role for the recommended-set request; checkCardDataReady merges only when
     * this flag and isSubscribeLoad are both true.
     */
    boolean isExhibitionWithTypeLoad20;
    /**
     * Merged, de-duplicated list read by getView; null until the first merge, and after a merge it
     * always ends with one empty placeholder bean.
     */
    List<ExhibitionServiceBean> mServiceDataList;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    private String mCityId;
    /**
     * Last successful subscription answer, with its data list already reversed; it stays null
     * while only failures have arrived.
     */
    SubscribeExhibitionInfo mSubscribeExhibitionInfo2;
    /**
     * Recommended-set answer, kept only when its data and exhibition range are non-null; otherwise
     * it is cleared to null so the merge skips it.
     */
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo20;

    @Override
    public void prepareData() {
        fetchSubscribeService2();
        fetchFixedExhibitionWithType20();
    }

    @Override
    public View getView() {
        // More than one entry is needed because doDataMerge always appends a placeholder. A size
        // of 1 means no real service arrived, so null is returned and nothing is shown.
        View view = null;
        if (mServiceDataList != null && mServiceDataList.size() > 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_abstact_card_block, null);
            contentLayout.setLayoutParams(params);
            RegularServiceCardHolder holder = new RegularServiceCardHolder(contentLayout);
            // The holder takes an ExhibitionBean, so the merged list is wrapped in a new one.
            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(mServiceDataList);
            holder.setData(exhibitionBean);
            // 曝光打点
            trackExposureEvent(mServiceDataList);
            view = holder.itemView;
        }
        return view;
    }

    /**
     * Joins the service ids of every entry, the placeholder included, with semicolons (ids 9 and 5
     * give 9;5). It sends them with the card id and name as a home-page exposure event each time
     * getView builds a view.
     */
    private void trackExposureEvent(List<ExhibitionServiceBean> itemList) {
        if (itemList != null) {
            StringBuilder itemTitles = new StringBuilder();
            for (int i = 0; i < itemList.size(); i++) {
                itemTitles.append(itemList.get(i).getServiceId());
                if (i != itemList.size() - 1) {
                    itemTitles.append(";");
                }
            }
            Map<String, String> properties = new HashMap<>();
            properties.put("cardId", "home_common_service");
            properties.put("cardName", "\u5e38\u7528\u670d\u52a1");
            properties.put("serviceIds", itemTitles.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_common_service", properties);
        }
    }

    @Override
    public void onDestroy() {

    }

    void fetchSubscribeService2() {
        if (isSubscribeLoad) {
            return;
        }
        // 获取我的订阅服务
        if (mRemoteSubscribeDataRepository == null) {
            mRemoteSubscribeDataRepository = new RemoteSubscribeDataRepository();
        }
        // The region code is read on each call, so the request uses the region current at that
        // moment.
        mCityId = RegionUtil.getAppRegionCode();
        mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, mCityId, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo exhibitionInfo) {
                if (exhibitionInfo.getData() != null) {
                    // Reverses the server's order in place before storing, so the merge lists
                    // subscriptions in the opposite order to the answer.
                    Collections.reverse(exhibitionInfo.getData());
                }
                mSubscribeExhibitionInfo2 = exhibitionInfo;
                isSubscribeLoad = true;
                checkCardDataReady();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // A failure still sets the flag so the card does not wait forever; the merge then
                // runs without subscriptions.
                isSubscribeLoad = true;
                checkCardDataReady();
            }
        });
    }

    void fetchFixedExhibitionWithType20() {
        if (isExhibitionWithTypeLoad20) {
            return;
        }
        // 获取固定分类集合---辅助数据
        mCityId = RegionUtil.getAppRegionCode();
        // The same literal code is passed both inside ParamInfo and as a separate argument; the
        // region and access token are taken at call time.
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(
                false,
                "WNTJ",
                new IRequestCallback<ExhibitionWithTypeInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionWithTypeInfo t) {
                        // Only an answer whose data and exhibition range are both present is kept;
                        // anything else is treated as having no recommendations.
                        if (t != null && t.getData() != null && t.getData().getExhibitionRangeDo() != null) {
                            mExhibitionWithTypeInfo20 = t;
                        } else {
                            mExhibitionWithTypeInfo20 = null;
                        }
                        isExhibitionWithTypeLoad20 = true;
                        checkCardDataReady();
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                        isExhibitionWithTypeLoad20 = true;
                        checkCardDataReady();
                    }
                }
        ), mCityId, "WNTJ", AccountHelper.accessToken);
    }

    /**
     * Example: subscriptions reversed to ids 9,5 and recommendations 9,4,6 give a temporary list
     * of 9,5,9,4,6. De-duplication keeps 9 (the subscribed copy, seen first), 5, 4 and 6, then a
     * blank bean is appended, giving five entries.
     */
    private void doDataMerge() {
        List<ExhibitionServiceBean> tempList = new ArrayList<>();
        // Subscriptions are used only while the user is logged in, even if an earlier answer is
        // still held.
        if (AccountHelper.isLoggedIn()
                && mSubscribeExhibitionInfo2 != null
                && mSubscribeExhibitionInfo2.getData() != null
                && mSubscribeExhibitionInfo2.getData().size() > 0) {
            List<ExhibitionServiceBean> subscribeList = mSubscribeExhibitionInfo2.getData();
            // 打点标记
            for (ExhibitionServiceBean bean : subscribeList) {
                // Each entry is tagged with its origin on the held beans themselves, so a repeated
                // merge retags the same objects.
                bean.setOriginType("DY");
            }
            tempList.addAll(subscribeList);
        }
        if (mExhibitionWithTypeInfo20 != null
                && mExhibitionWithTypeInfo20.getData() != null
                && mExhibitionWithTypeInfo20.getData().getServiceInfo() != null
                && mExhibitionWithTypeInfo20.getData().getServiceInfo().size() > 0) {
            List<ExhibitionServiceBean> recommendList = mExhibitionWithTypeInfo20.getData().getServiceInfo();
            // 打点标记
            for (ExhibitionServiceBean bean : recommendList) {
                bean.setOriginType("TJ");
            }
            tempList.addAll(recommendList);
        }
        // 去重
        mServiceDataList = new ArrayList<>();
        for (ExhibitionServiceBean bean : tempList) {
            if (isContained(mServiceDataList, bean.getServiceId())) {
                continue;
            }
            mServiceDataList.add(bean);
            // Stops after seven distinct entries, so with the placeholder the list holds at most
            // eight.
            if (mServiceDataList.size() == 7) {
                break;
            }
        }
        // 在最后添加一条数据
        mServiceDataList.add(new ExhibitionServiceBean());
    }

    /**
     * 检查包含
     */
    private boolean isContained(List<ExhibitionServiceBean> destList, int targetId) {
        // Linear scan that compares int service ids with ==; with at most seven entries kept, each
        // scan stays short.
        boolean isContain = false;
        for (ExhibitionServiceBean bean : destList) {
            if (bean.getServiceId() == targetId) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Called from all four fetch callbacks; only a call that finds both flags set merges the
     * lists, marks the card ready and notifies the owner.
     */
    private void checkCardDataReady() {
        if (isSubscribeLoad && isExhibitionWithTypeLoad20) {
            doDataMerge();
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
